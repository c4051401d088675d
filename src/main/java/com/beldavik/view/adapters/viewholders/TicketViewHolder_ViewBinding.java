/*
 * Looks up each required view of a ticket row by id and stores it in the matching TicketViewHolder
 * field. unbind() later clears all seven fields, and the binding keeps no reference to the holder
 * afterwards. A missing id or a wrong view type fails at construction time.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class TicketViewHolder_ViewBinding implements Unbinder {
    private TicketViewHolder target;

    @UiThread
    public TicketViewHolder_ViewBinding(TicketViewHolder target, View source) {
        // The holder is kept only so that unbind() can later clear the same fields it filled here.
        this.target = target;
        target.dateWeekTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowTicketDateWeek, "field 'dateWeekTextView'", TextView.class);
        target.dateDayTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowTicketDateDay, "field 'dateDayTextView'", TextView.class);
        target.dateMonthTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowTicketDateMonth, "field 'dateMonthTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowTicketTitle, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowTicketSubtitle, "field 'subtitleTextView'", TextView.class);
        // Both icons are looked up as ImageView, so the row layout must declare them as image
        // views or this lookup throws.
        target.statusImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowTicketStatus, "field 'statusImageView'", ImageView.class);
        target.notPaidImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowTicketNotPaid, "field 'notPaidImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketViewHolder target = this.target;
        // Unbinding twice is an error, not a no-op, because the first call has already dropped the
        // holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateWeekTextView = null;
        target.dateDayTextView = null;
        target.dateMonthTextView = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.statusImageView = null;
        target.notPaidImageView = null;
    }
}
