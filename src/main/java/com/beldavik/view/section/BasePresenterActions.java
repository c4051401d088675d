/*
 * Presenter-side commands for empty state and loading, which BasePresenter forwards to its view.
 */
package com.beldavik.view.section;

public interface BasePresenterActions {

    void showEmptyView();

    void hideEmptyView();

    void showLoadingView();

    void hideLoadingView();

    void showHardLoadingView();

    void hideHardLoadingView();
}
