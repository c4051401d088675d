/*
 * View contract that presenters drive: empty state, light and hard loading, snackbars by text or
 * resource id, a debug log, and finishing the app.
 */
package com.beldavik.view.section;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {
    void showEmptyView();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showHardLoading();

    void hideHardLoading();

    void showPublicLog(String message);

    void showLongSnackbar(String message);

    void showShortSnackbar(String message);

    void showLongSnackbar(int resId);

    void showShortSnackbar(int resId);


    void finishApp();
}
