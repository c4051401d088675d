/*
 * Looks up the day and month text views of a day header by id and stores them on the header
 * holder; unbind nulls both fields and the stored target. A missing or mistyped view makes
 * findRequiredViewAsType fail with a message naming the field, and a second unbind throws
 * IllegalStateException.
 */
package com.beldavik.view.section.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class FeaturedAdmissionAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private FeaturedAdmissionAdapter.ViewHolderHeader target;

  @UiThread
  public FeaturedAdmissionAdapter$ViewHolderHeader_ViewBinding(
      FeaturedAdmissionAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowFeaturedAdmissionHeaderDay, "field 'dayTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowFeaturedAdmissionHeaderMonth, "field 'monthTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedAdmissionAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
  }
}
