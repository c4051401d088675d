/*
 * Tracks page-by-page loading for a list and drives its loading and empty views. onLoadMore asks
 * the listener for the next page; the caller then reports paging data through update, which
 * records the page, marks the list complete after the last page and picks the empty view.
 * onRefresh resets progress and requests page 1.
 */
package com.beldavik.util;

import com.beldavik.view.section.BasePresenterActions;

public class PaginationHelper {


    private final OnPaginationCallback listener;
    private final BasePresenterActions loadingCallback;
    private OnEmptyCallback emptyCallback;

    private boolean allLoaded = false;
    private boolean isLoadingEnabled = true;
    private int lastLoadPage = 0;
    private Integer totalCount = 0;

    public PaginationHelper(OnPaginationCallback listener, BasePresenterActions loadingCallback) {
        this.listener = listener;
        this.loadingCallback = loadingCallback;
    }

    public PaginationHelper(OnPaginationCallback listener, BasePresenterActions loadingCallback, OnEmptyCallback emptyCallback) {
        this.listener = listener;
        this.loadingCallback = loadingCallback;
        this.emptyCallback = emptyCallback;
    }

    private void clear() {
        this.allLoaded = false;
        this.lastLoadPage = 0;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.isLoadingEnabled = loadingEnabled;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void onLoadMore() {
        if (!allLoaded) {
            if (isLoadingEnabled)
                loadingCallback.showLoadingView();
            // Pre-increment, so the first request after a reset is for page 1.
            listener.onLoadMoreData(++lastLoadPage);
        } else {
            if (isLoadingEnabled)
                loadingCallback.hideLoadingView();
        }

    }

    public void update(Integer currentPage, Integer totalCount, Integer totalPages) {
        // E.g. update(3, 45, 3) marks everything loaded, so later onLoadMore calls only hide the
        // loading view until onRefresh. Arguments are unboxed and must not be null.
        if (currentPage >= totalPages) allLoaded = true;
        setupEmptyState(totalCount);
        lastLoadPage = currentPage;
        if (isLoadingEnabled)
            loadingCallback.hideLoadingView();
    }

    public Boolean isEmpty() {
        // Stays false after onRefresh until update marks the last page loaded.
        return allLoaded && totalCount == 0;
    }

    private void setupEmptyState(Integer totalCount) {
        this.totalCount = totalCount;
        // A supplied OnEmptyCallback overrides the reported total when choosing the empty view.
        if (emptyCallback == null) {
            if (totalCount == 0) {
                loadingCallback.showEmptyView();
            } else {
                loadingCallback.hideEmptyView();
            }
        } else {
            if (emptyCallback.isEmpty()) {
                loadingCallback.showEmptyView();
            } else {
                loadingCallback.hideEmptyView();
            }
        }


    }

    public void onRefresh() {
        clear();
        onLoadMore();
    }

    public interface OnPaginationCallback {
        void onLoadMoreData(int page);
    }

    public interface OnEmptyCallback {
        Boolean isEmpty();
    }
}
