/*
 * Connects TutorialFragment's pager and Next button to its fields and routes Next and Skip taps to
 * onNextClick and onSkipClick.
 */
package com.beldavik.view.section.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;

/**
 * Binds the tutorial pager and its buttons; unbind clears the fields and the click listeners.
 */
public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  /**
   * Next button, kept only so unbind can remove its listener.
   */
  private View view2131362271;

  /**
   * Skip button; TutorialFragment has no field for it, so this is the only reference unbind can
   * use.
   */
  private View view2131362270;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerTutorial, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.buttonTutorialNext, "field 'nextButton' and method 'onNextClick'");
    // The same found view serves both the field and the listener; the cast throws if it is not a
    // Button.
    target.nextButton = Utils.castView(view, R.id.buttonTutorialNext, "field 'nextButton'", Button.class);
    view2131362271 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
    // double tap doesn't advance two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTutorialSkip, "method 'onSkipClick'");
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.nextButton = null;

    // Removing the listeners stops taps on views that outlive the binding from calling back into
    // the fragment.
    view2131362271.setOnClickListener(null);
    view2131362271 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
  }
}
