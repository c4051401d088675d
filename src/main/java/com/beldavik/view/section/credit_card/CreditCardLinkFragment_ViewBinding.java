/*
 * Binds the card-link WebView on top of the optional base views. Unbind nulls the web view field
 * and then calls the base unbind to clear the shared fields.
 */
package com.beldavik.view.section.credit_card;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Adds the card link web view on top of the base fragment bindings.
 */
public class CreditCardLinkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CreditCardLinkFragment target;

  @UiThread
  public CreditCardLinkFragment_ViewBinding(CreditCardLinkFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required: a layout without webViewCreditCardLink throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewCreditCardLink, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CreditCardLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
