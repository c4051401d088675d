/*
 * Binds the action-card row's extra container view onto its holder on top of the base row
 * bindings, and nulls it again on unbind before the parent clears the shared fields.
 */
package com.beldavik.view.section.notification_list;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;

public class NotificationListAdapter$ViewHolderActionCard_ViewBinding extends NotificationListAdapter$ViewHolder_ViewBinding {
  private NotificationListAdapter.ViewHolderActionCard target;

  @UiThread
  public NotificationListAdapter$ViewHolderActionCard_ViewBinding(
      NotificationListAdapter.ViewHolderActionCard target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the row has no view with this id, so the action-card layout must contain it.
    target.actionView = Utils.findRequiredView(source, R.id.layoutRowNotificationActionCard, "field 'actionView'");
  }

  @Override
  public void unbind() {
    NotificationListAdapter.ViewHolderActionCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionView = null;

    super.unbind();
  }
}
