/*
 * Loads one subscription's purchases and groups them by token type caption for the list view.
 * setupData first asks the settings repository whether the voucher module is enabled. If it is,
 * the subscription's purchases are fetched; if not, the view is told the module is disabled. Each
 * fetched purchase is loaded again once per availability entry, tagged with that entry's token
 * type id and filed under that entry's caption, so one purchase can appear in several groups. The
 * grouped map is kept, and it is handed to the view together with the matching empty state.
 */
package com.beldavik.view.section.voucher_list;

import android.content.Context;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.data.model.PerTokenTypeAvailabilityDates;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class VoucherListPresenter  extends BasePresenter<VoucherListView> {
  private final String suscriptionId;
  private HashMap<String, ArrayList<PurchaseLayer>> purchases  = new HashMap<>();

  public VoucherListPresenter(Context context, String suscriptionId) {
    super(context);
    this.suscriptionId = suscriptionId;
  }

  @Override
  public void setupData() {
    dataManager.getSettingsRepository().isVoucherModuleEnable(new DataManager.OnRetrieveBooleanCallback() {
      @Override
      public void onBooleanRetrieved(Boolean isEnabled) {
        if (isEnabled) {
          loadPurchases();
        } else {
          if (getView() != null) {
            getView().showModuleDisabled();
          }
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    setupData();
  }

  private void loadPurchases() {
    // The loading view is shown before the fetch, and orderPurchases hides it once the data has
    // been grouped.
    showLoadingView();
    dataManager.getSuscriptionPurchases(suscriptionId, new DefaultCallback.MultipleCache<Purchase>() {
      @Override
      public void onData(ArrayList<Purchase> purchaseList) {
        orderPurchases(purchaseList);
      }
    });
  }

  private void orderPurchases(ArrayList<Purchase> purchaseList) {
    HashMap<String, ArrayList<PurchaseLayer>> purchasesByTokenType = new HashMap<>();

    for (Purchase purchase : purchaseList) {

      for (PerTokenTypeAvailabilityDates purchaseAvailabilityDate : purchase.getPerTokenTypeAvailabilityDates()) {
        String tokenTypeTilte = purchaseAvailabilityDate.getTokensTypeCaption();
        if (!purchasesByTokenType.containsKey(tokenTypeTilte)) {
          ArrayList<PurchaseLayer> list = new ArrayList<>();
          // The purchase is loaded by id for each entry, and that entry's token type id is set on
          // it before it is added. The loaded Purchase goes into a list of PurchaseLayer.
          Purchase loadedPurchase = dataManager.loadPurchase(purchase.getId());
          loadedPurchase.setCustomTokensTypeId(purchaseAvailabilityDate.getTokensTypeId());
          list.add(loadedPurchase);
          purchasesByTokenType.put(tokenTypeTilte, list);
        } else {
          // For example, a purchase with entries captioned A and B ends up once under A and once
          // under B.
          Purchase loadedPurchase = dataManager.loadPurchase(purchase.getId());
          loadedPurchase.setCustomTokensTypeId(purchaseAvailabilityDate.getTokensTypeId());
          purchasesByTokenType.get(tokenTypeTilte).add(loadedPurchase);
        }
      }
    }

    setPurchases(purchasesByTokenType);
    // Loading is hidden even when no view is attached to receive the map.
    hideLoadingView();
  }

  private void setPurchases(HashMap<String, ArrayList<PurchaseLayer>> purchases) {
    // The map is stored before the view check, so setupEmptyView reads the new data.
    this.purchases = purchases;

    if (getView() != null) {
      setupEmptyView();
      getView().setPurchases(purchases);
    }
  }

  private void setupEmptyView() {
    // An empty map shows the empty view. A null map or one that is not empty hides it.
    if (getView() != null && purchases != null && purchases.isEmpty()) {
      getView().showEmptyView();
    } else if (getView() != null) {
      getView().hideEmptyView();
    }
  }
}
