/*
 * Shows a WebView that loads the card-linking page once the presenter passes its address through
 * setUrl. When a page whose URL contains "close_webview" starts to load, the fragment tells the
 * presenter that the card is linked. The toolbar gets a back button and an empty title, and it is
 * recolored whenever the current primary color arrives.
 */
package com.beldavik.view.section.credit_card;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment;

@Deprecated
public class CreditCardLinkFragment extends BaseFragment<CreditCardLinkView, CreditCardLinkPresenter> implements CreditCardLinkView {

  /**
   * ButterKnife fills this from the layout view with this id.
   */
  @BindView(R.id.webViewCreditCardLink) WebView webView;

  @Override public CreditCardLinkPresenter createPresenter() {
    return new CreditCardLinkPresenter(getContext());
  }

  public static CreditCardLinkFragment newInstance() {
    return new CreditCardLinkFragment();
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_credit_card_link;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    toolbarManager.setToolbar(getToolbar());
    toolbarManager.setToolbarWithBackButton(getToolbar());
    getToolbar().setTitle(getString(R.string.generic_empty));

    // onPageStarted runs each time a navigation begins, so the closing URL is caught before any of
    // its content loads.
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This is a substring match, so the marker counts anywhere in the URL, for example inside
        // the query string.
        if (url.contains("close_webview")) presenter.onCardLinked();
      }
    });
    // Enabled after the client is attached; the SuppressLint annotation silences the lint warning
    // for this call.
    webView.getSettings().setJavaScriptEnabled(true);
    return view;
  }

  @Override public void onColorCurrentPrimary(Integer color) throws NullPointerException {
    super.onColorCurrentPrimary(color);
    // Runs after the base handling, so the toolbar takes the same color value passed in.
    toolbarManager.setToolbarColor(color);
  }

  @Override public void setUrl(String url) {
    webView.loadUrl(url);
  }
}
