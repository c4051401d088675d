/*
 * Turns each incoming Firebase data message into a system notification. The title, body, image URL
 * and an optional JSON notification object are read from the data map; the JSON object, when
 * present, adds thumb-up and thumb-down buttons for action cards and selects the notification
 * channel by its action name. One random id per message serves as the posted notification id, the
 * PendingIntent request code and the hash stored in button extras. The notification is posted at
 * once and posted again under the same id with a large icon once the image has loaded.
 */
package com.beldavik.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beldavik.R;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.util.LogUtils;
import com.beldavik.view.section.splash.SplashActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d(LogUtils.Tag.PUSH, "NotificationReceived" + remoteMessage.toString());
        buildNotification(remoteMessage);
    }

    private void buildNotification(RemoteMessage remoteMessage) {
        // Each message draws a new random id, so pushes normally add notifications rather than
        // replace earlier ones.
        Integer notificationId = new Random().nextInt();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(getString(R.string.action_notification));
        // The notification id is the request code, so each push gets its own PendingIntent.
        // FLAG_ONE_SHOT lets it be sent once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        // All fields come from the data payload; a missing key gives null.
        String notificationJson = remoteMessage.getData().get("notification");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String imageUrl = remoteMessage.getData().get("image_url");

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Uses the sender's send time rather than the receive time.
        notificationBuilder.setWhen(remoteMessage.getSentTime());
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setOngoing(false);

        // Any failure reading the configured color is ignored and the default notification color
        // stays.
        try {
            AppConfigLayer appConfigLayer = DataManagerImpl.getInstance().getSettingsRepository().getAppConfigLayer();
            notificationBuilder.setColor(appConfigLayer.getColor());
        } catch (NullPointerException | ClassCastException | Resources.NotFoundException e) {
        }

        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        notificationBuilder.setContentIntent(pendingIntent);

        // Gson returns null for a null JSON string, so a message without the notification key gets
        // no buttons and the info channel.
        Notification notification = new Gson().fromJson(notificationJson, Notification.class);
        if (notification != null) {
            configCustomNotification(notificationBuilder, notification, notificationId);
        }

        sendNotification(notificationBuilder, notificationId,
                notification != null ? notification.getAction() : Notification.ActionTypes.info.name(), imageUrl);
    }

    private void configCustomNotification(NotificationCompat.Builder notificationBuilder, Notification notification, int notificationId) {

        // Only action cards get buttons; both carry the notification's id and the random id as
        // extras for SplashActivity.
        if (notification.isActionCard()) {

            Intent positiveIntent = new Intent(this, SplashActivity.class);
            // Positive and negative intents use different actions, so they stay separate
            // PendingIntents despite sharing this notification's request code.
            positiveIntent.setAction(getString(R.string.action_notification_positive));
            Bundle bundle = NotificationUtils.createBundle(notification, notificationId);
            positiveIntent.putExtras(bundle);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
            // this bundle.
            PendingIntent positivePendingIntent = PendingIntent.getActivity(this, notificationId, positiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action positiveAction = new NotificationCompat.Action(R.drawable.ic_thumb_up, notification.getPositiveButtonText(), positivePendingIntent);
            notificationBuilder.addAction(positiveAction);

            Intent negativeIntent = new Intent(this, SplashActivity.class);
            negativeIntent.setAction(getString(R.string.action_notification_negative));
            bundle = NotificationUtils.createBundle(notification, notificationId);
            negativeIntent.putExtras(bundle);

            PendingIntent negativePendingIntent = PendingIntent.getActivity(this, notificationId, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action negativeAction = new NotificationCompat.Action(R.drawable.ic_thumb_down, notification.getNegativeButtonText(), negativePendingIntent);
            notificationBuilder.addAction(negativeAction);
        }
    }

    private void sendNotification(final NotificationCompat.Builder notificationBuilder, final Integer notificationId, String action, String imageUrl) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the channel named after the action is tried, then
        // the info channel, and if neither exists no channel id is set. Channels are looked up
        // here, never created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(action);
            if (channel == null) {
                channel = notificationManager.getNotificationChannel(Notification.ActionTypes.info.name());
            }

            if (channel != null) {
                notificationBuilder.setChannelId(channel.getId());
            }
        }

        // Posted before the image loads so the notification appears without waiting on the
        // network.
        notificationManager.notify(notificationId, notificationBuilder.build());

        if (imageUrl != null) {
            try {

                if (!imageUrl.isEmpty()) {
                    // Glide loads asynchronously; empty URLs are skipped and an
                    // IllegalArgumentException from the request is ignored, leaving the
                    // notification without a large icon.
                    Glide.with(getApplicationContext()).asBitmap().apply(RequestOptions.centerCropTransform())
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    notificationBuilder.setLargeIcon(bitmap);
                                    // Reusing notificationId updates the already-posted
                                    // notification in place instead of adding a second one.
                                    notificationManager.notify(notificationId, notificationBuilder.build());
                                }
                            });
                }
            } catch (IllegalArgumentException e) {

            }
        }
    }
}
