/*
 * Base presenter that holds the DataManager, EventBus and analytics instances and forwards UI
 * requests to its view only while one is attached. It subscribes itself to the default EventBus in
 * the constructor and turns connection, loading and server-error events into view calls. Only
 * views that are also BaseActivityView receive connection and error messages. Subclasses supply
 * setupData, which initPresenter runs when the fragment asks, and unbind ends the event
 * subscriptions.
 */
package com.beldavik.view.section;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.FragmentBackEvent;
import com.beldavik.events.OnServerError;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> implements BasePresenterActions {
    public final DataManager dataManager;
    public final EventBus eventBus;
    public final FirebaseAnalytics mFirebaseAnalytics;
    private final Context context;

    public BasePresenter(Context context) {
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        dataManager = DataManagerImpl.getInstance();
        eventBus = EventBus.getDefault();
        // Registration starts at construction, so events can arrive before any view attaches,
        // which is why each handler below checks for a view first. A failure to register is
        // ignored.
        try {
            eventBus.register(this);
        } catch (EventBusException ee) {
            //do nothing
        }
    }

    public Context getContext() {
        return context;
    }


    public void initPresenter() {
        try {
            // A NullPointerException from setupData is printed and swallowed; other exceptions
            // still reach the caller.
            setupData();
        } catch (NullPointerException ignored) {
            //ignored
            ignored.printStackTrace();
        }
    }

    protected abstract void setupData();

    @Subscribe
    public void onNoInternetConnectionEvent(Events.Connection.Lost noInternetConnectionEvent) {
        showConnectionIssue();
    }

    @Subscribe
    public void onRestoreInternetConnectionEvent(Events.Connection.Restored restoreInternetConnectionEvent) {
        hideConnectionIssue();
    }


    @Override
    public boolean isViewAttached() {
        // Attached here simply means a view reference is present.
        return (getView() != null);
    }


    protected void onBackButtonClick() {
        eventBus.post(new FragmentBackEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoadingChangeEvent(Events.Loading result) {
        if (result.isLoading()) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnServerErrorEvent(OnServerError serverError) {
        // Only activity-style views can show server errors; other views ignore the event.
        if (getView() != null && getView() instanceof BaseActivityView) {
            ((BaseActivityView) getView()).showErrorMessage(serverError.getMessage());
        }
    }

    @Override
    public void showEmptyView() {
        if (getView() != null) {
            getView().showEmptyView();
        }
    }

    @Override
    public void hideEmptyView() {
        if (getView() != null) {
            getView().hideEmptyView();
        }
    }

    @Override
    public void showLoadingView() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Override
    public void showHardLoadingView() {
        if (getView() != null) {
            getView().showHardLoading();
        }
    }

    @Override
    public void hideHardLoadingView() {
        if (getView() != null) {
            getView().hideHardLoading();
        }
    }

    protected void showConnectionIssue() {
        // Connection banners exist only on BaseActivityView views; other views skip the call.
        if (getView() != null && getView() instanceof BaseActivityView) {
            ((BaseActivityView) getView()).showConnectionIssue();
        }
    }

    protected void hideConnectionIssue() {
        if (getView() != null && getView() instanceof BaseActivityView) {
            ((BaseActivityView) getView()).hideConnectionIssue();
        }
    }

    protected void showPublicLog(String message) {
        // Public logs appear only when Timp.isDebug() is true and a view is attached.
        if (Timp.isDebug() && (getView() != null)) {
            getView().showPublicLog(message);
        }
    }

    protected void showLongSnackbar(String message) {
        if (getView() != null) {
            getView().showLongSnackbar(message);
        }
    }

    protected void showShortSnackbar(String message) {
        if (getView() != null) {
            getView().showShortSnackbar(message);
        }
    }

    protected void showLongSnackbar(int message) {
        if (getView() != null) {
            getView().showLongSnackbar(message);
        }
    }

    protected void showShortSnackbar(int message) {
        if (getView() != null) {
            getView().showShortSnackbar(message);
        }
    }

    /**
     * Called from the fragment's swipe-to-refresh; does nothing unless a subclass overrides it.
     */
    protected void onRefresh() {
    }

    protected void unbind() {
        // Called from BaseFragment.onDestroy; ends the subscriptions that began in the
        // constructor.
        eventBus.unregister(this);
    }

    protected void finishApp() {
        if (getView() != null) {
            getView().finishApp();
        }
    }
}
