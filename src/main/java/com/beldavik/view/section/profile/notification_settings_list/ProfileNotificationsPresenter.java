/*
 * Fetches the current user's subscriptions, then the notification settings of each one, and passes
 * every result to the view. Each settings response is wrapped in a NotificationSettingsLayer,
 * stored in notificationSettings and, if a view is attached, added to it. The stored list lets
 * later setupData calls resend everything at once instead of fetching again. Responses are kept
 * even when no view is attached, so a later resend still contains them.
 */
package com.beldavik.view.section.profile.notification_settings_list;

import android.content.Context;

import com.beldavik.model.data.layer.NotificationSettingsLayer;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class ProfileNotificationsPresenter extends BasePresenter<ProfileNotificationsView> {

    /**
     * Grows by one entry for each settings response, in the order the callbacks deliver them; it
     * is only appended to, never cleared.
     */
    private final ArrayList<NotificationSettingsLayer> notificationSettings = new ArrayList<>();
    /**
     * Stays null until the first subscriptions response; an empty response leaves it empty, so the
     * next setupData fetches again.
     */
    private ArrayList<Suscription> suscriptions;

    public ProfileNotificationsPresenter(Context context) {super(context);}

    @Override
    protected void setupData() {
        setupNotificationSettings();
    }

    private void setupNotificationSettings() {
        // Subscriptions are fetched only while none are held. Once a non-empty list is stored,
        // later setupData calls resend the kept entries instead.
        if (suscriptions == null || suscriptions.isEmpty()) {
            dataManager.getUserSuscriptions(dataManager.getCurrentUserId(), new DefaultCallback.MultipleCache<Suscription>() {
                @Override
                public void onData(ArrayList<Suscription> arrayListResponse) {
                    suscriptions = arrayListResponse;
                    for (Suscription suscription : arrayListResponse) {
                        // Starts one settings request per subscription; with three subscriptions,
                        // up to three separate onData calls each add one entry.
                        dataManager.getSuscriptionNotificationSettings(suscription.getId(), new DefaultCallback.SingleCache<NotificationSettings>() {
                            @Override
                            public void onData(NotificationSettings responseBody) {
                                setNotificationSettings(responseBody);
                            }
                        });
                    }
                }
            });
        } else {
            // A fresh ArrayList is passed, so the view gets a separate copy and not the
            // presenter's own list.
            setNotificationSettings(new ArrayList<>(notificationSettings));
        }
    }


    private void setNotificationSettings(ArrayList<NotificationSettingsLayer> notificationSettings) {
        if (getView() != null) getView().addNotificationSettings(notificationSettings);
    }

    private void setNotificationSettings(NotificationSettings notificationSettings) {
        NotificationSettingsLayer notificationSettingLay = new NotificationSettingsLayer(notificationSettings);
        // Stored before the view check, so the entry is kept for a later resend even when it
        // arrives while no view is attached.
        this.notificationSettings.add(notificationSettingLay);
        if (getView() != null) getView().addNotificationSettings(notificationSettingLay);
    }
}
