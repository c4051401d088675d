/*
 * Binds the splash screen's container, two logo images and reveal layout into SplashActivity, and
 * nulls them again on unbind.
 */
package com.beldavik.view.section.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;
import io.codetail.widget.RevealFrameLayout;

/**
 * Binds the splash views from the window's decor view, so setContentView must run before
 * ButterKnife.bind. Every view is required and a missing id throws at bind time.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Convenience constructor; the decor view is the root that the four lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Untyped lookup, so containerView may be any View.
    target.containerView = Utils.findRequiredView(source, R.id.relativeLayoutSplashContainer, "field 'containerView'");
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewSplashLogo, "field 'logoImageView'", ImageView.class);
    target.poweredByTimpImageView = Utils.findRequiredViewAsType(source, R.id.imageViewSplashTimpLogo, "field 'poweredByTimpImageView'", ImageView.class);
    // Cast to RevealFrameLayout from the io.codetail library; any other view type under this id
    // throws.
    target.revealFrameLayout = Utils.findRequiredViewAsType(source, R.id.revealFrameLayoutSplash, "field 'revealFrameLayout'", RevealFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before anything is cleared.
    this.target = null;

    // Nulling the fields drops the activity's references to the views while the activity object
    // itself remains.
    target.containerView = null;
    target.logoImageView = null;
    target.poweredByTimpImageView = null;
    target.revealFrameLayout = null;
  }
}
