package com.beldavik.util;

import android.util.DisplayMetrics;

import com.beldavik.Timp;

public class Metrics {

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Timp.getContext().getResources().getDisplayMetrics();
        // Scales by the logical display density, e.g. density 2.0 turns 10 dp into 20 px.
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Inverse of dpToPx, rounded, so a round trip can be off by one.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Timp.getContext().getResources().getDisplayMetrics();
        return Math.round(px / displayMetrics.density);
    }

}
