/*
 * Covers logging in with a password, logging in by a mailed link, asking for a new password, and
 * logging out, all against the test backend. openLogin reaches the form as a visitor through the
 * drawer, submit fills in and sends it, and requestPasswordReset goes through the forgot-password
 * dialog. Link logins restart the app through SplashActivity with an ACTION_VIEW intent. They then
 * start MainActivity from the intent the splash asked for, which waitForStarted picks out from the
 * activities started. The session is checked through DataManagerImpl, and after logout also by
 * calling the backend directly with the old token.
 */
package com.beldavik.view.section.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.host.PlayServicesCredentials;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.API;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.profile.ProfileFragment;
import com.beldavik.view.section.splash.SplashActivity;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 2, 3, 4 and 7: logging in with a password (and being refused with a wrong one), by the
 * e-mailed link, asking for a new password, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void passwordLoginOpensTheFeedWithTheMemberInTheDrawer() throws Exception {
        MainActivity main = openLogin();
        // submit does not wait, so the test waits for the feed next.
        submit(main, AppRun.MEMBER_EMAIL, AppRun.MEMBER_PASSWORD);

        AppRun.waitForScreen(main, FeedFragment.class);
        // The session is confirmed twice: the data manager reports it, and the drawer header shows
        // the member's name.
        assertTrue(DataManagerImpl.getInstance().isUserAuthenticated());
        TextView name = (TextView) navigation(main).getHeaderView(0).findViewById(R.id.textViewNavigationHeaderUserName);
        assertEquals("Laura", name.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheBackendsMessage() throws Exception {
        MainActivity main = openLogin();
        submit(main, AppRun.MEMBER_EMAIL, "not-her-password");

        // The expected text keeps its trailing newline, so it must match the dialog's text
        // exactly, including that newline.
        assertNotNull(AppRun.waitForDialogText("Wrong e-mail or password\n"));
        // A refusal must leave the login form on screen and no session behind.
        assertTrue(AppRun.screen(main) instanceof LoginFragment);
        assertFalse(DataManagerImpl.getInstance().isUserAuthenticated());
    }

    @Test
    public void theEmailedLinkLogsTheMemberIn() throws Exception {
        MainActivity main = openLogin();
        // After the mode switch only the e-mail is filled in. The send button then mails a link
        // instead of logging in, as the message awaited next shows.
        main.findViewById(R.id.buttonLoginModeSwitch).performClick();
        ((TextView) main.findViewById(R.id.editTextLoginEmail)).setText(AppRun.MEMBER_EMAIL);
        main.findViewById(R.id.appCompatButtonLoginSend).performClick();
        AppRun.waitForText(main, main.getString(R.string.info_message_email_magic_link_sent));

        // The member opens the link from the mail: the app starts on it, as the platform starts it.
        AppRun.close();
        // lastMailLink gives the link the backend most recently mailed to that address. launchOn
        // opens it the way a tap in a mail would.
        MainActivity opened = launchOn(backend.lastMailLink(AppRun.MEMBER_EMAIL));
        AppRun.waitForScreen(opened, FeedFragment.class);
        assertTrue(DataManagerImpl.getInstance().isUserAuthenticated());
        TextView name = (TextView) navigation(opened).getHeaderView(0).findViewById(R.id.textViewNavigationHeaderUserName);
        assertEquals("Laura", name.getText().toString());
    }

    @Test
    public void theEmailedLinkToAnUnknownEmailLeavesTheFormUsable() throws Exception {
        MainActivity main = openLogin();
        main.findViewById(R.id.buttonLoginModeSwitch).performClick();
        ((TextView) main.findViewById(R.id.editTextLoginEmail)).setText("nobody@example.com");
        main.findViewById(R.id.appCompatButtonLoginSend).performClick();

        assertNotNull(AppRun.waitForDialogText("No member has this e-mail\n"));
        assertTrue(AppRun.screen(main) instanceof LoginFragment);
        // The loading indicator must be gone too, or the form would still be on screen but
        // blocked.
        assertFalse("loading still shows", AppRun.loadingShows());
    }

    @Test
    public void forgottenPasswordRequestMailsAResetLink() throws Exception {
        MainActivity main = requestPasswordReset(AppRun.MEMBER_EMAIL);
        AppRun.waitForText(main, main.getString(R.string.info_message_password_sent_reset));
        // The reset mail is recognised by its path, which distinguishes it from the login link.
        assertTrue(backend.lastMailLink(AppRun.MEMBER_EMAIL).contains("/sessions/reset_password/"));
    }

    @Test
    public void forgottenPasswordOfAnUnknownEmailSaysItIsNotFound() throws Exception {
        MainActivity main = requestPasswordReset("nobody@example.com");
        AppRun.waitForText(main, main.getString(R.string.info_message_email_not_found));
        // An unknown address gets the not-found message and no mail at all.
        assertNull(backend.lastMailLink("nobody@example.com"));
    }

    @Test
    public void logoutFromTheProfileEndsTheSessionAndRestartsTheApp() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        // Tapping the drawer header's user view opens the profile.
        navigation(main).getHeaderView(0).findViewById(R.id.viewNavigationViewHeaderUser).performClick();
        AppRun.waitForScreen(main, ProfileFragment.class);
        // The test waits for the profile to show the e-mail before it logs out, so the profile has
        // loaded first.
        AppRun.waitForText(main, AppRun.MEMBER_EMAIL);
        // The token serial is read before logout, so it can be tried against the backend once the
        // session has ended.
        String serial = DataManagerImpl.getInstance().getCurrentAccessToken().getSerial();
        main.findViewById(R.id.buttonProfileLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout restarts the app: SplashActivity is started and the main activity finishes.
        assertNotNull(waitForStarted(main, SplashActivity.class));
        assertTrue(main.isFinishing());
        assertFalse(DataManagerImpl.getInstance().isUserAuthenticated());
        // Logging out also turns auto sign-in off.
        assertFalse(PlayServicesCredentials.isAutoSignInEnabled());
        // The backend has ended the session: its token opens nothing any more.
        Request profile = new Request.Builder().url(API.URL + "users/1")
                .header("API-ACCESS-KEY", API.ACCES_KEY).header("ACCESS_TOKEN_SERIAL", serial).build();
        // The request carries the same two headers as an app call with the old serial. A 401
        // status shows the backend no longer accepts that token.
        assertEquals(401, new OkHttpClient().newCall(profile).execute().code());
    }

    /**
     * Returns without waiting for the backend, so each caller waits for its own outcome message.
     */
    private MainActivity requestPasswordReset(String email) throws Exception {
        MainActivity main = openLogin();
        main.findViewById(R.id.buttonLoginForgotPassword).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return main;
    }

    /** Starts the app on a link, as a tap on it in a mail does, and returns the main screen. */
    private static MainActivity launchOn(String link) throws Exception {
        // The splash is started with an ACTION_VIEW intent whose data is the link, as a tap on a
        // link starts it.
        Activity splash = AppRun.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent next = waitForStarted(splash, MainActivity.class);
        // Robolectric only records the started MainActivity, so the splash is closed and
        // MainActivity is started here with that same intent, carrying whatever the splash put in
        // it.
        AppRun.close();
        return AppRun.start(MainActivity.class, next);
    }

    /** Waits until the app starts an activity of the type (the Smart Lock pickers are passed over). */
    private static Intent waitForStarted(final Activity activity, final Class<? extends Activity> type) throws Exception {
        // Each getNextStartedActivity call removes one recorded intent. The loop drops intents
        // without a component or for another class, so the skipped intents are lost to later
        // calls. For example, if a picker intent and then a SplashActivity intent are queued, the
        // first is dropped and the second returned.
        final Intent[] next = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                while (next[0] != null && (next[0].getComponent() == null
                        || !type.getName().equals(next[0].getComponent().getClassName()))) {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** First run, then the drawer's log-in item, as a visitor reaches the form. */
    private MainActivity openLogin() throws Exception {
        // AppRun.launch starts the app without logging in, unlike launchAsMember.
        MainActivity main = AppRun.launch();
        navigation(main).getMenu().performIdentifierAction(R.id.navigation_login, 0);
        AppRun.waitForScreen(main, LoginFragment.class);
        return main;
    }

    private static NavigationView navigation(MainActivity main) {
        return (NavigationView) main.findViewById(R.id.navigationView);
    }

    private static void submit(MainActivity main, String email, String password) {
        ((TextView) main.findViewById(R.id.editTextLoginEmail)).setText(email);
        ((TextView) main.findViewById(R.id.editTextLoginPass)).setText(password);
        // Sending does not wait, so callers wait for the feed or for the refusal dialog.
        main.findViewById(R.id.appCompatButtonLoginSend).performClick();
    }
}
