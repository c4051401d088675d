/*
 * Contract for app-wide settings: colors, the minimum required version and logo URLs.
 */
package com.beldavik.model.data.layer;

public interface AppConfigLayer {
    Integer getColor();
    Integer getAccentColor();
    String getMinVersionRequired();
    String getNavigationLogoUrl();
    String getSplashLogoUrl();
}
