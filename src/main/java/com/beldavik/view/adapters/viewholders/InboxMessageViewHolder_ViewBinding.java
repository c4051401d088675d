/*
 * Connects an InboxMessageViewHolder to the detail panel views: the constructor finds the toolbar,
 * texts, sender image, attachment list and star button by id in source and stores them in the
 * holder's fields, and unbind releases them.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class InboxMessageViewHolder_ViewBinding implements Unbinder {
  private InboxMessageViewHolder target;

  @UiThread
  public InboxMessageViewHolder_ViewBinding(InboxMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewInboxMessageDetailTitle, "field 'titleTextView'", TextView.class);
    target.senderImageView = Utils.findRequiredViewAsType(source, R.id.imageViewInboxMessageDetailSender, "field 'senderImageView'", ImageView.class);
    target.senderTextView = Utils.findRequiredViewAsType(source, R.id.textViewInboxMessageDetailSender, "field 'senderTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textViewInboxMessageDetailDate, "field 'dateTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textViewInboxMessageDetailMessage, "field 'messageTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewRowInbox, "field 'recyclerView'", RecyclerView.class);
    target.starImageButton = Utils.findRequiredViewAsType(source, R.id.imageButtonInboxMessageDetailStar, "field 'starImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxMessageViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its reference even though the
    // holder object itself lives on.
    this.target = null;

    target.toolbar = null;
    target.titleTextView = null;
    target.senderImageView = null;
    target.senderTextView = null;
    target.dateTextView = null;
    target.messageTextView = null;
    target.recyclerView = null;
    target.starImageButton = null;
  }
}
