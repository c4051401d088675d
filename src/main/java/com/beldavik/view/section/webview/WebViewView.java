package com.beldavik.view.section.webview;

import com.beldavik.view.section.BaseView;

public interface WebViewView extends BaseView {

    /**
     * Loads the page at the given address.
     */
    void loadUrl(String url);

    /**
     * Shows an HTML document handed over by the backend.
     */
    void loadHtml(String html);
}
