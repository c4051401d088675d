/*
 * Keeps the app's configuration as sent by the server. Gson fills the fields, DBFlow's BaseModel
 * stores the row, and save stores each nested Center first. The AppConfigLayer methods turn stored
 * text into Android values: they parse the custom color strings with Color.parseColor and read
 * logo URLs from the nested AppImage objects.
 */
package com.beldavik.model.data.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.layer.AppConfigLayer;

import java.util.ArrayList;

public class AppConfig extends BaseModel implements CommonBaseModel, AppConfigLayer {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("slug")
    private String slug;

    @SerializedName("removed")
    private Boolean removed;

    @SerializedName("apple_bundle")
    private String appleBundle;

    @SerializedName("apple_id")
    private String appleId;

    @SerializedName("android_bundle")
    private String androidBundle;

    /**
     * Must hold a string that Color.parseColor accepts, such as a #RRGGBB hex value, because
     * getColor parses it and getAccentColor falls back to it.
     */
    @SerializedName("custom_color")
    private String customColor;

    /**
     * Optional. When it is null or empty, getAccentColor uses customColor instead.
     */
    @SerializedName("custom_color_accent")
    private String customColorAccent;

    @SerializedName("app_banner")
    private AppImage appBanner;

    @SerializedName("app_logo_splash")
    private AppImage appLogoSplash;

    @SerializedName("app_logo_navigation")
    private AppImage appLogoNavigation;

    /**
     * Kept as text and returned unchanged through getMinVersionRequired.
     */
    @SerializedName("min_version_required")
    private String minVersionRequired;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Nested centers, which save stores one by one.
     */
    @SerializedName("centers")
    private ArrayList<Center> centers;

    public AppConfig() {
        //no-op
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public String getAppleBundle() {
        return appleBundle;
    }

    public void setAppleBundle(String appleBundle) {
        this.appleBundle = appleBundle;
    }

    public String getAppleId() {
        return appleId;
    }

    public void setAppleId(String appleId) {
        this.appleId = appleId;
    }

    public String getAndroidBundle() {
        return androidBundle;
    }

    public void setAndroidBundle(String androidBundle) {
        this.androidBundle = androidBundle;
    }

    public String getCustomColor() {
        return customColor;
    }

    public void setCustomColor(String customColor) {
        this.customColor = customColor;
    }

    public String getCustomColorAccent() {
        return customColorAccent;
    }

    public void setCustomColorAccent(String customColorAccent) {
        this.customColorAccent = customColorAccent;
    }

    public AppImage getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(AppImage appBanner) {
        this.appBanner = appBanner;
    }

    public AppImage getAppLogoSplash() {
        return appLogoSplash;
    }

    public void setAppLogoSplash(AppImage appLogoSplash) {
        this.appLogoSplash = appLogoSplash;
    }

    public AppImage getAppLogoNavigation() {
        return appLogoNavigation;
    }

    public void setAppLogoNavigation(AppImage appLogoNavigation) {
        this.appLogoNavigation = appLogoNavigation;
    }

    @Override
    public String getMinVersionRequired() {
        return minVersionRequired;
    }

    public void setMinVersionRequired(String minVersionRequired) {
        this.minVersionRequired = minVersionRequired;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ArrayList<Center> getCenters() {
        return centers;
    }

    public void setCenters(ArrayList<Center> centers) {
        this.centers = centers;
    }

    @Override
    public boolean save() {
        // Centers are saved before the config row, and a null list is skipped. The returned flag
        // reflects only this row's save.
        if (centers != null) {
            for (Center center : centers) {
                center.save();
            }
        }

        return super.save();
    }

    @Override
    public Integer getColor() {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // a malformed customColor fails here instead of giving a default.
        return Color.parseColor(this.getCustomColor());
    }

    @Override
    public Integer getAccentColor() {
        // The accent is used only when it is non-null and non-empty; otherwise the primary color
        // is returned. An accent of "" therefore yields the same value as getColor.
        return this.getCustomColorAccent() != null && !this.getCustomColorAccent().isEmpty() ? Color.parseColor(this.getCustomColorAccent()) : Color.parseColor(this.getCustomColor());
    }

    @Override
    public String getNavigationLogoUrl() {
        // appLogoNavigation must be set; a config without it throws here.
        return this.getAppLogoNavigation().getUrl();
    }

    @Override
    public String getSplashLogoUrl() {
        // appLogoSplash must be set; a config without it throws here.
        return this.getAppLogoSplash().getUrl();
    }
}
