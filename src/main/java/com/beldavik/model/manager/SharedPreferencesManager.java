/*
 * Wraps three Android SharedPreferences files behind a lazily created singleton: a user store for
 * center, branch building, device id and tooltip flags, an app store for push token and theme
 * colors, and a TimpPreferences store that is only read and cleared. getInstance must run before
 * any accessor, because the static preference handles are assigned only in the private
 * constructor. Setters write with apply, so new values are visible in memory at once, while the
 * two clear methods use commit and finish writing before they return.
 */
package com.beldavik.model.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.beldavik.Timp;
import com.beldavik.model.data.model.AccessToken;

public class SharedPreferencesManager {

    public static final String CURRENT_BRANCH_BUILDING_ID = "currentBranchBuildingId";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEFAULT_CENTER_ID = "defaultCenterId";
    public static final String ACCENT_COLOR = "accentColor";
    public static final String PRIMARY_COLOR = "mainColor";
    public static final String PUSH_TOKEN = "pushToken";


    /**
     * Static handles shared by the single instance; they stay null until the constructor runs.
     */
    private static SharedPreferencesManager preferencesManager;
    private static SharedPreferences sharedUserPreferences;
    private static SharedPreferences sharedAppPreferences;
    private static SharedPreferences sharedPreviousPreferences;
    private Integer deviceId;

    private SharedPreferencesManager() {
        sharedUserPreferences = Timp.getContext().getSharedPreferences("TimpUserPreferences", Context.MODE_PRIVATE);
        sharedAppPreferences = Timp.getContext().getSharedPreferences("TimpAppPreferences", Context.MODE_PRIVATE);
        sharedPreviousPreferences = Timp.getContext().getSharedPreferences("TimpPreferences", Context.MODE_PRIVATE);
    }

    /**
     * synchronized makes two threads racing on the first call still share one instance.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        if (preferencesManager == null) {
            preferencesManager = new SharedPreferencesManager();
        }
        return preferencesManager;
    }

    /**
     * Builds a token only when all three keys exist; if any one is missing the result is null,
     * never a half-filled token.
     */
    @Nullable
    public AccessToken getPreviousAccessToken() {
        if (sharedPreviousPreferences.contains("accessTokenId") &&
                sharedPreviousPreferences.contains("accessTokenSerial") &&
                sharedPreviousPreferences.contains("userId")) {
            AccessToken accessToken = new AccessToken();
            accessToken.setId(sharedPreviousPreferences.getString("accessTokenId", null));
            accessToken.setSerial(sharedPreviousPreferences.getString("accessTokenSerial", null));
            accessToken.setResourceId(sharedPreviousPreferences.getString("userId", null));
            return accessToken;
        } else {
            return null;
        }
    }

    public void clearPrevious() {
        sharedPreviousPreferences.edit().clear().commit();
    }

    /**
     * Reads literal keys from the TimpPreferences file; its "deviceId" is a separate value from
     * the user store's DEVICE_ID entry.
     */
    public String getPreviousDeviceId() {
        return sharedPreviousPreferences.getString("deviceId", null);
    }

    public String getPreviousCurrentCenterId() {
        return sharedPreviousPreferences.getString("lastSelectedCenterId", null);
    }

    public String getPushToken() {
        return sharedAppPreferences.getString(PUSH_TOKEN, null);
    }

    public void setPushToken(String token) {
        sharedAppPreferences.edit().putString(PUSH_TOKEN, token).apply();
    }

    /**
     * Returns 0 when nothing was stored, so callers cannot tell an unset color from a stored 0;
     * the accent color works the same way.
     */
    public Integer getPrimaryColor() {
        return sharedAppPreferences.getInt(PRIMARY_COLOR, 0);
    }

    public void setPrimaryColor(int color) {
        sharedAppPreferences.edit().putInt(PRIMARY_COLOR, color).apply();
    }


    public Integer getAccentColor() {
        return sharedAppPreferences.getInt(ACCENT_COLOR, 0);
    }

    public void setAccentColor(int color) {
        sharedAppPreferences.edit().putInt(ACCENT_COLOR, color).apply();
    }

    public String getCurrentCenter() {
        return sharedUserPreferences.getString(DEFAULT_CENTER_ID, null);
    }

    public void setCurrentCenter(String centerId) {
        sharedUserPreferences.edit().putString(DEFAULT_CENTER_ID, centerId).apply();
    }

    public String getDeviceId() {
        return sharedUserPreferences.getString(DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        sharedUserPreferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    /**
     * Each constant's name() is its preference key, so renaming one makes its earlier flag
     * unreadable.
     */
    public enum Tooltip { NEW_BOOKING, BRANCH_BUILDING_SWITCH }

    /**
     * Defaults to true until setTooltip stores false; for example NEW_BOOKING reads true on first
     * run, false after setTooltip(NEW_BOOKING), and true again only after clearuserData.
     */
    public Boolean getTooltip(Tooltip tooltip) {
        return sharedUserPreferences.getBoolean(tooltip.name(), true);
    }

    public void setTooltip(Tooltip tooltip) {
        sharedUserPreferences.edit().putBoolean(tooltip.name(), false).apply();
    }

    public String getCurrentBranchBuldingId() {
        return sharedUserPreferences.getString(CURRENT_BRANCH_BUILDING_ID, null);
    }

    public void setCurrentBranchBuldingId(String branchBuildingId) {
        sharedUserPreferences.edit().putString(CURRENT_BRANCH_BUILDING_ID, branchBuildingId).apply();
    }

    /**
     * Clears only the user store, so center, branch building, device id and tooltip flags reset,
     * while push token and colors in the app store remain.
     */
    public void clearuserData() {
        sharedUserPreferences.edit().clear().commit();
    }

    /**
     * Exposes the user store directly; writes through it use the same keys as the accessors above.
     */
    public SharedPreferences getSharedUserPreferences() {
        return sharedUserPreferences;
    }
}
