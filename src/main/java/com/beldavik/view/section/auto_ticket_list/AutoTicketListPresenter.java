/*
 * Drives the auto-ticket list: it loads pages through a PaginationHelper, turns each page of
 * AutoTicket models into layers for the view, and handles cancelling a ticket. Loading starts in
 * setupData, and each fetched page updates the helper before its tickets are appended. A removal
 * that succeeds triggers onRefresh, which empties the view and restarts pagination. Analytics
 * events are logged when the presenter is built, when a ticket is clicked and when a removal is
 * confirmed.
 */
package com.beldavik.view.section.auto_ticket_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.model.AutoTicket;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class AutoTicketListPresenter extends BasePresenter<AutoTicketListView> implements PaginationHelper.OnPaginationCallback {

    private PaginationHelper paginationHelper;

    public AutoTicketListPresenter(Context context) {
        super(context);

        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AutoTicket");
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
    }

    @Override
    public void onRefresh() {
        this.clearAll();
        this.paginationHelper.onRefresh();
    }

    private void clearAll() {
        if (getView() != null) {
            this.getView().clearAllAutoTickets();
        }
    }

    @Override
    protected void setupData() {
        // The null check means setupData starts loading only once; later calls keep the existing
        // helper instead of requesting data again.
        if (this.paginationHelper == null) {
            this.paginationHelper = new PaginationHelper(this, this);
            this.paginationHelper.onLoadMore();
        }
    }

    @Override
    public void onLoadMoreData(int page) {
        this.dataManager.getAutoTickets(page, new DefaultCallback.MultiplePaginationCache<AutoTicket>() {
            @Override
            public void onData(ArrayList<AutoTicket> arrayList, Integer currentPage, Integer totalCount, Integer totalPages) {
                // The helper gets the page data returned with the result before the tickets reach
                // the view.
                paginationHelper.update(currentPage, totalCount, totalPages);
                setTickets(arrayList);
            }
        });
    }

    private void setTickets(ArrayList<AutoTicket> arrayList) {
        // Callbacks can arrive after the view is detached, so every view call here sits behind a
        // null check; with no view, the tickets are not shown.
        if (getView() != null) {
            this.getView().addAutoTickets(AutoTicket.fromList(arrayList));
        }
    }

    public void onLoadMoreCallback(int page) {
        this.paginationHelper.onLoadMore();
    }

    public void onAutoTicketClick(final AutoTicketLayer autoTicketLayer) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, autoTicketLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "auto_ticket_cancel_load");
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        // The layer answers asynchronously whether the ticket can be cancelled. True opens the
        // confirmation dialog and false opens the dialog saying it cannot be cancelled.
        autoTicketLayer.isCancelable(new Layer.OnRetrieveBooleanCallback() {
            @Override
            public void onStringRetrieved(Boolean booleano) {
                if (getView() != null) {
                    if (booleano) {
                        getView().showAutoTicketDeleteDialog(autoTicketLayer);
                    } else {
                        getView().showAutoTicketDeleteUnableDialog(autoTicketLayer);
                    }
                }
            }
        });
    }

    public void onRemoveAutoTicket(AutoTicketLayer autoTicketLayer) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, autoTicketLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "auto_ticket_cancel");
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        this.dataManager.removeAutoTicket(autoTicketLayer.getId(), new DefaultCallback.SingleCache<Void>() {
            @Override
            public void onData(Void object) {
                // After a successful removal, the whole list is cleared and pagination is
                // restarted through onRefresh, rather than a single row being removed.
                onRefresh();
            }
        });
    }
}
