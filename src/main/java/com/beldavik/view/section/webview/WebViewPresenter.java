package com.beldavik.view.section.webview;

import android.content.Context;

import com.beldavik.model.constant.TimpResourceType;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.WebObject;
import com.beldavik.view.section.BasePresenter;

/**
 * For a "Purchase" resource the id is a purchase id, and the page shown is its receipt as the
 * backend renders it; for any other (or no) resource type the id is the address to open.
 */
public class WebViewPresenter extends BasePresenter<WebViewView> {

    private final String redirectUrl;
    private final String resourceType;

    public WebViewPresenter(Context context, String redirectUrl, String resourceType) {
        super(context);
        this.redirectUrl = redirectUrl;
        this.resourceType = resourceType;
    }

    @Override
    protected void setupData() {
        if (TimpResourceType.PURCHASE.equals(resourceType)) {
            showLoadingView();
            dataManager.getPurchaseReceipt(redirectUrl, new DefaultCallback.SingleCache<WebObject>() {
                @Override
                public void onData(WebObject receipt) {
                    hideLoadingView();
                    if (getView() != null && receipt != null) {
                        getView().loadHtml(receipt.getBody());
                    }
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    hideLoadingView();
                    super.onError(errorBody);
                }
            });
        } else if (getView() != null) {
            getView().loadUrl(redirectUrl);
        }
    }
}
