/*
 * Wraps one NotificationSettings model for the settings screen: getters read the cached model, and
 * each checkbox method sends a single changed flag to the data manager. The update call takes
 * eight flags in a fixed order: purchase confirm push and email, queue alert push and email,
 * cancelation alert push and email, then promo push and email. Each method fills only its own
 * position and leaves null in the other seven. When the reply arrives, the shared callback swaps
 * the cached model for it and tells the caller to refresh.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.network.DefaultCallback;

public class NotificationSettingsLayer extends Layer {

    /**
     * Replaced by the object delivered to onData after each update, so the getters reflect the
     * latest server copy rather than the one passed to the constructor.
     */
    private NotificationSettings notificationSettings;

    /**
     * The settings id becomes the base layer's id, so a null argument fails here with a
     * NullPointerException.
     */
    public NotificationSettingsLayer(NotificationSettings notificationSettings) {
        super(notificationSettings.getId());
        this.notificationSettings = notificationSettings;
    }

    /**
     * Notification Settings Checkbox
     */

    public boolean getPurchaseConfirmPush() {
        return notificationSettings.getPurchaseConfirmPush();
    }

    public void purchaseConfirmPushCheckBox(boolean isChecked, OnUpdate callback) {
        // The second argument is the purchase confirm push flag. Ticking this box sends the id,
        // true, seven nulls and the callback, which is the pattern every checkbox method below
        // follows.
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , isChecked
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getPurchaseConfirmEmail() {
        return notificationSettings.getPurchaseConfirmEmail();
    }

    public void purchaseConfirmEmailCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , isChecked
                , null
                , null
                , null
                , null
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getQueueAlertPush() {
        return notificationSettings.getQueueAlertPush();
    }

    /**
     * The third position is the queue alert push flag; moving isChecked to another slot would
     * change a different setting.
     */
    public void queuePushCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , isChecked
                , null
                , null
                , null
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getQueueAlertEmail() {
        return notificationSettings.getQueueAlertEmail();
    }

    public void queueEmailCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , null
                , isChecked
                , null
                , null
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getCancelationAlertPush() {
        return notificationSettings.getCancelationAlertPush();
    }

    public void cancelPushCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , null
                , null
                , isChecked
                , null
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getCancelationAlertEmail() {
        return notificationSettings.getCancelationAlertEmail();
    }

    public void cancelEmailCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , null
                , null
                , null
                , isChecked
                , null
                , null
                , getDefaultCallback(callback));
    }

    public boolean getPromoPush() {
        return notificationSettings.getPromoPush();
    }

    public void promoPushCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , null
                , null
                , null
                , null
                , isChecked
                , null
                , getDefaultCallback(callback));
    }

    public boolean getPromoEmail() {
        return notificationSettings.getPromoEmail();
    }

    public void promoEmailCheckBox(boolean isChecked, OnUpdate callback) {
        getDataManager().setNotificationSettings(notificationSettings.getId()
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , isChecked
                , getDefaultCallback(callback));
    }

    /**
     * Builds a fresh callback per request. onData replaces the cached settings before notifying,
     * so a listener that re-reads the getters sees the new values.
     */
    private DefaultCallback.SingleCache<NotificationSettings> getDefaultCallback(final OnUpdate callback) {
        return new DefaultCallback.SingleCache<NotificationSettings>() {
            @Override
            public void onData(NotificationSettings object) {
                NotificationSettingsLayer.this.notificationSettings = object;
                callback.onModelTransformerUpdated();
            }
        };
    }

    public interface OnRetrieveBranchBuilding {

        void onRetrieveBranchBuilding(BranchBuildingLayer resource);

    }

    /**
     * Looks up the branch building by the subscription id held in the cached settings and hands
     * the model object straight to the listener, which compiles only because BranchBuilding is
     * usable as a BranchBuildingLayer.
     */
    public void getBranchBuildingInfo(final OnRetrieveBranchBuilding callback) {
        getDataManager().getBranchBuildingBySuscriptionId(notificationSettings.getSuscriptionId(), new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding object) {
                callback.onRetrieveBranchBuilding(object);
            }
        });
    }

}
