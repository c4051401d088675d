/*
 * Connects FeedServiceFragment's @BindView fields to views found in the inflated layout and wires
 * its two @OnClick methods, then undoes all of it in unbind. The constructor runs the parent
 * binding first, and unbind clears this class's fields and listeners before calling the parent's
 * unbind. Every lookup is required, so a layout missing any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.beldavik.view.section.feed.service;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class FeedServiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedServiceFragment target;

  /**
   * Keeps a reference to the header image view so unbind can remove its click listener after the
   * fragment's own field has been cleared.
   */
  private View view2131296611;

  /**
   * Keeps a reference to the floating button, for the same reason as the image view.
   */
  private View view2131296506;

  @UiThread
  public FeedServiceFragment_ViewBinding(final FeedServiceFragment target, View source) {
    super(target, source);
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarFeedServicesDetails, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarFeedServicesDetails, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    View view;
    // The image view is both a field and a click source, so it is looked up once and cast
    // separately; the description string names both in any error message.
    view = Utils.findRequiredView(source, R.id.imageViewSlideDetailsImage, "field 'mainImageView' and method 'onImageClickListener'");
    target.mainImageView = Utils.castView(view, R.id.imageViewSlideDetailsImage, "field 'mainImageView'", ImageView.class);
    view2131296611 = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so rapid repeated taps call
    // onImageClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClickListener();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewSlideDetailsTitle, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textViewSlideDetailsDescription, "field 'descriptionTextView'", TextView.class);
    target.recyclerViewActivities = Utils.findRequiredViewAsType(source, R.id.recyclerViewSlideDetailsActivities, "field 'recyclerViewActivities'", RecyclerView.class);
    target.recyclerViewProfessionals = Utils.findRequiredViewAsType(source, R.id.recyclerViewSlideDetailsProfessionals, "field 'recyclerViewProfessionals'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatingActionButtonSlideDetails, "field 'floatingActionButton' and method 'onShowActivityGroup'");
    target.floatingActionButton = Utils.castView(view, R.id.floatingActionButtonSlideDetails, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowActivityGroup();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FeedServiceFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.mainImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.recyclerViewActivities = null;
    target.recyclerViewProfessionals = null;
    target.floatingActionButton = null;
    target.nestedScrollView = null;

    // The listeners are removed so that views which are no longer bound stop calling into the
    // fragment.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;

    super.unbind();
  }
}
