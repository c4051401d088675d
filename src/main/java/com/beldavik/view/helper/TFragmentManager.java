/*
 * Host contract used by TFragmentTransaction for back-stack clearing, its support fragment
 * manager, and the tag naming back-stack entries.
 */
package com.beldavik.view.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface TFragmentManager
{
    void cleanAllBackStack();

    void cleanIntermediateBackStack();

    void removeLastFragment();

    FragmentManager getSupportFragmentManager();

    String getTag();

    Fragment getCurrentFragment();
}
