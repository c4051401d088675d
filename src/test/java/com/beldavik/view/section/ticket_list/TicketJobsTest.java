/*
 * Drives the member's tickets screen, a ticket's admission details and the notification list, and
 * checks each outcome by the text it shows. Sessions are identified on screen by their day of
 * month, so dayOfMonth derives the expected numbers from today in the branch's zone. page reads
 * one of the two pager pages, waitForTextOnPage polls a single page until a text appears, and
 * waitForTextAnywhere also searches dialogs that are showing. Tests prepare state before opening
 * the notification list, either on the backend or by calling the API directly.
 */
package com.beldavik.view.section.ticket_list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.network.Server;
import com.beldavik.view.section.admission.AdmissionFragment;
import com.beldavik.view.section.main.MainActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 16 and 17: the member's tickets (valid and history), and the actions on a ticket: cancel it
 * from its details, confirm attendance and take a freed place from the queue through the cards of
 * the notification list.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /**
     * Today is taken in this zone instead of the host's, so the expected day numbers follow the
     * branch's calendar.
     */
    private static final ZoneId BRANCH_ZONE = ZoneId.of("Europe/Madrid");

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
    public void myTicketsShowTheComingBookingAndTheHistory() throws Exception {
        MyTicketsFragment screen = openMyTickets(AppRun.launchAsMember());

        // Seed: ticket 2 for the Contemporary class in three days, ticket 1 for the one two days ago.
        String coming = dayOfMonth(3), past = dayOfMonth(-2);
        waitForTextOnPage(screen, 0, coming);
        waitForTextOnPage(screen, 0, "Contemporary");
        // The coming page must not list the past session's day.
        assertNull(AppRun.findText(page(screen, 0).getView(), past));

        // Tab 1 is the history page.
        screen.tabLayout.getTabAt(1).select();
        waitForTextOnPage(screen, 1, past);
        assertNull(AppRun.findText(page(screen, 1).getView(), coming));
    }

    @Test
    public void cancellingTheComingBookingMovesItToTheHistory() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        MyTicketsFragment screen = openMyTickets(main);
        String coming = dayOfMonth(3);
        // The text's list row is what opens the ticket's details.
        AppRun.rowOf(waitForTextOnPage(screen, 0, coming)).performClick();

        // The details offer the cancel once the backend says the booking may still be cancelled.
        final View cancel = waitForAdmission(main).getView().findViewById(R.id.linearLayoutAdmissionDetailsBook);
        // The click sits inside the poll because the cancel may do nothing until the backend's
        // answer arrives; polling stops once a MaterialDialog is showing.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                cancel.performClick();
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(waitForTextAnywhere(main, "The class will be returned to your voucher."));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        assertNotNull(waitForTextAnywhere(main, main.getString(R.string.booking_result_canceled_title)));
        // The ticket reaches the history first; the coming page is then polled until the day is
        // gone, as it may refresh later.
        waitForTextOnPage(screen, 1, coming);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(page(screen, 0).getView(), coming) == null;
            }
        });
    }

    @Test
    public void confirmingAttendanceFromTheNotificationCard() throws Exception {
        // Requested before launch, so the card is already there when the notification list loads.
        backend.requestAttendanceConfirmation("2");
        MainActivity main = AppRun.launchAsMember();
        openFromDrawer(main, R.id.navigation_notifications);

        // The card's action label is matched in upper case.
        AppRun.waitForText(main, main.getString(R.string.notification_action_go).toUpperCase()).performClick();

        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_ticket_success)));
    }

    @Test
    public void takingAFreedPlaceFromTheQueueBooksIt() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        // Session 4 is full: the member's booking waits in its queue until another member gives up a place.
        Server.getInstance().getApi().addAdmissionTicket("4", null, false, false).execute();
        // My bookings lists it while it waits, and again once its place is taken.
        waitForTextOnPage(openMyTickets(main), 0, dayOfMonth(5));
        // Freeing a place in session 4 gives the queued member a card to take it.
        backend.releasePlace("4");
        openFromDrawer(main, R.id.navigation_notifications);

        AppRun.waitForText(main, main.getString(R.string.notification_action_go).toUpperCase()).performClick();

        assertNotNull(waitForTextAnywhere(main, main.getString(R.string.booking_result_done_title)));
        waitForTextOnPage(openMyTickets(main), 0, dayOfMonth(5));
    }

    @Test
    public void aFreedPlaceTakenByAnotherMemberFirstIsRefused() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        Server.getInstance().getApi().addAdmissionTicket("4", null, false, false).execute();
        backend.releasePlace("4");
        // Another member takes the freed place before this member taps the card, so the tap must
        // be refused.
        backend.takePlace("4");
        openFromDrawer(main, R.id.navigation_notifications);

        AppRun.waitForText(main, main.getString(R.string.notification_action_go).toUpperCase()).performClick();

        assertNotNull(waitForTextAnywhere(main, "There is no free place yet"));
    }

    // ---------------------------------------------------------------- driving

    private static void openFromDrawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Returns once the tickets screen is shown.
     */
    private static MyTicketsFragment openMyTickets(MainActivity main) throws Exception {
        openFromDrawer(main, R.id.navigation_my_tickets);
        return AppRun.waitForScreen(main, MyTicketsFragment.class);
    }

    /**
     * Keeps the last AdmissionFragment that already has a view; one still without a view is
     * skipped until it is created.
     */
    private static AdmissionFragment waitForAdmission(final MainActivity main) throws Exception {
        final AdmissionFragment[] found = new AdmissionFragment[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AdmissionFragment && fragment.getView() != null) {
                        found[0] = (AdmissionFragment) fragment;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * The day number has no leading zero; for example, on the 29th of a 30-day month,
     * dayOfMonth(3) gives "2".
     */
    private static String dayOfMonth(int days) {
        return String.valueOf(LocalDate.now(BRANCH_ZONE).plusDays(days).getDayOfMonth());
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the position, or creates
     * it.
     */
    private static Fragment page(MyTicketsFragment screen, int position) {
        ViewPager pager = screen.viewPager;
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    private static TextView waitForTextOnPage(final MyTicketsFragment screen, final int position, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment page = page(screen, position);
                // A page whose view has not been created yet counts as not found, and the poll
                // goes on.
                found[0] = page.getView() == null ? null : AppRun.findText(page.getView(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The list row that holds the view. */

    /** Waits for the text (leading and trailing blanks aside) in the activity's window or in a shown dialog. */
    private static TextView waitForTextAnywhere(final Activity activity, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The window is searched first; dialogs are searched only while nothing has
                // matched, and a hidden dialog or one without a window is skipped.
                found[0] = findTrimmed(activity.getWindow().getDecorView(), text);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (found[0] == null && dialog.isShowing() && dialog.getWindow() != null) {
                        found[0] = findTrimmed(dialog.getWindow().getDecorView(), text);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static TextView findTrimmed(View view, String text) {
        // Any view that isn't VISIBLE hides its whole subtree, so text under an invisible or gone
        // parent never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the shown text is trimmed, not the expected one: "Done " on screen matches "Done".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first in child order; the first match found is returned.
                TextView found = findTrimmed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
