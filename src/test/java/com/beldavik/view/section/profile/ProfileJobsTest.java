/*
 * Tests of the member's profile, launched as a member in setUp and reached, as a member would, by
 * tapping the drawer's header and then a profile row. Each test acts on the screen through tap(),
 * which runs the main looper first, and then checks both what is shown and what the backend now
 * holds, read through DataManagerImpl by currentUserFromBackend, settingsFromBackend and logIn.
 * Those readers hand a one-element array to a callback and wait until it is filled. The avatar
 * test drives the image chooser and the crop activity by hand and compares the uploaded file byte
 * for byte, fetched with download().
 */
package com.beldavik.view.section.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.data.model.User;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.profile.data.ProfileDataFragment;
import com.beldavik.view.section.profile.notification_settings_list.ProfileNotificationsFragment;
import com.beldavik.view.section.profile.password.ProfilePasswordFragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 26 to 29: the member's profile, editing its data and avatar, changing the password and the
 * notification settings per subscription, each reached from the drawer's member header and the
 * profile's rows as a member taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        // Shared by the tests and replaced in the empty-name test when the app is launched again.
        main = AppRun.launchAsMember();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void profileShowsTheMembersNameAndEmail() throws Exception {
        final ProfileFragment profile = openProfile();
        // Looked for in the profile's own views: the drawer's header also names the member.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(profile.getView(), "Laura Vidal") != null
                        && AppRun.findText(profile.getView(), "laura@example.com") != null;
            }
        });
    }

    @Test
    public void editedPhoneIsSavedAndShown() throws Exception {
        openProfileRow(R.id.tableRowProfileInfoData, ProfileDataFragment.class);
        // The current phone showing means the data screen has loaded before its rows are tapped.
        AppRun.waitForText(main, "+34 600 000 001");
        tap(R.id.tableRowProfileInfoPhone);
        // The tap opens the phone dialog, the latest one shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("+34 611 222 333");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_user_profile_modified)));
        assertNotNull(AppRun.waitForText(main, "+34 611 222 333"));
        // The backend read confirms the new phone was stored, not only displayed.
        assertEquals("+34 611 222 333", currentUserFromBackend().getPhone());
    }

    @Test
    public void emptyNameIsRefusedAndTheAppStartsAgainWithTheOldName() throws Exception {
        openProfileRow(R.id.tableRowProfileInfoData, ProfileDataFragment.class);
        AppRun.waitForText(main, "+34 600 000 001");
        tap(R.id.tableRowProfileInfoName);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.textInputEditTextRowDialogEditName)).setText("");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The refusal shows as a dialog line ending in a line break.
        assertNotNull(AppRun.waitForDialogText("The name is required\n"));

        AppRun.close();
        // Launched with AppRun.launch rather than launchAsMember; the feed must still open, and
        // the header must still show the old name.
        main = AppRun.launch();
        AppRun.waitForScreen(main, FeedFragment.class);
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigationView);
        // The header shows only the first name, while the profile shows "Laura Vidal".
        assertEquals("Laura", ((TextView) drawer.getHeaderView(0).findViewById(R.id.textViewNavigationHeaderUserName)).getText().toString());
    }

    /**
     * Native graphics mode makes the bitmap, its PNG file and the crop work on real pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        openProfileRow(R.id.tableRowProfileInfoData, ProfileDataFragment.class);
        AppRun.waitForText(main, "+34 600 000 001");
        // A 300 by 200 red PNG in the cache directory stands as the image the member picks.
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The member taps the camera button and picks the image in the chooser.
        tap(R.id.buttonProfileDataImage);
        ShadowActivity shadow = shadowOf(main);
        // The first activity started for a result is the chooser; its result carries the picked
        // file's Uri.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The crop screen opens on it; the member confirms the crop.
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        // The second activity started for a result must be the crop screen.
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Robolectric does not run started activities, so the crop activity is built from the
        // recorded intent and set up here.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        AppRun.findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's result intent is handed back to the main activity as the crop screen's
        // result.
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, cropped);

        // The cropped file went to /uploads and the member's avatar now points at it.
        final String[] avatar = new String[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                avatar[0] = currentUserFromBackend().getThumbUrl();
                // The backend gives no avatar URL under /files/avatars/ until the upload is
                // stored, so the wait goes on until one appears.
                return avatar[0] != null && avatar[0].contains("/files/avatars/");
            }
        });
        File croppedFile = new File(CropImage.getActivityResult(cropped).getUri().getPath());
        // The stored name matches the cropped file, and the bytes served at that URL match the
        // file's bytes.
        assertTrue(avatar[0].endsWith("/" + croppedFile.getName()));
        assertArrayEquals(Files.readAllBytes(croppedFile.toPath()), download(avatar[0]));
    }

    @Test
    public void changedPasswordLetsTheMemberLogInWithIt() throws Exception {
        openProfileRow(R.id.tableRowProfilePassword, ProfilePasswordFragment.class);
        // MEMBER_PASSWORD is the member's current password; the new one is typed twice as asked.
        fillPasswordForm(AppRun.MEMBER_PASSWORD, "newSecret456");
        tap(R.id.buttonProfileDataConfirmAction);
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_profile_password_success)));
        // A fresh login with the new password must give a token.
        assertNotNull(logIn("newSecret456"));
    }

    @Test
    public void wrongCurrentPasswordIsRefusedWithTheBackendsMessage() throws Exception {
        openProfileRow(R.id.tableRowProfilePassword, ProfilePasswordFragment.class);
        fillPasswordForm("not-my-password", "newSecret456");
        tap(R.id.buttonProfileDataConfirmAction);
        // The backend's refusal is shown in the activity's error dialog, one line per error.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && AppRun.findText(dialog.getWindow().getDecorView(), "The current password is not right\n") != null;
            }
        });
        // After the refusal the old password must still log in.
        assertNotNull(logIn(AppRun.MEMBER_PASSWORD));
    }

    @Test
    public void promoPushTurnedOnIsSavedForTheSubscription() throws Exception {
        final ProfileNotificationsFragment screen = openProfileRow(R.id.tableRowProfileNotificationSettings, ProfileNotificationsFragment.class);
        // The subscription's row, titled with its branch building.
        AppRun.waitForText(screen.getView(), "Art Move Studio Centre");
        CheckBox promoPush = (CheckBox) screen.getView().findViewById(R.id.checkBoxProfileNotificationsPromoPush);
        // Promo push starts off, so the click turns it on.
        assertFalse(promoPush.isChecked());
        promoPush.performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The wait ends only when the backend reports promo push on for subscription "1".
                return settingsFromBackend("1").getPromoPush();
            }
        });
    }

    // * * * the member's way in

    /** The drawer's member header, as the member taps it. */
    private ProfileFragment openProfile() throws Exception {
        // The drawer's member header opens the profile.
        tap(R.id.viewNavigationViewHeaderUser);
        return AppRun.waitForScreen(main, ProfileFragment.class);
    }

    private <F extends Fragment> F openProfileRow(int row, Class<F> screen) throws Exception {
        openProfile();
        tap(row);
        return AppRun.waitForScreen(main, screen);
    }

    /** Taps a view of the main window; the looper runs first, as between a member's taps. */
    private void tap(int id) {
        // Pending main-looper work runs first, so views and dialogs from the previous step exist
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
    }

    private void fillPasswordForm(String current, String next) {
        ((EditText) main.findViewById(R.id.editTextProfileDataOldPassword)).setText(current);
        ((EditText) main.findViewById(R.id.editTextProfileDataNewPassword)).setText(next);
        ((EditText) main.findViewById(R.id.editTextProfileDataNewPasswordAgain)).setText(next);
    }

    // * * * the next read, through the app's own DataManagerImpl

    private User currentUserFromBackend() throws Exception {
        // A one-element array lets the anonymous callback hand the user back to this method.
        final User[] user = new User[1];
        DataManagerImpl.getInstance().getCurrentUser(true, new DefaultCallback.SingleCache<User>() {
            @Override
            public void onData(User data) {
                user[0] = data;
            }
        });
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user[0] != null;
            }
        });
        return user[0];
    }

    /**
     * Same pattern as currentUserFromBackend, for one subscription's notification settings.
     */
    private NotificationSettings settingsFromBackend(String suscriptionId) throws Exception {
        final NotificationSettings[] settings = new NotificationSettings[1];
        DataManagerImpl.getInstance().getSuscriptionNotificationSettings(suscriptionId, new DefaultCallback.SingleCache<NotificationSettings>() {
            @Override
            public void onData(NotificationSettings data) {
                settings[0] = data;
            }
        });
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return settings[0] != null;
            }
        });
        return settings[0];
    }

    /**
     * Logs in as MEMBER_EMAIL with the given password and waits for the token.
     */
    private AccessToken logIn(String password) throws Exception {
        final AccessToken[] token = new AccessToken[1];
        DataManagerImpl.getInstance().doLoginByPassword(AppRun.MEMBER_EMAIL, password, new DefaultCallback.SingleCache<AccessToken>() {
            @Override
            public void onData(AccessToken data) {
                token[0] = data;
            }
        });
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return token[0] != null;
            }
        });
        return token[0];
    }

    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read stops returning bytes.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
