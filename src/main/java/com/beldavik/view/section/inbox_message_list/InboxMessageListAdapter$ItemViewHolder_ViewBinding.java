/*
 * Binds the views of one inbox row to the fields of InboxMessageListAdapter.ItemViewHolder and
 * clears them again. The constructor looks up each view by id in the row's source view and stores
 * it in the holder. unbind sets every one of those fields back to null and works only once per
 * binding.
 */
package com.beldavik.view.section.inbox_message_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class InboxMessageListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private InboxMessageListAdapter.ItemViewHolder target;

  @UiThread
  public InboxMessageListAdapter$ItemViewHolder_ViewBinding(InboxMessageListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has another type.
    // The quoted text names the field in that error.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowInbox, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowInboxTitle, "field 'titleTextView'", TextView.class);
    target.indicatorCenterimageView = Utils.findRequiredViewAsType(source, R.id.textViewRowInboxCenterindicator, "field 'indicatorCenterimageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowInboxMessage, "field 'messageTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowInboxDate, "field 'dateTextView'", TextView.class);
    target.imageButtonStar = Utils.findRequiredViewAsType(source, R.id.imageButtonRowInboxStar, "field 'imageButtonStar'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewRowInbox, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxMessageListAdapter.ItemViewHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.indicatorCenterimageView = null;
    target.messageTextView = null;
    target.dateTextView = null;
    target.imageButtonStar = null;
    target.recyclerView = null;
  }
}
