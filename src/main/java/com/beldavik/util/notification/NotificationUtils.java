/*
 * Packs and reads the two extras that tie a notification button intent to the server notification
 * id and the posted notification's id.
 */
package com.beldavik.util.notification;

import android.os.Bundle;

import com.beldavik.model.data.model.Notification;

public class NotificationUtils {

    public final static String EXTRA_NOTIFICATION_ID = "extraNotificationId";
    public final static String EXTRA_NOTIFICATION_HASH = "extraNotificationHash";

    public static Bundle createBundle(Notification mNotification, int mNotificationHash) {
        Bundle bundle = new Bundle();
        // The id comes from the parsed notification; the hash is the local notification id.
        bundle.putString(EXTRA_NOTIFICATION_ID, mNotification.getId());
        bundle.putInt(EXTRA_NOTIFICATION_HASH, mNotificationHash);
        return bundle;
    }

    public static Integer getNotificationHash(Bundle bundle) {
        // getInt returns 0 when the extra is missing.
        return bundle.getInt(EXTRA_NOTIFICATION_HASH);
    }

    public static String getNotificationId(Bundle bundle) {
        return bundle.getString(NotificationUtils.EXTRA_NOTIFICATION_ID);
    }
}
