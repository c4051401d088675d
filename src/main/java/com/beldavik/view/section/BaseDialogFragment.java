/*
 * Drives a Mosby presenter from a DialogFragment's lifecycle: the delegate handles the presenter,
 * this class binds views from the subclass's layout, and initPresenter runs from
 * onActivityCreated. Loading uses the pull-to-refresh spinner when the layout has one and a
 * progress dialog otherwise, and the empty view is toggled only if the layout has it. A refresh
 * gesture goes straight to presenter.onRefresh. After onDestroy the presenter field is null, so
 * nothing may call into it from then on.
 */
package com.beldavik.view.section;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;
import com.beldavik.R;
import com.beldavik.view.components.EmptyView;

/**
 * MVP dialog base, the dialog counterpart of BaseFragment. The presenter is created and attached
 * when the view is created and runs its init right after; it is unbound from the event bus when
 * the dialog is destroyed. Snackbars go to the host activity's window, so they outlive the dialog.
 */
public abstract class BaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends DialogFragment implements BaseView, BaseMvpDelegateCallback<V, P> {
    /**
     * Both views are optional: a layout without them leaves these fields null, and every use below
     * checks for that.
     */
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    @BindView(R.id.emptyView)
    protected EmptyView emptyView;
    /**
     * Filled by the delegate through setPresenter; null before that and again after onDestroy.
     */
    protected P presenter;
    private FragmentMvpDelegate<V, P> mvpDelegate;
    private Unbinder unbinder;
    private ProgressDialog dialog;

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMvpDelegate makes the delegate on this first call, and later hooks reuse the same
        // one.
        getMvpDelegate().onCreate(savedInstanceState);
        // Made before any view exists, so showHardLoading and the loading fallback work whatever
        // the layout holds.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.generic_loading));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding has to come after inflation and before the listener setup, since the null check
        // reads the field just filled here.
        unbinder = ButterKnife.bind(this, view);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // presenter is read when the gesture happens, not when the listener is made,
                    // so the current presenter gets the call.
                    presenter.onRefresh();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPresenter in onActivityCreated relies on the presenter the delegate sets up here.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs after the subclass's onViewCreated, so whatever it builds there is ready when cached
     * data reaches the view synchronously.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached from this view before unbind clears the bound fields it may
        // still touch.
        getMvpDelegate().onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
        // The check covers a fragment that never got a presenter; the field is then nulled so
        // later calls cannot reach an unbound presenter.
        if (presenter != null) {
            presenter.unbind();
            presenter = null;
        }
    }

    @NonNull
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Generics are erased, so this cast cannot fail here; it only holds in use if the concrete
     * subclass really implements V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // Mosby keeps the presenter only for a retained fragment whose activity is being rebuilt
        // for a configuration change; a normal close or a missing activity gives false.
        FragmentActivity activity = getActivity();
        return getRetainInstance() && activity != null && activity.isChangingConfigurations();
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
        // The spinner is preferred for ordinary loading, while showHardLoading always uses the
        // blocking dialog.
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
        showSnackbar(message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showLongSnackbar(String message) {
        showSnackbar(message, Snackbar.LENGTH_LONG);
    }

    @Override
    public void showShortSnackbar(String message) {
        showSnackbar(message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showLongSnackbar(int resId) {
        showSnackbar(getString(resId), Snackbar.LENGTH_LONG);
    }

    @Override
    public void showShortSnackbar(int resId) {
        showSnackbar(getString(resId), Snackbar.LENGTH_SHORT);
    }

    /**
     * Skipped while the dialog is not attached to an activity.
     */
    private void showSnackbar(String message, int duration) {
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, duration).show();
        }
    }

    @Override
    public void finishApp() {
        // Ends the host activity, not just this dialog.
        getActivity().finish();
    }
}
