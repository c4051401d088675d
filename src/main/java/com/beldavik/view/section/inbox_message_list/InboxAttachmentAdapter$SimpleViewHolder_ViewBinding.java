/*
 * Looks up the icon and title views of a compact attachment row into the holder's fields, and
 * nulls them again on unbind. Each lookup throws if the view is missing or of the wrong type.
 * Unbinding twice throws IllegalStateException because target is cleared on the first call.
 */
package com.beldavik.view.section.inbox_message_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class InboxAttachmentAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private InboxAttachmentAdapter.SimpleViewHolder target;

  @UiThread
  public InboxAttachmentAdapter$SimpleViewHolder_ViewBinding(
      InboxAttachmentAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowAttachment, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowAttachment, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAttachmentAdapter.SimpleViewHolder target = this.target;
    // Rejects a second unbind after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
