/*
 * Starts MyFirebaseMessagingService and MyFirebaseInstanceIDService by building them with
 * Robolectric and calling startCommand with an intent. The results are then checked through the
 * shadow NotificationManager or through the backend's list of registered devices. Setup launches
 * the app already signed in, so the refreshed token is registered for user "1". The push data
 * travels in intent extras: title and body, plus an optional notification JSON that carries an id
 * and an action, which produces an action card.
 */
package com.beldavik.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.splash.SplashActivity;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 25: a push message becomes a system notification that opens the app, and a new push token
 * registers the member's device with the backend. The services are started with an intent, as
 * the platform starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Obtained from AppRun.backend(); teardown closes the app before it stops this backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        AppRun.launchAsMember();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void pushMessageIsShownAsANotificationThatOpensTheApp() throws Exception {
        push(new Intent().putExtra("title", "Class moved").putExtra("body", "Pilates starts at 19:00 today"));
        // Fails unless exactly one notification was posted, then returns it.
        Notification shown = onlyNotification();
        assertEquals("Class moved", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pilates starts at 19:00 today", shown.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent; its shadow exposes the wrapped Intent, whose
        // component must be SplashActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void actionCardPushGetsButtonsThatNameItsNotification() throws Exception {
        push(actionCard("77"));
        Notification shown = onlyNotification();
        // An action card gets two buttons, with the positive one at index 0 and the negative one
        // at index 1.
        assertEquals(2, shown.actions.length);
        Intent positive = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.action_notification_positive), positive.getAction());
        // The id read back from the button's extras is the "77" put into the push JSON.
        assertEquals("77", NotificationUtils.getNotificationId(positive.getExtras()));
        Intent negative = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.action_notification_negative), negative.getAction());
    }

    @Test
    public void eachActionCardPushNamesItsOwnNotification() throws Exception {
        // Two cards with different ids; collecting the id from each notification's positive button
        // into a set proves that each button carries its own id, rather than both carrying one.
        push(actionCard("77"));
        push(actionCard("78"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> named = new HashSet<>();
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            named.add(NotificationUtils.getNotificationId(shadowOf(shown.actions[0].actionIntent).getSavedIntent().getExtras()));
        }
        assertEquals(new HashSet<>(Arrays.asList("77", "78")), named);
    }

    @Test
    public void newTokenRegistersTheMembersDevice() throws Exception {
        // The push service hands out a new token (the stand-in keeps it in these preferences),
        // then tells the app, which starts its instance id service.
        RuntimeEnvironment.getApplication().getSharedPreferences("instance_id", Context.MODE_PRIVATE)
                .edit().putString("token", "token-after-refresh").commit();
        // Flags 0 and start id 1 are passed, as for a first start.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent()).create().startCommand(0, 1);
        // Polls the backend until a device with the new token and user_id "1" appears, and then
        // checks that its platform is "android".
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonElement device : backend.devices()) {
                    if ("token-after-refresh".equals(device.getAsJsonObject().get("token").getAsString())
                            && "1".equals(device.getAsJsonObject().get("user_id").getAsString())) {
                        return "android".equals(device.getAsJsonObject().get("platform").getAsString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * The id is spliced into the JSON text as it is, so it must contain no quote or backslash.
     */
    private static Intent actionCard(String id) {
        return new Intent().putExtra("title", "A place is free").putExtra("body", "Take the place from the queue?")
                .putExtra("notification", "{\"id\":\"" + id + "\",\"action\":\"free_admission_after_queue\",\"text\":\"A place is free\"}");
    }

    private static void push(Intent data) {
        // Starts a fresh service instance for every push, as the platform would for each message.
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
    }

    /**
     * Asserts that the count is exactly one before taking index 0.
     */
    private static Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(shown);
        return shown;
    }
}
