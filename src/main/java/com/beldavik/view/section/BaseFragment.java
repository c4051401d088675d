/*
 * Base for presenter-driven fragments. It inflates the subclass layout, binds optional views,
 * wires swipe-to-refresh to the presenter, and forwards loading, empty-state and snackbar requests
 * to the UI. On each view creation it either initializes the presenter or restores the view,
 * depending on a flag kept in saved state and in the retained instance. It then follows theme
 * colors from ThemeRepository until the view is destroyed. EventBus registration spans onStart to
 * onStop, and the presenter is unbound and dropped in onDestroy.
 */
package com.beldavik.view.section;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.LogUtils;
import com.beldavik.view.components.EmptyView;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.helper.ToolbarManager;

import icepick.Icepick;
import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements BaseView, BackableFragment {
    /**
     * Set once the presenter has run initPresenter. Icepick saves it, and the retained instance
     * also keeps it across configuration changes, so initView can skip a second setup.
     */
    @State
    Boolean presenterInitialized = false;
    /**
     * These three bindings stay null when the layout lacks the id, and each use in this class
     * checks for that before touching them.
     */
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    @BindView(R.id.emptyView)
    protected EmptyView emptyView;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Host activity cast in onAttach; it is null before attach, after detach, or when the activity
     * is not a ToolbarManager.
     */
    protected ToolbarManager toolbarManager;
    protected FirebaseAnalytics mFirebaseAnalytics;
    private Unbinder unbinder;
    /**
     * Root of the inflated layout, used as the Snackbar anchor; null until onCreateView runs.
     */
    private View view;
    private ProgressDialog dialog;

    /**
     * Layout inflated in onCreateView; it may include the swipeRefreshLayout, emptyView and
     * toolbar ids that the optional bindings look for.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores @State fields such as presenterInitialized before anything reads them.
        Icepick.restoreInstanceState(this, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The fragment instance survives configuration changes, so the presenter and fields
        // persist while only the view is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutRes(), container, false);
        // Fallback loading UI for layouts without a swipeRefreshLayout; hard loading always uses
        // it. Made with each view, so it belongs to the activity that shows this view.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.generic_loading));
        // Binding must come after inflation and before the toolbar and refresh checks, which read
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        if (toolbar != null) {
            // Relies on onAttach having set toolbarManager from the host activity.
            toolbarManager.setToolbar(toolbar);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh is handed to the presenter, whose default onRefresh does
                    // nothing.
                    presenter.onRefresh();
                }
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Each observer uses this fragment as lifecycle owner. Because the instance is retained
        // and this method runs for every new view, onDestroyView removes them so they don't stack
        // up as duplicates.
        ThemeRepository.getInstance().getCurrentPrimary().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                // Subclass handlers may touch views that are gone, so a NullPointerException is
                // swallowed rather than crashing on a theme change.
                try{
                    onColorCurrentPrimary(newColor);
                } catch (NullPointerException ignore){

                }
            }
        });
        ThemeRepository.getInstance().getCurrentPrimaryDark().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentPrimaryDark(newColor);
                } catch (NullPointerException ignore){

                }
            }
        });
        ThemeRepository.getInstance().getCurrentAcent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentAccent(newColor);
                } catch (NullPointerException ignore){

                }
            }
        });
        ThemeRepository.getInstance().getCurrentAccentDark().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentAccentDark(newColor);
                } catch (NullPointerException ignore){

                }
            }
        });
        ThemeRepository.getInstance().getDefaultPrimary().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                // Unlike the other four handlers, this one does not catch a NullPointerException.
                onColorDefaultPrimary(newColor);
            }
        });
    }

    /**
     * Theme hooks for subclasses to paint their views; only the accent hook does anything by
     * default.
     */
    public void onColorCurrentPrimary(Integer colorCurrentPrimary) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    public void onColorCurrentPrimaryDark(Integer colorCurrentPrimaryDark) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    public void onColorCurrentAccent(Integer colorCurrentAccent) throws NullPointerException {
        // The accent color drives the refresh spinner. A null color fails on unboxing, and the
        // observer wrapper swallows that NullPointerException.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(colorCurrentAccent);
        }
    }

    public void onColorCurrentAccentDark(Integer colorCurrentAccentDark) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    public void onColorDefaultPrimary(Integer colorDefaultPrimary) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    protected void initView() {
        // Setup runs when a presenter exists and either the subclass opts out of new init (the
        // default) or setup has not run yet. Example: supportsNewInit() is true and
        // presenterInitialized comes back true after rotation, giving false || false, so
        // restoreView runs instead. With no presenter, restoreView always runs.
        if (presenter != null && (!supportsNewInit() || !presenterInitialized)) {
            presenter.initPresenter();
            presenterInitialized = true;
        } else {
            restoreView();
        }
    }

    /**
     * Hook for subclasses to rebuild UI from retained state when setup is skipped.
     */
    protected void restoreView() {
        //do nothing to restore some other stuff
    }

    /**
     * Subclasses return true so that initPresenter runs only once per retained instance instead of
     * on every view creation.
     */
    protected Boolean supportsNewInit() {
        return false;
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration covers the started period, and any EventBusException is ignored so
            // onStart still completes.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            //ignored
        }
    }

    @Override
    public void onStop() {
        try {
            // Unregistering mirrors onStart and happens before super.onStop; failures are ignored.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            //it's not registered
        }
        super.onStop();
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // If the host is not a ToolbarManager, the failed cast is only logged and
            // toolbarManager stays unset.
            toolbarManager = (ToolbarManager) context;
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        toolbarManager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views back to null, so any later view call has to tolerate null views, as
        // the checks in this class do.
        unbinder.unbind();
        // The presenter no longer reaches this view, so a load that ends later can't hide its dialog.
        dialog.dismiss();
        // These removals match the five observe calls made in onViewCreated.
        ThemeRepository.getInstance().getCurrentPrimary().removeObservers(this);
        ThemeRepository.getInstance().getCurrentPrimaryDark().removeObservers(this);
        ThemeRepository.getInstance().getCurrentAcent().removeObservers(this);
        ThemeRepository.getInstance().getCurrentAccentDark().removeObservers(this);
        ThemeRepository.getInstance().getDefaultPrimary().removeObservers(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup waits for onDestroy rather than onDestroyView, because the retained
        // instance keeps the presenter across view recreation. unbind ends its EventBus
        // subscriptions.
        if (presenter != null) {
            presenter.unbind();
            presenter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button counts as back: the presenter posts a FragmentBackEvent
                // and the item is consumed.
                presenter.onBackButtonClick();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Light loading prefers the swipe spinner and falls back to the progress dialog.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            dialog.dismiss();
        }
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
        // A snackbar needs an anchor view, so calls made before onCreateView are dropped.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLongSnackbar(String message) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showShortSnackbar(String message) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLongSnackbar(int messageId) {
        if (view != null) {
            Snackbar.make(view, messageId, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showShortSnackbar(int messageId) {
        if (view != null) {
            Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onBackButton() {
        return false;
    }

    protected void hideKeyboard() {
        // Posts an event instead of touching the keyboard directly; a subscriber to OnHideKeyboard
        // does the work.
        EventBus.getDefault().post(new Events.OnHideKeyboard());
    }

    @Override
    public void finishApp() {
        // Requires an attached fragment, since getActivity() is used directly.
        getActivity().finish();
    }
}
