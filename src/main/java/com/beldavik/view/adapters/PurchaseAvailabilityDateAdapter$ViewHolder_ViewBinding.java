/*
 * Connects a PurchaseAvailabilityDateAdapter.ViewHolder to its row views: the constructor finds
 * the date range text and the status bars view by id and stores them in the holder, and unbind
 * sets those fields back to null.
 */
package com.beldavik.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.components.BarsView;

public class PurchaseAvailabilityDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAvailabilityDateAdapter.ViewHolder target;

  @UiThread
  public PurchaseAvailabilityDateAdapter$ViewHolder_ViewBinding(
      PurchaseAvailabilityDateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dateRangeTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowAvailableDateRange, "field 'dateRangeTextView'", TextView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.barsViewRowAvailableStatus, "field 'statusBarView'", BarsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAvailabilityDateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeTextView = null;
    target.statusBarView = null;
  }
}
