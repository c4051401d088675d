/*
 * Lets the presenter append notification settings to the screen, either one entry or a whole list
 * at a time.
 */
package com.beldavik.view.section.profile.notification_settings_list;

import com.beldavik.model.data.layer.NotificationSettingsLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface ProfileNotificationsView extends BaseView {
    void addNotificationSettings(NotificationSettingsLayer notificationSettings);

    void addNotificationSettings(ArrayList<NotificationSettingsLayer> notificationSettings);
}
