/*
 * Holds a fragment's inflated layout and UI helpers apart from the fragment itself. The
 * constructor inflates the layout, binds optional views, sets up the toolbar through the host
 * activity, prepares a progress dialog and subscribes to theme colors. Callers then take the root,
 * optionally set a refresh callback, and use showLoading, hideLoading and showError during the
 * fragment's life. unbind must be called once when the view goes away, to remove the color
 * observers, dismiss the dialog and clear the bindings.
 */
package com.beldavik.view.section;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldavik.R;
import com.beldavik.model.data.ResourceError;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.LogUtils;
import com.beldavik.view.helper.ToolbarManager;

public abstract class FragmentViewHolder {
    /**
     * Optional bindings that are null when the layout lacks the id.
     */
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private Fragment fragment;
    private Context context;
    private View root;
    private Unbinder binder;
    private ToolbarManager toolbarManager;
    private ProgressDialog dialog;
    private OnRefresh refreshCallback;
    /**
     * The observers are kept in fields so that unbind can remove exactly these instances.
     */
    private Observer<Integer> primaryObserver;
    private Observer<Integer> primaryDarkObserver;
    private Observer<Integer> accentObserver;
    private Observer<Integer> accentDarkObserver;

    public FragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutId) {
        // Order matters: ButterKnife.bind fills toolbar and swipeRefreshLayout before setupToolbar
        // and the accent observer read them.
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.root = inflater.inflate(layoutId, container, false);
        this.binder = ButterKnife.bind(this, root);
        // The host activity must implement ToolbarManager; otherwise this cast throws
        // ClassCastException and construction fails.
        this.toolbarManager = (ToolbarManager) fragment.getActivity();
        setupToolbar();
        setLoadingDialog();
        setColorObservers();
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbarManager.setToolbar(toolbar);
            // getToolbarActionType runs inside the superclass constructor, so subclass overrides
            // must not depend on their own instance fields. BACK adds a back arrow and MENU a
            // burger button on top of setToolbar; any other type keeps the plain toolbar.
            switch (getToolbarActionType()) {
                case BACK:
                    toolbarManager.setToolbarWithBackButton(toolbar);
                    break;
                case MENU:
                    toolbarManager.setToolbarWithBurgerButton(toolbar);
                    break;
                default:
                    //do nothing
                    break;
            }
        }
    }

    private void setColorObservers() {
        // Observers follow the fragment's lifecycle and are removed in unbind. Handlers must
        // tolerate null views, and NullPointerExceptions are swallowed.
        primaryObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentPrimary(newColor);
                } catch (NullPointerException ignore){

                }
            }
        };
        // Because the fragment is the owner, LiveData also drops these observers when the fragment
        // is destroyed, even if unbind is never called.
        ThemeRepository.getInstance().getCurrentPrimary().observe(fragment, primaryObserver);
        primaryDarkObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentPrimaryDark(newColor);
                } catch (NullPointerException ignore){

                }
            }
        };
        ThemeRepository.getInstance().getCurrentPrimaryDark().observe(fragment, primaryDarkObserver);
        accentObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentAccent(newColor);
                } catch (NullPointerException ignore){

                }
            }
        };
        ThemeRepository.getInstance().getCurrentAcent().observe(fragment, accentObserver);
        accentDarkObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newColor) {
                try{
                    onColorCurrentAccentDark(newColor);
                } catch (NullPointerException ignore){

                }
            }
        };
        ThemeRepository.getInstance().getCurrentAccentDark().observe(fragment, accentDarkObserver);
    }

    public void onColorCurrentPrimary(Integer colorCurrentPrimary) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    public void onColorCurrentPrimaryDark(Integer colorCurrentPrimaryDark) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    /**
     * A null color fails on unboxing, and the observer wrapper catches that NullPointerException.
     */
    public void onColorCurrentAccent(Integer colorCurrentAccent) throws NullPointerException {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(colorCurrentAccent);
        }
    }

    public void onColorCurrentAccentDark(Integer colorCurrentAccentDark) throws NullPointerException {
        //set the value from the theme to its place in the ui
    }

    /**
     * Requires a layout with a toolbar, since toolbar is used here without a null check.
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    private void setSwipeToRefresh() {
        // Nothing is wired when the layout has no swipe layout or the callback is null.
        if (swipeRefreshLayout != null && refreshCallback != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The field is read at refresh time, so whichever callback is set at that
                    // moment runs.
                    FragmentViewHolder.this.refreshCallback.onRefresh();
                }
            });
        }
    }

    private void setLoadingDialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.generic_loading));
    }

    protected abstract ToolbarManager.ActionType getToolbarActionType();

    public View getRoot() {
        return root;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setRefreshCallback(OnRefresh refreshCallback) {
        this.refreshCallback = refreshCallback;
        setSwipeToRefresh();
    }

    /**
     * Call once per holder: binder is set to null, so a second call throws NullPointerException at
     * binder.unbind().
     */
    public void unbind() {
        LogUtils.d("unbinding");
        ThemeRepository.getInstance().getCurrentPrimary().removeObserver(primaryObserver);
        ThemeRepository.getInstance().getCurrentPrimaryDark().removeObserver(primaryDarkObserver);
        ThemeRepository.getInstance().getCurrentAcent().removeObserver(accentObserver);
        ThemeRepository.getInstance().getCurrentAccentDark().removeObserver(accentDarkObserver);
        dialog.dismiss();
        binder.unbind();
        binder = null;
    }

    public void showLoading() {
        // Same choice as in BaseFragment: the spinner if the layout has one, otherwise the dialog.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            dialog.dismiss();
        }
    }

    public void showError(ResourceError error) {

        // Builds a new dialog on each call, and the local name hides the progress dialog field.
        // The empty close listener still closes the dialog, as AlertDialog buttons do by default.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(error.getErrorMessage())
                .setNeutralButton(R.string.generic_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Callback that the owner supplies through setRefreshCallback for pull-to-refresh.
     */
    public interface OnRefresh {
        void onRefresh();
    }
}
