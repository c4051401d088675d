package com.beldavik.view.section.sign_tos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.Server;
import com.beldavik.view.section.center_list.CenterListFragment;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.login.LoginFragment;
import com.beldavik.view.section.login.PlayServicesCredentials;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.notification_list.NotificationListFragment;

import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: a member who has not signed the branch building's terms of service (the seed's Marta) is
 * shown them after logging in, and signs them or rejects them. One test signs: each signature
 * frees one request held by Server's interceptor, whose semaphore lives as long as the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesCredentials.class)
public class SignTosJobsTest {

    private static final String UNSIGNED_EMAIL = "marta@example.com";
    private static final String UNSIGNED_PASSWORD = "new-member-4";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        PlayServicesCredentials.reset();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void signingTheTermsOpensTheFeedAndLetsTheRefusedRequestGoOn() throws Exception {
        MainActivity main = logInUnsigned();
        // Before signing she opens her notifications: the backend answers 401 sign_tos_required,
        // and Server's interceptor holds the request and asks for the signature again.
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_notifications, 0);
        assertTrue(AppRun.screen(main) instanceof NotificationListFragment);
        AppRun.waitForScreen(main, SignTosFragment.class);
        assertTrue(requestHeldForSignature());

        main.findViewById(R.id.buttonSignTos).performClick();
        AppRun.waitForScreen(main, FeedFragment.class);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !requestHeldForSignature();
            }
        });
        assertTrue(DataManagerImpl.getInstance().getUserSuscriptions("4").get(0).isBranchBuildingTosSigned());
    }

    @Test
    public void rejectingTheTermsOffersTheCentreSwitcher() throws Exception {
        final MainActivity main = logInUnsigned();
        main.findViewById(R.id.buttonSignTosReject).performClick();

        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentByTag(CenterListFragment.class.getSimpleName()) != null;
            }
        });
        assertFalse(DataManagerImpl.getInstance().getUserSuscriptions("4").get(0).isBranchBuildingTosSigned());
    }

    /** Whether a request waits in Server's interceptor for the terms to be signed. */
    private static boolean requestHeldForSignature() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean waits = false;
            for (StackTraceElement frame : stack) {
                waits |= frame.getClassName().equals(Semaphore.class.getName());
                if (waits && frame.getClassName().startsWith(Server.class.getName()) && frame.getMethodName().equals("intercept")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs the unsigned member in with the form, and waits for the terms she is asked to sign. */
    private static MainActivity logInUnsigned() throws Exception {
        MainActivity main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_login, 0);
        AppRun.waitForScreen(main, LoginFragment.class);
        ((TextView) main.findViewById(R.id.editTextLoginEmail)).setText(UNSIGNED_EMAIL);
        ((TextView) main.findViewById(R.id.editTextLoginPass)).setText(UNSIGNED_PASSWORD);
        main.findViewById(R.id.appCompatButtonLoginSend).performClick();

        AppRun.waitForScreen(main, SignTosFragment.class);
        final TextView terms = (TextView) main.findViewById(R.id.textViewSignTosContent);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return terms.getText().toString().contains("Bookings can be cancelled up to two hours before a class.");
            }
        });
        return main;
    }
}
