/*
 * Links each annotated view field of PaymentMethodViewHolder to the view with the matching id
 * under source, and unbind clears those fields again. The constructor assigns all fourteen fields.
 * Utils.findRequiredView and findRequiredViewAsType fail when the id is absent or the view has the
 * wrong type, and their quoted field description names the field in that error. The three block
 * fields are declared as plain View, so they are looked up without a type check.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class PaymentMethodViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; it doubles as the "still bound" flag.
   */
  private PaymentMethodViewHolder target;

  @UiThread
  public PaymentMethodViewHolder_ViewBinding(PaymentMethodViewHolder target, View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowPaymentMethodLogo, "field 'logoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodTitle, "field 'titleTextView'", TextView.class);
    target.emptyCardBlockView = Utils.findRequiredView(source, R.id.viewRowPaymentMethodCardEmptyBlock, "field 'emptyCardBlockView'");
    target.emptyCardIcon = Utils.findRequiredViewAsType(source, R.id.imageViewRowPaymentMethodEmptyCardIcon, "field 'emptyCardIcon'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodEmptyCardAdd, "field 'emptyTextView'", TextView.class);
    target.cardBlockView = Utils.findRequiredView(source, R.id.viewRowPaymentMethodCardBlock, "field 'cardBlockView'");
    target.cardIconImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowPaymentMethodCardIcon, "field 'cardIconImageView'", ImageView.class);
    target.cardTitleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodCardTitle, "field 'cardTitleTextView'", TextView.class);
    target.cardSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodCardSubtitle, "field 'cardSubtitleTextView'", TextView.class);
    target.cardCaptionTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodCardCaption, "field 'cardCaptionTextView'", TextView.class);
    target.disableBlickView = Utils.findRequiredView(source, R.id.viewRowPaymentMethodCardDisableBlock, "field 'disableBlickView'");
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowPaymentMethodDebitWarning, "field 'warningTextView'", TextView.class);
    target.removeImageButton = Utils.findRequiredViewAsType(source, R.id.imageButtonRowPaymentMethodRemove, "field 'removeImageButton'", ImageButton.class);
    target.warningImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowPaymentMethodWarning, "field 'warningImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so later calls fail fast instead of touching the
    // holder again.
    this.target = null;

    target.logoImageView = null;
    target.titleTextView = null;
    target.emptyCardBlockView = null;
    target.emptyCardIcon = null;
    target.emptyTextView = null;
    target.cardBlockView = null;
    target.cardIconImageView = null;
    target.cardTitleTextView = null;
    target.cardSubtitleTextView = null;
    target.cardCaptionTextView = null;
    target.disableBlickView = null;
    target.warningTextView = null;
    target.removeImageButton = null;
    target.warningImageView = null;
  }
}
