/*
 * Links the six view fields of PaymentViewHolder to the views with the matching ids under source,
 * and unbind sets them back to null. actionContainer is declared as a plain View, so it is looked
 * up without a type check. Calling unbind a second time throws, because target is already cleared.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentViewHolder target;

  @UiThread
  public PaymentViewHolder_ViewBinding(PaymentViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentTitle, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentSubtitle, "field 'subtitleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentPrice, "field 'priceTextView'", TextView.class);
    target.actionContainer = Utils.findRequiredView(source, R.id.viewRowPaymentActionContainer, "field 'actionContainer'");
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowPaymentStatus, "field 'statusImageView'", ImageView.class);
    target.payButtonTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentAction, "field 'payButtonTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentViewHolder target = this.target;
    // Guards against a double unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.priceTextView = null;
    target.actionContainer = null;
    target.statusImageView = null;
    target.payButtonTextView = null;
  }
}
