/*
 * Wires the views of a gallery slide page into the fields of GallerySlideFragment's view holder
 * and clears them again on unbind. The constructor runs the parent binding, then looks up each
 * view by id in the inflated source view. unbind nulls the same fields before delegating to the
 * parent. The target is held only between these two calls.
 */
package com.beldavik.view.section.gallery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beldavik.R;
import com.beldavik.view.section.FragmentViewHolder_ViewBinding;

public class GallerySlideFragment$GallerySlideFragmentViewHolder_ViewBinding extends FragmentViewHolder_ViewBinding {
    private GallerySlideFragment.GallerySlideFragmentViewHolder target;

    @UiThread
    public GallerySlideFragment$GallerySlideFragmentViewHolder_ViewBinding(GallerySlideFragment.GallerySlideFragmentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the layout lacks the id or the view
        // has another class, using the quoted field name in the message.
        target.container = Utils.findRequiredView(source, R.id.viewRowFeedGalleryContainer, "field 'container'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowFeedGalleryPage, "field 'imageView'", ImageView.class);
        target.youTubeThumbnailView = Utils.findRequiredViewAsType(source, R.id.youTubeThumbnailViewFeedGalleryPage, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewFeedGalleryTitle, "field 'titleTextView'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textViewFeedGalleryMessage, "field 'messageTextView'", TextView.class);
        target.textContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutFeedGalleryPageTextContainer, "field 'textContainerLinearLayout'", LinearLayout.class);
        target.playImageButton = Utils.findRequiredViewAsType(source, R.id.buttonImageFeedGalleryPagePlay, "field 'playImageButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        GallerySlideFragment.GallerySlideFragmentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first makes a second unbind call fail with the exception above
        // instead of clearing the fields again.
        this.target = null;

        target.container = null;
        target.imageView = null;
        target.youTubeThumbnailView = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.textContainerLinearLayout = null;
        target.playImageButton = null;

        // The parent unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
