/*
 * Tests of the payments screen, with its in-app payment and direct debit pages, each test
 * launching the app as a member and opening the screen from the drawer. Whether paying succeeds
 * depends on backend.setPaid: with it set, the pending workshop payment turns done; without it,
 * the app asks for a payment method, and declining ends in the error message with the loading
 * dialog closed. Dismissing the payment from its notification checks the payments list afterwards.
 * page() waits for a page fragment inside the screen's ViewPager to have a view and returns that
 * view.
 */
package com.beldavik.view.section.payment_list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.notification_list.NotificationListFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 20: the payments screen with its in-app payments and direct debits; paying an in-app payment
 * and dismissing one.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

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
    public void paymentsShowThePendingInAppPaymentAndTheDirectDebit() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        PaymentsFragment payments = openPayments(main);
        // The pager opens on the in-app page, so it is checked first.
        assertNotNull(AppRun.waitForText(page(payments, InAppListFragment.class), "Workshop: partnering"));
        ((ViewPager) payments.getView().findViewById(R.id.viewPagerPayments)).setCurrentItem(1);
        // Item 1 of the pager is the direct debit page, reached only after setCurrentItem(1).
        assertNotNull(AppRun.waitForText(page(payments, DebitListFragment.class), "Monthly membership"));
    }

    @Test
    public void payingThePendingInAppPaymentMovesItToDone() throws Exception {
        // Set before launch so the payment is accepted; the refused-payment test leaves it unset
        // and gets the payment-method alert.
        backend.setPaid(true);
        final MainActivity main = AppRun.launchAsMember();
        final View inApp = page(openPayments(main), InAppListFragment.class);
        // The click goes to the row's action container, not to the row itself.
        AppRun.click(AppRun.rowOf(AppRun.waitForText(inApp, "Workshop: partnering")).findViewById(R.id.viewRowPaymentActionContainer));
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_payment_success)));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until no pending status is shown on the in-app page.
                return AppRun.findText(inApp, main.getString(R.string.purchase_status_pending)) == null;
            }
        });
        // The payment stays listed after paying, only no longer pending.
        assertNotNull(AppRun.waitForText(inApp, "Workshop: partnering"));
    }

    /** The payment blocks the screen with the loading dialog until it ends, here refused for want of a card. */
    @Test
    public void aRefusedPaymentClosesTheLoadingDialogItOpened() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        View inApp = page(openPayments(main), InAppListFragment.class);
        AppRun.click(AppRun.rowOf(AppRun.waitForText(inApp, "Workshop: partnering")).findViewById(R.id.viewRowPaymentActionContainer));
        // Checked right after the click, before the payment-method alert shows.
        assertTrue("no loading dialog", AppRun.loadingShows());
        AppRun.waitForDialogText(main.getString(R.string.profile_section_payment_method_should_add_alert_message));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining to add a card with the alert's negative button ends the payment with the error
        // message.
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_payment_error)));
        // Asserted after the error message is shown, so the payment has ended by now.
        assertFalse("loading still shows", AppRun.loadingShows());
    }

    @Test
    public void dismissingTheInAppPaymentFromItsNotificationDropsItFromPayments() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_notifications, 0);
        View notifications = AppRun.waitForScreen(main, NotificationListFragment.class).getView();
        // Matched in upper case, the form in which the action's label is shown.
        AppRun.click(AppRun.waitForText(notifications, main.getString(R.string.notification_action_dont_pay).toUpperCase()));
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_payment_dismiss)));
        View inApp = page(openPayments(main), InAppListFragment.class);
        // Waiting for another payment first means the list has loaded, so the absent workshop row
        // below is not just an empty page.
        AppRun.waitForText(inApp, "Monthly membership");
        assertNull(AppRun.findText(inApp, "Workshop: partnering"));
    }

    private static PaymentsFragment openPayments(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_payments, 0);
        return AppRun.waitForScreen(main, PaymentsFragment.class);
    }

    /** The view of the payments screen's page of the type, once it is made. */
    private static View page(final PaymentsFragment payments, final Class<? extends Fragment> type) throws Exception {
        final View[] found = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every child fragment of the matching type with a view is looked at; one whose
                // view is not made yet is skipped until a later call.
                for (Fragment fragment : payments.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(fragment) && fragment.getView() != null) found[0] = fragment.getView();
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
