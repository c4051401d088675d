/*
 * Connects SlideDetailsFragment's annotated fields and click handlers to views found in the
 * inflated layout, and undoes the connection on unbind. The constructor looks up each required
 * view by id and casts it. It also keeps the two clickable views so that unbind can detach their
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.beldavik.view.section.feed.slide;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class SlideDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SlideDetailsFragment target;

  /**
   * Kept so unbind can clear the listeners after the target's fields are nulled.
   */
  private View mainImageClickView;
  private View playButtonClickView;

  @UiThread
  public SlideDetailsFragment_ViewBinding(final SlideDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing or the view has a
    // different type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarCenterStory, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarCenterStory, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewSlideDetailsImage, "field 'mainImageView' and method 'onImageClickListener'");
    target.mainImageView = Utils.castView(view, R.id.imageViewSlideDetailsImage, "field 'mainImageView'", ImageView.class);
    mainImageClickView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, then calls
    // the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClickListener();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewSlideDetailsTitle, "field 'titleTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textViewSlideDetailsDate, "field 'dateTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textViewSlideDetailsDescription, "field 'descriptionTextView'", TextView.class);
    target.youTubeThumbnailView = Utils.findRequiredViewAsType(source, R.id.youTubeThumbnailViewSlideDetails, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
    view = Utils.findRequiredView(source, R.id.buttonImageButtonSlideDetails, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = Utils.castView(view, R.id.buttonImageButtonSlideDetails, "field 'playButton'", ImageButton.class);
    playButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.frameLayoutSlideDetailsMediaContainer, "field 'mediaContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SlideDetailsFragment target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.mainImageView = null;
    target.titleTextView = null;
    target.dateTextView = null;
    target.descriptionTextView = null;
    target.youTubeThumbnailView = null;
    target.playButton = null;
    target.mediaContainer = null;

    // Listeners are removed from the views themselves, so the views no longer hold handlers that
    // call into the fragment.
    mainImageClickView.setOnClickListener(null);
    mainImageClickView = null;
    playButtonClickView.setOnClickListener(null);
    playButtonClickView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
