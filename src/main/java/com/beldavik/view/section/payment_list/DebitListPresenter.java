/*
 * Loads debit purchases page by page and feeds them to the attached DebitListView. A
 * PaginationHelper, created on the first setupData call, drives the paging: loadMore and onRefresh
 * go through it, and it calls back onLoadMoreData with the page to fetch. Each response is
 * converted to display layers, added to the view, and then reported to the helper with its page
 * counts.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class DebitListPresenter extends BasePresenter<DebitListView> implements PaginationHelper.OnPaginationCallback {

  private PaginationHelper paginationHelper;

  public DebitListPresenter(Context context) {
    super(context);
  }

  @Override
  protected void setupData() {
    // The null check makes the first page load only once. onRefresh and loadMore use the helper
    // without checking, so they need this to have run first.
    if (paginationHelper == null) {
      paginationHelper = new PaginationHelper(this, this);
      paginationHelper.onLoadMore();
    }
  }

  @Override
  public void onRefresh() {
    paginationHelper.onRefresh();
  }

  public void loadMore() {
    paginationHelper.onLoadMore();
  }

  @Override
  public void onLoadMoreData(int nextPage) {
    // A page number of 1 or less means a fresh load, so the old rows are dropped before the new
    // ones arrive. If no view is attached, the fetched items are discarded but the helper is still
    // updated.
    if (nextPage <= 1 && getView() != null) {
      getView().clearAll();
    }
    dataManager.getSuscriptionDebits(nextPage, new DefaultCallback.MultiplePaginationCache<Purchase>() {
      @Override
      public void onData(ArrayList<Purchase> purchases, Integer currentPage, Integer totalCount, Integer totalPages) {
        setPurchases(Purchase.fromList(purchases));
        paginationHelper.update(currentPage, totalCount, totalPages);
      }
    });
  }

  private void setPurchases(ArrayList<PurchaseLayer> purchaseLayers) {
    if (getView() != null) {
      getView().addItems(purchaseLayers);
    }
  }

  public void onPurchaseClick(PurchaseLayer purchaseLayer) {
    ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
      .setStringObject(purchaseLayer.getCaption())
      .setId(purchaseLayer.getId())
      .setResourceType("Purchase")
      .show();
  }
}
