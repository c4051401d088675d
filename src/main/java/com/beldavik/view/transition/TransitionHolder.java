package com.beldavik.view.transition;

import android.support.transition.ChangeBounds;
import android.support.transition.ChangeImageTransform;
import android.support.transition.ChangeTransform;
import android.support.transition.TransitionSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared elements of one screen change. Each key is the transition name the next screen gives
 * its view, and each value is the view on the current screen that morphs into it. A new holder
 * is filled per click and handed, through ScreenSwitchEvent, to MainActivity's show methods.
 */
public class TransitionHolder {

    private final Map<String, View> sharedElements = new LinkedHashMap<>();

    /**
     * A second view under the same name replaces the first.
     */
    public void put(String transitionName, View view) {
        sharedElements.put(transitionName, view);
    }

    /**
     * Gives the target fragment a move transition for its shared elements and adds every held
     * view to the transaction. Views that are null or have no transition name of their own are
     * skipped, since the transaction cannot match them.
     */
    public static void setupFragmentAnimation(Fragment toFragment, TransitionHolder transitionHolder, FragmentTransaction ft) {
        toFragment.setSharedElementEnterTransition(moveTransition());
        toFragment.setSharedElementReturnTransition(moveTransition());

        for (Map.Entry<String, View> entry : transitionHolder.sharedElements.entrySet()) {
            View view = entry.getValue();
            if (view != null && ViewCompat.getTransitionName(view) != null) {
                ft.addSharedElement(view, entry.getKey());
            }
        }
    }

    private static TransitionSet moveTransition() {
        return new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
