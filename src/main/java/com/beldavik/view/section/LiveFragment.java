/*
 * Lightweight fragment base without a presenter. It restores and saves Icepick state, creates
 * analytics, holds the host activity as ToolbarManager while attached, and keeps EventBus
 * registration from onStart to onStop. Subclasses implement unbindViewHolder, which onDestroyView
 * calls so a view holder can release its bindings.
 */
package com.beldavik.view.section;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.util.LogUtils;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.helper.ToolbarManager;

import icepick.Icepick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class LiveFragment extends Fragment implements BackableFragment {

    protected ToolbarManager toolbarManager;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores any @State fields declared by subclasses. This instance is not retained, unlike
        // BaseFragment, so that state depends on the bundle.
        Icepick.restoreInstanceState(this, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any EventBusException is ignored, so onStart still completes.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            //ignored
        }
    }

    @Override
    public void onStop() {
        try {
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
            // If the host is not a ToolbarManager, the failed cast is only logged.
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
        try{
            // A NullPointerException is printed and swallowed so view teardown finishes. It can
            // come, for instance, from a holder that was never created or from a
            // FragmentViewHolder that is unbound twice.
            unbindViewHolder();
        } catch (NullPointerException ignore){
            ignore.printStackTrace();
        }
    }

    @Override
    public boolean onBackButton() {
        // By default the back press is not handled.
        return false;
    }

    protected void hideKeyboard() {
        EventBus.getDefault().post(new Events.OnHideKeyboard());
    }

    public void finishApp() {
        getActivity().finish();
    }

    /**
     * Subclasses release their view holder here, for example by calling FragmentViewHolder.unbind.
     */
    protected abstract void unbindViewHolder();
}
