/*
 * Binds the ticket row's card and ticket views onto its holder after the parent binds the shared
 * row views. Unbind nulls both fields, then calls the parent so the base fields are cleared too.
 */
package com.beldavik.view.section.notification_list;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;

public class NotificationListAdapter$ViewHolderTicket_ViewBinding extends NotificationListAdapter$ViewHolder_ViewBinding {
  private NotificationListAdapter.ViewHolderTicket target;

  @UiThread
  public NotificationListAdapter$ViewHolderTicket_ViewBinding(
      NotificationListAdapter.ViewHolderTicket target, View source) {
    super(target, source);

    this.target = target;

    // Looks up the view and casts it to CardView, failing at holder creation if it is missing or
    // of another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewRowNotificationActionCard, "field 'cardView'", CardView.class);
    target.ticketRow = Utils.findRequiredView(source, R.id.ticketRowNotificationTicketCard, "field 'ticketRow'");
  }

  @Override
  public void unbind() {
    NotificationListAdapter.ViewHolderTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ticketRow = null;

    super.unbind();
  }
}
