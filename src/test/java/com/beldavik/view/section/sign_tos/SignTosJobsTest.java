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
import com.beldavik.view.section.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: a member who has not signed the branch building's terms of service (the seed's Marta) is
 * shown them after logging in, and signs them or rejects them. A signature lets every request
 * that Server's interceptor holds for it go on.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTosJobsTest {

    private static final String UNSIGNED_EMAIL = "marta@example.com";
    private static final String UNSIGNED_PASSWORD = "new-member-4";

    private Backend backend;
    private List<Thread> heldBefore;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        heldBefore = heldThreads();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void oneSignatureLetsEveryRequestHeldForTheTermsGoOn() throws Exception {
        final MainActivity main = logInUnsigned();
        // She signs at once, while no request waits for the signature.
        main.findViewById(R.id.buttonSignTos).performClick();
        AppRun.waitForScreen(main, FeedFragment.class);
        assertTrue(DataManagerImpl.getInstance().getUserSuscriptions("4").get(0).isBranchBuildingTosSigned());

        // New terms: both pages of the inbox are answered 401 sign_tos_required, and Server's
        // interceptor holds both until she signs again, instead of letting one fail.
        backend.publishNewTerms("1");
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_inbox, 0);
        AppRun.waitForScreen(main, SignTosFragment.class);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heldForSignature() == 2;
            }
        });

        main.findViewById(R.id.buttonSignTos).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heldForSignature() == 0 && !AppRun.loadingShows();
            }
        });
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

    /**
     * The requests of this test that wait in Server's interceptor for the terms to be signed; an
     * earlier test's Server may still hold requests that nobody signed for.
     */
    private int heldForSignature() {
        List<Thread> held = heldThreads();
        held.removeAll(heldBefore);
        return held.size();
    }

    private static List<Thread> heldThreads() {
        List<Thread> held = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(Server.class.getName()) && frame.getMethodName().equals("intercept")
                        && thread.getKey().getState() != Thread.State.RUNNABLE) {
                    held.add(thread.getKey());
                }
            }
        }
        return held;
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
