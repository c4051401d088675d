/*
 * Binds a tutorial page fragment's title text, description text and Lottie animation views into
 * its fields, and clears them again. The constructor looks up each view by id under the given root
 * and casts it to the field's type. unbind may run only once, because a second call finds the
 * target gone and throws.
 */
package com.beldavik.view.section.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.R;

@SuppressWarnings("ALL")
public class TutorialPageFragment_ViewBinding implements Unbinder {
  private TutorialPageFragment target;

  @UiThread
  public TutorialPageFragment_ViewBinding(TutorialPageFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type fails here, and the quoted
    // field name is used in the error text.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewTutorialPageTitle, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textViewTutorialPageSubtitle, "field 'descriptionTextView'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewTutorialPage, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding cannot clear or reach
    // the fragment again.
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.lottieAnimationView = null;
  }
}
