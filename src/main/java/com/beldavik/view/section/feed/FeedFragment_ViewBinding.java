/*
 * Binds the feed fragment's view fields by resource id from the inflated root, after the base
 * binding has run, and wires the booking button to onNewBookingClick through a debouncing click
 * listener. Every lookup is required, so a missing view or one of the wrong type fails at bind
 * time with an error naming the field. unbind clears the target first, nulls each bound field,
 * removes the click listener and then lets the base unbind. Calling it a second time throws.
 */
package com.beldavik.view.section.feed;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class FeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedFragment target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the target's field has been set
   * to null.
   */
  private View view2131296508;

  @UiThread
  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarWall, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutWall, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageViewWallToolbarBackground, "field 'toolbarBackgroundImageView'", ImageView.class);
    target.toolbarForegroundImageView = Utils.findRequiredViewAsType(source, R.id.imageViewWallToolbarForeground, "field 'toolbarForegroundImageView'", ImageView.class);
    target.toolbarLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewWallToolbarLogo, "field 'toolbarLogoImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewWall, "field 'recyclerView'", RecyclerView.class);
    // Looked up once and then cast, because the same view serves both the field and the click
    // method named in the error text.
    view = Utils.findRequiredView(source, R.id.floatingBookAction, "field 'floatingActionButton' and method 'onNewBookingClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatingBookAction, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131296508 = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps don't start
    // several bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewBookingClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbarBackgroundImageView = null;
    target.toolbarForegroundImageView = null;
    target.toolbarLogoImageView = null;
    target.recyclerView = null;
    target.floatingActionButton = null;
    target.swipeRefreshLayout = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;

    // The base unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
