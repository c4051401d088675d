/*
 * Drives paged loading of automatic purchases through a PaginationHelper, which calls back
 * onLoadMoreData with a page number. Each loaded page is appended to the view, and its paging
 * totals are passed back to the helper.
 */
package com.beldavik.view.section.auto_purchase_list;

import android.content.Context;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class AutoPurchaseListPresenter extends BasePresenter<AutoPurchaseListView> implements PaginationHelper.OnPaginationCallback {

    private PaginationHelper paginationHelper;

    public AutoPurchaseListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void setupData() {
        // The helper is created and the first page requested only once, so a repeated setup does
        // not reload; onRefresh and loadMore rely on this having run.
        if(paginationHelper==null){
            paginationHelper = new PaginationHelper(this,this);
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
    public void onLoadMoreData(int page) {
        dataManager.getAutoPurchases(page, new DefaultCallback.MultiplePaginationCache<Purchase>() {
            @Override
            public void onData(ArrayList<Purchase> objects, Integer currentPage, Integer totalCount, Integer totalPages) {
                // Items are appended before the helper learns the new page number and totals.
                setAutoPurchases(Purchase.fromList(objects));
                paginationHelper.update(currentPage,totalCount,totalPages);
            }
        });
    }

    private void setAutoPurchases(ArrayList<PurchaseLayer> purchaseLayers) {
        if(getView() != null){
            getView().addItems(purchaseLayers);
        }
    }
}
