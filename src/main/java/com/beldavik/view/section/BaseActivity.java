package com.beldavik.view.section;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.beldavik.R;
import com.beldavik.events.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP activity base. Subclasses set their layout before calling super.onCreate, which creates the
 * presenter and then binds the views; the presenter's init follows once the window is attached.
 * While started it listens on the event bus, where it hides the keyboard on request.
 */
public abstract class BaseActivity<V extends BaseActivityView, P extends BasePresenter<V>> extends MvpActivity<V, P> implements BaseActivityView {

    private Unbinder unbinder;
    private ProgressDialog dialog;
    private Snackbar connectionSnackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.generic_loading));
    }

    /**
     * The presenter's init is posted on the window's view, so it runs once the window is attached:
     * after the subclass's onCreate has handed over the launch parameters, and with views that
     * can already animate when the first results arrive.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                presenter.initPresenter();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            //already registered
        }
    }

    @Override
    protected void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            //it's not registered
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Fragments post Events.OnHideKeyboard instead of reaching for the input method themselves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideKeyboard(Events.OnHideKeyboard event) {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Colours the app's entry in the recent-apps list. The task colour must be opaque, so any
     * alpha in the given colour is dropped.
     */
    @Override
    public void setTask(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(null, null, color | 0xFF000000));
        }
    }

    /**
     * Server error messages are shown in a dialog with one close button.
     */
    @Override
    public void showErrorMessage(String message) {
        new AlertDialog.Builder(this, R.style.DialogTheme)
                .setMessage(message)
                .setNeutralButton(R.string.generic_close, null)
                .show();
    }

    /**
     * Stays on screen until hideConnectionIssue; a second call while shown does nothing.
     */
    @Override
    public void showConnectionIssue() {
        if (connectionSnackbar == null) {
            connectionSnackbar = Snackbar.make(getContentView(), R.string.empty_state_no_connection, Snackbar.LENGTH_INDEFINITE);
            connectionSnackbar.show();
        }
    }

    @Override
    public void hideConnectionIssue() {
        if (connectionSnackbar != null) {
            connectionSnackbar.dismiss();
            connectionSnackbar = null;
        }
    }

    @Override
    public void showEmptyView() {
        //activities have no empty view of their own
    }

    @Override
    public void hideEmptyView() {
        //activities have no empty view of their own
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showHardLoading() {
        dialog.show();
    }

    @Override
    public void hideHardLoading() {
        dialog.dismiss();
    }

    @Override
    public void showPublicLog(String message) {
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLongSnackbar(String message) {
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(String message) {
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLongSnackbar(int resId) {
        Snackbar.make(getContentView(), resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(int resId) {
        Snackbar.make(getContentView(), resId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void finishApp() {
        finish();
    }

    private View getContentView() {
        return findViewById(android.R.id.content);
    }
}
