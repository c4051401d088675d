/*
 * Connects WebViewFragment's web view after the base bindings, and clears it on unbind.
 */
package com.beldavik.view.section.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Binds the web view on top of the base fragment bindings; unbind clears it before the base.
 */
public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // If the view has no WebView under this id, binding fails here rather than later, when a page
    // loads.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewWebView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
