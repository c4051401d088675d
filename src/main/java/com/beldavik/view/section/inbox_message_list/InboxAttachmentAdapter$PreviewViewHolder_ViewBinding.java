/*
 * Looks up the four views of an attachment preview row by id and stores them in the holder's
 * fields, then clears them on unbind. findRequiredViewAsType throws if a view is missing or of the
 * wrong type, naming the field in its message. target is nulled on the first unbind, so a second
 * call throws IllegalStateException.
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

public class InboxAttachmentAdapter$PreviewViewHolder_ViewBinding implements Unbinder {
  private InboxAttachmentAdapter.PreviewViewHolder target;

  @UiThread
  public InboxAttachmentAdapter$PreviewViewHolder_ViewBinding(
      InboxAttachmentAdapter.PreviewViewHolder target, View source) {
    this.target = target;

    // These ids must exist in the preview row layout or the holder cannot be built.
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowAttachmentPreview, "field 'previewImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowAttachment, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowAttachment, "field 'titleTextView'", TextView.class);
    target.fileTypeTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowAttachmentFileType, "field 'fileTypeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAttachmentAdapter.PreviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the double-unbind check works.
    this.target = null;

    target.previewImageView = null;
    target.iconImageView = null;
    target.titleTextView = null;
    target.fileTypeTextView = null;
  }
}
