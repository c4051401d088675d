/*
 * Wires the title, the logo and eight notification check boxes of a
 * NotificationSettingsListAdapter.ViewHolder from a row view by resource id, and drops those
 * references again on unbind. Every view is required: a missing id, or a view of another type,
 * stops binding with an error naming the field. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.beldavik.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class NotificationSettingsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingsListAdapter.ViewHolder target;

  @UiThread
  public NotificationSettingsListAdapter$ViewHolder_ViewBinding(
      NotificationSettingsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileNotificationsTilte, "field 'titleTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileNotificationsLogo, "field 'logoImageView'", ImageView.class);
    // The eight boxes pair a push option and an email option for each of four kinds: purchase
    // confirmation, queue, cancel and promo.
    target.purchaseConfirmPushCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsPurchaseConfirmPush, "field 'purchaseConfirmPushCheckBox'", AppCompatCheckBox.class);
    target.purchaseConfirmEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsPurchaseConfirmEmail, "field 'purchaseConfirmEmailCheckBox'", AppCompatCheckBox.class);
    target.queuePushCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsQueuePush, "field 'queuePushCheckBox'", AppCompatCheckBox.class);
    target.queueEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsQueueEmail, "field 'queueEmailCheckBox'", AppCompatCheckBox.class);
    target.cancelPushCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsCancelPush, "field 'cancelPushCheckBox'", AppCompatCheckBox.class);
    target.cancelEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsCancelEmail, "field 'cancelEmailCheckBox'", AppCompatCheckBox.class);
    target.promoPushCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsPromoPush, "field 'promoPushCheckBox'", AppCompatCheckBox.class);
    target.promoEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxProfileNotificationsPromoEmail, "field 'promoEmailCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the check above instead of
    // clearing again.
    this.target = null;

    // Every field is set back to null, so the holder no longer refers to any view of the row.
    target.titleTextView = null;
    target.logoImageView = null;
    target.purchaseConfirmPushCheckBox = null;
    target.purchaseConfirmEmailCheckBox = null;
    target.queuePushCheckBox = null;
    target.queueEmailCheckBox = null;
    target.cancelPushCheckBox = null;
    target.cancelEmailCheckBox = null;
    target.promoPushCheckBox = null;
    target.promoEmailCheckBox = null;
  }
}
