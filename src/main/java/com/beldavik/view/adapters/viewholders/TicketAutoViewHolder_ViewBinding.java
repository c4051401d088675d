/*
 * Copies the required text views from an inflated auto-ticket row into the fields of a
 * TicketAutoViewHolder, and clears them again on unbind. The constructor does all the lookups at
 * once, so it only succeeds if the row layout contains every listed id. After unbind the binding
 * keeps no reference to the holder.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class TicketAutoViewHolder_ViewBinding implements Unbinder {
    private TicketAutoViewHolder target;

    @UiThread
    public TicketAutoViewHolder_ViewBinding(TicketAutoViewHolder target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is missing or the view is not a TextView,
        // so a layout change shows up when the holder is built, not later at bind time.
        target.textViewAutoTicketRowTitle = Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowTitle, "field 'textViewAutoTicketRowTitle'", TextView.class);
        target.textViewAutoTicketRowBranchBuilding = Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowBranchBuilding, "field 'textViewAutoTicketRowBranchBuilding'", TextView.class);
        target.textViewAutoTicketRowInterval = Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowInterval, "field 'textViewAutoTicketRowInterval'", TextView.class);
        target.textViewAutoTicketRowSchedule = Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowSchedule, "field 'textViewAutoTicketRowSchedule'", TextView.class);
        // The list order is fixed: index 0 is Sunday and index 6 is Saturday, so code that indexes
        // weekTextViews by day relies on this order.
        target.weekTextViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowSun, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowMon, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowTue, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowWen, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowThu, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowFri, "field 'weekTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewAutoTicketRowSat, "field 'weekTextViews'", TextView.class));
    }

    /**
     * Clearing the binding is one-shot: a second call finds target null and throws instead of
     * silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        TicketAutoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder reference first means a failure below cannot leave this binding
        // reusable.
        this.target = null;

        target.textViewAutoTicketRowTitle = null;
        target.textViewAutoTicketRowBranchBuilding = null;
        target.textViewAutoTicketRowInterval = null;
        target.textViewAutoTicketRowSchedule = null;
        target.weekTextViews = null;
    }
}
