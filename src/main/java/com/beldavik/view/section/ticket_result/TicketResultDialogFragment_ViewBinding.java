/*
 * Connects a TicketResultDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, assigns it to the fragment's fields and adds click listeners that call the
 * fragment's handlers. The views that have listeners are also kept in the view fields, so that
 * unbind can remove those listeners later. unbind undoes all of this and may run only once per
 * instance.
 */
package com.beldavik.view.section.ticket_result;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseDialogFragment_ViewBinding;

public class TicketResultDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private TicketResultDialogFragment target;

  private View view2131296365;

  private View view2131296507;

  private View view2131296366;

  @UiThread
  public TicketResultDialogFragment_ViewBinding(final TicketResultDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarTicketResult, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.textViewTicketResult, "field 'captionTextView'", TextView.class);
    target.calendarTipTextView = Utils.findRequiredViewAsType(source, R.id.textViewTicketResultTip, "field 'calendarTipTextView'", TextView.class);
    target.reminderTextView = Utils.findRequiredViewAsType(source, R.id.textViewTicketResultReminder, "field 'reminderTextView'", TextView.class);
    target.ticketRow = Utils.findRequiredView(source, R.id.ticketRowTicketResult, "field 'ticketRow'");
    // The calendar button is both a field and a click target, so it is looked up once as a plain
    // View, then cast, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.buttonTicketResultCalendar, "field 'calendarButton' and method 'onAddToCalendar'");
    target.calendarButton = Utils.castView(view, R.id.buttonTicketResultCalendar, "field 'calendarButton'", AppCompatButton.class);
    view2131296365 = view;
    // The debouncing listener ignores a second click that comes right after the first, so rapid
    // taps do not start two calendar inserts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingActionButtonTicketResult, "field 'shareFloatingActionButton' and method 'onShareClick'");
    target.shareFloatingActionButton = Utils.castView(view, R.id.floatingActionButtonTicketResult, "field 'shareFloatingActionButton'", FloatingActionButton.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The close button has no field on the fragment; this stored reference is kept only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.buttonTicketResultClose, "method 'onCloseButton'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    TicketResultDialogFragment target = this.target;
    // A second unbind throws at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.captionTextView = null;
    target.calendarTipTextView = null;
    target.reminderTextView = null;
    target.ticketRow = null;
    target.calendarButton = null;
    target.shareFloatingActionButton = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;

    // The base class is cleared last, after this class has cleared its own fields.
    super.unbind();
  }
}
