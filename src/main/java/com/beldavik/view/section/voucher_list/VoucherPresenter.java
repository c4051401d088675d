/*
 * Supplies the voucher screen with its single page. setupData reads the current subscription from
 * the data manager and passes it to the view's addPage, with the loading view shown around that
 * synchronous step. An item-list view is logged to analytics when the presenter is created. A
 * select-content event is logged when the info sheet opens.
 */
package com.beldavik.view.section.voucher_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.view.section.BasePresenter;

public class VoucherPresenter extends BasePresenter<VoucherView> {
  public VoucherPresenter(Context context) {
    super(context);

    Bundle bundleAnalytics = new Bundle();
    bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Purchase");
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
  }

  @Override
  public void setupData() {
    loadBranchBuildings();
  }

  @Override
  public void onRefresh() {
    setupData();
  }

  private void loadBranchBuildings() {
    showLoadingView();
    // The subscription is read directly, without a callback, so loading is hidden right after the
    // page is added.
    setupSuscription(dataManager.getCurrentSuscription());
    hideLoadingView();
  }


  private void setupSuscription(SuscriptionLayer suscription) {
    // Nothing is added when no view is attached.
    if (getView() != null) {
      getView().addPage(suscription);
    }
  }

  public void showInfoBottomSheet() {
    Bundle bundleAnalytics = new Bundle();
    bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "purchases_info");
    bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchases_info");
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
  }
}
