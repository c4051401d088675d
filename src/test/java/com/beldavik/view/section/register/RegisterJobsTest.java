/*
 * Drives sign-up end to end against a backend obtained per test. Each test opens the form from the
 * log-in screen through openRegister, fills and sends it through submit, then checks the screen
 * and the backend. The first test also logs in with the new password through DataManagerImpl to
 * show that the account works. The second reuses the seeded member's e-mail and expects the
 * backend's refusal in a dialog, with the form still shown and no loading indicator.
 */
package com.beldavik.view.section.register;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.login.LoginFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: a visitor signs up from the log-in screen for the branch building that takes sign-ups,
 * and an e-mail that already belongs to a member is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * Obtained in setUp and stopped in tearDown once the app has been closed.
     */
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
    public void newMemberSignsUpAndCanLogInWithThePassword() throws Exception {
        MainActivity main = openRegister();
        submit(main, "Joan", "joan@example.com", "joan-pass-1");
        // This info message is the form's success outcome; the later checks rely on the request
        // having reached the backend.
        AppRun.waitForText(main, main.getString(R.string.info_message_sign_in_check_email));

        // The backend keeps the last mail link per address, so a verification link here shows that
        // a mail went to the new address.
        assertTrue(backend.lastMailLink("joan@example.com").contains("/verify_my_email/"));
        // A one-element array lets the anonymous callback hand the token back to the test.
        final AccessToken[] token = new AccessToken[1];
        // The login goes through the data manager instead of the form, so only the new credentials
        // are under test.
        DataManagerImpl.getInstance().doLoginByPassword("joan@example.com", "joan-pass-1", new DefaultCallback.SingleCache<AccessToken>() {
            @Override
            public void onData(AccessToken data) {
                token[0] = data;
            }
        });
        // Polls until onData has stored a token.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return token[0] != null;
            }
        });
    }

    @Test
    public void emailOfAMemberIsRefusedAndTheFormStaysUsable() throws Exception {
        MainActivity main = openRegister();
        submit(main, "Laura", AppRun.MEMBER_EMAIL, "another-pass");
        // The expected message includes its trailing line break.
        assertNotNull(AppRun.waitForDialogText("This e-mail is already registered\n"));
        // After the refusal the form is still the shown screen and the loading indicator is gone,
        // so the visitor can correct the e-mail.
        assertTrue(AppRun.screen(main) instanceof RegisterFragment);
        assertFalse("loading still shows", AppRun.loadingShows());
    }

    /** First run, the drawer's log-in item, then the form's sign-up button. */
    private static MainActivity openRegister() throws Exception {
        MainActivity main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_login, 0);
        AppRun.waitForScreen(main, LoginFragment.class);
        main.findViewById(R.id.textViewLoginSignUp).performClick();
        AppRun.waitForScreen(main, RegisterFragment.class);
        // The building spinner fills from a request; waiting until it holds at least one entry
        // means a building can be chosen before the form is sent.
        final Spinner buildings = (Spinner) main.findViewById(R.id.spinnerRegisterbranchBuilding);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buildings.getCount() > 0;
            }
        });
        return main;
    }

    private static void submit(MainActivity main, String name, String email, String password) {
        ((TextView) main.findViewById(R.id.textInputEditTextRegisterName)).setText(name);
        ((TextView) main.findViewById(R.id.textInputEditTextRegisterEmail)).setText(email);
        ((TextView) main.findViewById(R.id.textInputEditTextRegisterPass)).setText(password);
        // performClick toggles the check box, so calling submit twice on the same form would
        // untick it.
        main.findViewById(R.id.checkBoxRegisterToS).performClick();
        main.findViewById(R.id.appCompatButtonRegisterSend).performClick();
    }
}
