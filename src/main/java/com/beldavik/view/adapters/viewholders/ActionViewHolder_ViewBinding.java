/*
 * Connects an ActionViewHolder to its notification card views: the constructor looks up eight
 * views by id in source and assigns each to the matching holder field, and unbind clears all of
 * them so the holder no longer references the row's views.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class ActionViewHolder_ViewBinding implements Unbinder {
  private ActionViewHolder target;

  /**
   * Runs on the UI thread; every lookup must succeed, so a row layout missing any of these ids
   * fails here rather than at bind time.
   */
  @UiThread
  public ActionViewHolder_ViewBinding(ActionViewHolder target, View source) {
    this.target = target;

    target.cardBackground = Utils.findRequiredViewAsType(source, R.id.linearLayoutRowNotificationCardBackground, "field 'cardBackground'", LinearLayout.class);
    target.cardWeek = Utils.findRequiredViewAsType(source, R.id.textViewRowNotificationCardDaysWeek, "field 'cardWeek'", TextView.class);
    target.cardDay = Utils.findRequiredViewAsType(source, R.id.textViewRowNotificationCardDaysDay, "field 'cardDay'", TextView.class);
    target.cardMonth = Utils.findRequiredViewAsType(source, R.id.textViewRowNotificationCardDaysMonth, "field 'cardMonth'", TextView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.textViewRowNotificationCardTitle, "field 'cardTitle'", TextView.class);
    target.cardMessage = Utils.findRequiredViewAsType(source, R.id.textViewRowNotificationCardText, "field 'cardMessage'", TextView.class);
    target.cardNegative = Utils.findRequiredViewAsType(source, R.id.buttonRowNotificationCardNegative, "field 'cardNegative'", Button.class);
    // The positive button is stored as a TextView, matching the holder's field type, while the
    // negative one keeps its Button type.
    target.cardPositive = Utils.findRequiredViewAsType(source, R.id.buttonRowNotificationCardPositive, "field 'cardPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBackground = null;
    target.cardWeek = null;
    target.cardDay = null;
    target.cardMonth = null;
    target.cardTitle = null;
    target.cardMessage = null;
    target.cardNegative = null;
    target.cardPositive = null;
  }
}
