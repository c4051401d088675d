/*
 * Calls the presenter makes on the notification list screen: appending preloaded items, toggling
 * the clear-all icon, clearing items or a system tray entry, and showing messages.
 */
package com.beldavik.view.section.notification_list;

import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface NotificationListView extends BaseView {

    void showPaymentRequiresAction();

    void addNotifications(ArrayList<NotificationLayer> notifications);

    void showClearAllIcon();

    void hideClearAllIcon();

    void clearSystemNotification(int selectedNotificationHash);

    void clearAll();

    void showNotificationRemovedMessage();
}
