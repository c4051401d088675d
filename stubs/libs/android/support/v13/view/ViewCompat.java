// Stand-in for support-v13's ViewCompat: the called members hand on to support-compat's
// android.support.v4.view.ViewCompat.
package android.support.v13.view;

import android.content.res.ColorStateList;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setTransitionName(View view, String transitionName) {
        android.support.v4.view.ViewCompat.setTransitionName(view, transitionName);
    }

    public static void setBackgroundTintList(View view, ColorStateList tintList) {
        android.support.v4.view.ViewCompat.setBackgroundTintList(view, tintList);
    }
}
