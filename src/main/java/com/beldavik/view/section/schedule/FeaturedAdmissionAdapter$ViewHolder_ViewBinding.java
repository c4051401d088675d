/*
 * Stores the hour text and capacity progress bar of an admission row on its holder, each found by
 * id in the source view, and clears them in unbind. After the first unbind the target is null, so
 * any further call throws IllegalStateException instead of clearing again.
 */
package com.beldavik.view.section.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class FeaturedAdmissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeaturedAdmissionAdapter.ViewHolder target;

  @UiThread
  public FeaturedAdmissionAdapter$ViewHolder_ViewBinding(FeaturedAdmissionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hourTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowFeaturedAdmissionHour, "field 'hourTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarRowFeaturedAdmissionCapacity, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedAdmissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourTextView = null;
    target.progressBar = null;
  }
}
