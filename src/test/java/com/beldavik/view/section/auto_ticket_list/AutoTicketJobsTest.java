/*
 * Tests the member's automatic bookings and automatic purchases through the UI, plus one check on
 * the presenter alone. The UI tests open My tickets from the navigation drawer, pick the auto
 * tickets menu item, click rows and answer the AlertDialog found through ShadowDialog. One test
 * attaches a dynamic proxy as the AutoTicketListView, so the presenter's batches can be counted
 * without any screen. The last test goes through Payments to the automatic purchases list.
 */
package com.beldavik.view.section.auto_ticket_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.auto_purchase_list.AutoPurchaseListFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.payment_list.PaymentsFragment;
import com.beldavik.view.section.ticket_list.MyTicketsFragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 18: the member's automatic bookings (stopping one, where the centre lets members manage them)
 * and automatic purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTicketJobsTest {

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
    public void stoppingAnAutomaticBookingRemovesItFromTheList() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        // Returns the fragment so that text can be searched inside its own view only.
        final AutoTicketListFragment screen = openAutoTickets(main);

        // Seed: automatic bookings of Contemporary (19:00 - 20:00) and Pilates (09:00 - 09:55).
        AppRun.rowOf(AppRun.waitForText(screen.getView(), "Contemporary")).performClick();
        // Clicking a booking that members may manage asks for confirmation; pressing the positive
        // button stops it.
        clickPositive(main.getString(R.string.auto_ticket_cancel_message));

        // Waits for the row to disappear, then checks that Pilates is still listed, so only the
        // chosen booking was removed.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(screen.getView(), "Contemporary") == null;
            }
        });
        assertNotNull(AppRun.waitForText(screen.getView(), "Pilates"));
    }

    @Test
    public void anAutomaticBookingTheCentreManagesCannotBeStopped() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        AutoTicketListFragment screen = openAutoTickets(main);

        // Pilates does not let members manage their automatic bookings.
        AppRun.rowOf(AppRun.waitForText(screen.getView(), "Pilates")).performClick();
        // A booking the centre manages gets this message instead of a confirmation; the negative
        // button closes it.
        AlertDialog unable = waitForDialog(main.getString(R.string.info_message_autoticket_cancel_unable));
        unable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Both rows stay, so nothing was stopped.
        assertNotNull(AppRun.waitForText(screen.getView(), "Pilates"));
        assertNotNull(AppRun.waitForText(screen.getView(), "Contemporary"));
    }

    /** The next page holds only the rows the first one didn't. */
    @Test
    public void theNextPageAddsNoRowOfTheFirstAgain() throws Exception {
        AppRun.launchAsMember();
        final List<Integer> pages = new ArrayList<>();
        // Built on the application context, with the proxy below as its only view.
        AutoTicketListPresenter presenter = new AutoTicketListPresenter(RuntimeEnvironment.getApplication());
        // Records the size of each batch of rows the presenter adds.
        AutoTicketListView view = (AutoTicketListView) Proxy.newProxyInstance(
                AutoTicketListView.class.getClassLoader(), new Class<?>[]{AutoTicketListView.class},
                (proxy, method, args) -> {
                    // Records the size of each addAutoTickets list; every call returns null, which
                    // suits void methods, but any view method returning a primitive would throw
                    // when unboxing it.
                    if (method.getName().equals("addAutoTickets")) pages.add(((List<?>) args[0]).size());
                    return null;
                });
        presenter.attachView(view);
        // initPresenter loads the first page; the test waits for that batch before it asks for
        // page 2.
        presenter.initPresenter();
        AppRun.waitFor(() -> pages.size() == 1);
        presenter.onLoadMoreData(2);
        AppRun.waitFor(() -> pages.size() == 2);
        // The first page holds the seed's two bookings and page 2 adds none, so no row appears
        // twice.
        assertEquals(Arrays.asList(2, 0), pages);
    }

    @Test
    public void automaticPurchasesAreListed() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_payments, 0);
        AppRun.waitForScreen(main, PaymentsFragment.class);
        // Clicks the options menu item on the activity, as a tap would.
        shadowOf(main).clickMenuItem(R.id.action_auto_purchases);

        AutoPurchaseListFragment screen = AppRun.waitForScreen(main, AutoPurchaseListFragment.class);
        assertNotNull(AppRun.waitForText(screen.getView(), "10 dance classes (renewal)"));
    }

    // ---------------------------------------------------------------- driving

    private static AutoTicketListFragment openAutoTickets(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_my_tickets, 0);
        // The auto tickets menu item is reachable only from My tickets, so the test waits for that
        // screen first.
        AppRun.waitForScreen(main, MyTicketsFragment.class);
        shadowOf(main).clickMenuItem(R.id.action_auto_tickets);
        return AppRun.waitForScreen(main, AutoTicketListFragment.class);
    }

    /**
     * Requires the latest dialog to be an AlertDialog that is showing and contains the message, so
     * that an older dialog cannot satisfy the wait.
     */
    private static AlertDialog waitForDialog(final String message) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                        && AppRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null;
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickPositive(String message) throws Exception {
        // Waits for the dialog with this message, then presses its positive button.
        waitForDialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The list row that holds the view. */
}
