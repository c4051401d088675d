package com.beldavik.view.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Holds a value tied to a fragment's view. The reference is dropped once that fragment's view is
 * destroyed, so adapters and view holders do not outlive the views they point at; get() returns
 * null from then on.
 */
public class AutoClearedValue<T> {
    private T value;

    public AutoClearedValue(final Fragment fragment, T value) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        // Dispatched after the fragment's own onDestroyView, so the fragment can still release
        // the value there.
        fragmentManager.registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                        if (f == fragment) {
                            AutoClearedValue.this.value = null;
                            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                        }
                    }
                }, false);
        this.value = value;
    }

    public T get() {
        return value;
    }
}
