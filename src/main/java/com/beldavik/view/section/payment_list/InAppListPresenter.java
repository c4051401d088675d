/*
 * Loads subscription payments page by page for InAppListView, and handles paying for a payment and
 * opening its details. Paging runs through a PaginationHelper created on the first setupData call,
 * which calls back onLoadMoreData with the page to fetch. Each response is converted to display
 * layers and appended to the view. Paying runs a TimpProcess behind a blocking loading view and
 * refreshes the list when it succeeds.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.manager.TimpProcess;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class InAppListPresenter extends BasePresenter<InAppListView> implements PaginationHelper.OnPaginationCallback {

  private PaginationHelper paginationHelper;

  public InAppListPresenter(Context context) {
    super(context);
  }

  @Override
  protected void setupData() {
    // Guarded so that the helper and the first-page load happen only once. onRefresh and loadMore
    // use the helper unchecked, so they need this to have run first.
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
    // Page 1 or lower is a fresh load, so the existing rows are cleared first.
    if (nextPage <= 1 && getView() != null) {
      getView().clearAll();
    }
    dataManager.getSuscriptionPayments(nextPage, new DefaultCallback.MultiplePaginationCache<SuscriptionPayment>() {
      @Override
      public void onData(ArrayList<SuscriptionPayment> suscriptionPayments, Integer currentPage, Integer totalCount, Integer totalPages) {
        setSuscriptionPayments(SuscriptionPayment.fromList(suscriptionPayments));
        paginationHelper.update(currentPage, totalCount, totalPages);
      }
    });
  }

  private void setSuscriptionPayments(ArrayList<SuscriptionPaymentLayer> suscriptionPayments) {
    if (getView() != null) {
      getView().addItems(suscriptionPayments);
    }
  }

  public void onPayInApp(Fragment fragment, SuscriptionPaymentLayer suscriptionPaymentLayer) {
    // The hard loading view stays up until TimpProcess reports back. Both callbacks hide it before
    // showing a result message, and on success onRefresh also fetches the list again.
    showHardLoadingView();
    new TimpProcess(fragment, getView(), suscriptionPaymentLayer.getId(),
      new TimpProcess.OnNewPurchaseCallback() {
        @Override
        public void onSuccess() {
          hideHardLoadingView();
          showShortSnackbar(R.string.info_message_payment_success);
          onRefresh();
        }

        @Override
        public void onFailure() {
          hideHardLoadingView();
          showShortSnackbar(R.string.info_message_payment_error);
        }
      }
    );
  }

  public void onSuscriptionPaymentDetails(SuscriptionPaymentLayer suscriptionPaymentLayer) {
    // Only entries whose resource type is Purchase open a web view, and they use the resource id
    // rather than the entry's own id. Other types do nothing, and calling equals on the literal
    // means a null type simply falls through.
    if ("Purchase".equals(suscriptionPaymentLayer.getResourceType())) {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
        .setId(suscriptionPaymentLayer.getResourceId())
        .setStringObject(suscriptionPaymentLayer.getCaption())
        .setResourceType("Purchase")
        .show();
    }
  }
}
