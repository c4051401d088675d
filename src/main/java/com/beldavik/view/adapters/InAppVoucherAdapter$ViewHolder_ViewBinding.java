/*
 * Fills the three TextView fields of an InAppVoucherAdapter.ViewHolder from a row view and clears
 * them again on unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.beldavik.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class InAppVoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InAppVoucherAdapter.ViewHolder target;

  @UiThread
  public InAppVoucherAdapter$ViewHolder_ViewBinding(InAppVoucherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.textViewRowInAppVoucherTitle, "field 'title'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.textViewRowInAppVoucherQuantity, "field 'quantity'", TextView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.textViewRowInAppVoucherDate, "field 'availability'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppVoucherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.title = null;
    target.quantity = null;
    target.availability = null;
  }
}
