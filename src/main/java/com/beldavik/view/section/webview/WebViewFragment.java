/*
 * Shows a web page on a screen with a toolbar. newInstance puts the address, title and resource
 * type in the arguments, onCreate copies them into fields, and createPresenter passes the address
 * and type to the presenter, which calls back loadUrl or loadHtml. onCreateView sets up the
 * toolbar and the web view. onBackButton walks back through the page history before letting back
 * close the screen.
 */
package com.beldavik.view.section.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment;

/**
 * Web page screen (terms, receipts, links), laid over the current screen with the given title.
 * What it loads depends on the resource type; see WebViewPresenter.
 */
public class WebViewFragment extends BaseFragment<WebViewView, WebViewPresenter> implements WebViewView {

    private static final String ARG_REDIRECT_URL = "argRedirectUrl";
    private static final String ARG_TITLE = "argTitle";
    private static final String ARG_RESOURCE_TYPE = "argResourceType";

    @BindView(R.id.webViewWebView)
    WebView webView;

    /**
     * All three stay null when the fragment has no arguments.
     */
    private String redirectUrl;
    private String title;
    private String resourceType;

    public static WebViewFragment newInstance(String redirectUrl, String title, String resourceType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REDIRECT_URL, redirectUrl);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RESOURCE_TYPE, resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the fields as they are at call time, so it passes nulls if it runs before onCreate has
     * read the arguments.
     */
    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(getContext(), redirectUrl, resourceType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            redirectUrl = getArguments().getString(ARG_REDIRECT_URL);
            title = getArguments().getString(ARG_TITLE);
            resourceType = getArguments().getString(ARG_RESOURCE_TYPE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must have set up webView and the toolbar, since both are used right after
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(title);
        // Links and redirects stay inside this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadHtml(String html) {
        // With a null base URL, relative links in the HTML have nothing to resolve against. The
        // document is read as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Back goes back in the page history first, then closes the screen.
     */
    @Override
    public boolean onBackButton() {
        // webView is null once the bindings are cleared, so a back press after the view is gone
        // returns false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
