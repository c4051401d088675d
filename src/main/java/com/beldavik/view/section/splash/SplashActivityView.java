/*
 * Callbacks SplashPresenter uses to drive the splash: logo, color reveal, forced-update prompt,
 * and hand-off to the main screen.
 */
package com.beldavik.view.section.splash;

import android.os.Bundle;

import com.beldavik.view.section.BaseActivityView;

public interface SplashActivityView extends BaseActivityView {
    void setLogo(String logoUrl);
    void goToMain(String deepLinking, String action, Bundle extras);
    void showMustUpdateApp();
    void setColor(Integer color, Boolean animationEnable);
}
