/*
 * Drives the booking screens as a signed-in member against the backend. The book button leads to
 * the class groups, then either to the schedule or to a class and its day tabs, and finally to a
 * session sheet (AdmissionFragment). The sheet's main button is waited on by its label and
 * clicked, and the result is read from the dialog tagged "TicketResultDialogFragment".
 * openFullSession reaches a session with no free place, which two tests share. The last test moves
 * through the navigation drawer and checks which screen ends on top.
 */
package com.beldavik.view.section.admission;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.activity.ActivityFragment;
import com.beldavik.view.section.activity_list.ActivityListFragment;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.schedule.ScheduleFragment;
import com.beldavik.view.section.voucher_list.VoucherFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: a session opened from the schedule shows its details and books a place, and the result
 * dialog tells it; a full session offers the queue instead, and joining it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmissionJobsTest {

    /**
     * Provided by AppRun.backend() in setUp and stopped after the app is closed.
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
    public void bookingASessionFromTheScheduleShowsTheBookedResult() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        AppRun.waitForScreen(main, ActivityListFragment.class);
        AppRun.waitForText(main, "Art Move Studio Centre schedule");
        main.findViewById(R.id.cardViewSchedule).performClick();
        AppRun.waitForScreen(main, ScheduleFragment.class);
        // Contemporary's next session, tomorrow at 19:00: 5 of 12 places taken.
        AppRun.clickRow(main, R.id.recyclerViewFeaturedActivity, "19:00");
        AppRun.waitForScreen(main, AdmissionFragment.class);
        // The sheet shows places as taken/total, here 5 of 12.
        assertNotNull(AppRun.waitForText(main, "5/12"));

        // With free places, the button reads "Book it".
        clickBook(main, "Book it");
        assertNotNull(waitForResult(main, "Booked!"));
    }

    @Test
    public void aFullSessionOffersTheQueueAndJoiningItSaysSo() throws Exception {
        MainActivity main = openFullSession();
        // On a full session, the same button reads "Join the queue".
        clickBook(main, "Join the queue");
        assertNotNull(waitForResult(main, "You are in the queue"));
    }

    @Test
    public void homeAfterASessionAndAnotherScreenShowsTheFeed() throws Exception {
        MainActivity main = openFullSession();
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigationView);
        // performIdentifierAction runs the drawer item's handler just as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.navigation_my_vouchers, 0);
        AppRun.waitForScreen(main, VoucherFragment.class);

        // Home pops the stack, which re-creates the session sheet and starts its load once more.
        drawer.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        AppRun.waitForScreen(main, FeedFragment.class);
        // Waits until the restarted load of the session sheet has finished, so the assertion below
        // sees the screen after that load and not before it.
        AppRun.waitFor(() -> !AppRun.loadingShows());
        assertTrue(AppRun.screen(main) instanceof FeedFragment);
    }

    /** Clicks the sheet's main button once it reads the label. */
    private static void clickBook(final MainActivity main, final String label) throws Exception {
        // The label is set only once the session has loaded, so the test waits for it;
        // contentEquals compares the CharSequence text with the expected String.
        AppRun.waitFor(() -> label.contentEquals(((TextView) main.findViewById(R.id.textViewAdmissionDetailsBook)).getText()));
        // The click goes to the layout that wraps the label, not to the TextView.
        main.findViewById(R.id.linearLayoutAdmissionDetailsBook).performClick();
    }

    /**
     * The one-element array lets the lambda hand back the view it found; the search yields null
     * until the dialog fragment exists and has created its Dialog.
     */
    private static TextView waitForResult(final MainActivity main, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        AppRun.waitFor(() -> {
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TicketResultDialogFragment");
            found[0] = dialog == null || dialog.getDialog() == null ? null
                    : AppRun.findText(dialog.getDialog().getWindow().getDecorView(), text);
            return found[0] != null;
        });
        return found[0];
    }

    /** Class, its third day, then its session of day +5 at 10:00, which has its 2 places taken. */
    private static MainActivity openFullSession() throws Exception {
        // Reaches the class through its row in the recent list, then picks the third day tab,
        // whose page holds the 10:00 session.
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        AppRun.waitForScreen(main, ActivityListFragment.class);
        AppRun.clickRow(main, R.id.recyclerViewActivityRecent, "Contemporary");
        AppRun.waitForScreen(main, ActivityFragment.class);
        ((TabLayout) main.findViewById(R.id.tabLayoutActivity)).getTabAt(2).select();
        // The row is looked up by its time text inside the view pager.
        AppRun.clickRow(main, R.id.viewpagerActivity, "10:00 - 11:00");
        AppRun.waitForScreen(main, AdmissionFragment.class);
        // "2/2" confirms that every place is taken before the caller presses the button.
        assertNotNull(AppRun.waitForText(main, "2/2"));
        return main;
    }
}
