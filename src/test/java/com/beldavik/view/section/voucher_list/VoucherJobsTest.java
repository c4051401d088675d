/*
 * Drives the app as a signed-in member against the backend from AppRun.backend(): the member's
 * voucher list, and booking a class for which the member has no voucher. The backend is taken in
 * setUp, and tearDown closes the app before stopping it. The two purchase tests share
 * bookPilatesClassAndPickTheVoucherOnSale and differ only in whether billing is set paid before
 * launch, so one ends with the booking done and the other with the payment-method notice.
 */
package com.beldavik.view.section.voucher_list;

import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.section.admission.AdmissionFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 19: the member's vouchers, available and in use, and buying one where a class needs a voucher
 * the member lacks (billing answers unpaid unless the test sets it paid).
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobsTest {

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
    public void myVouchersListsTheVoucherInUseUnderItsClassType() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        View screen = openMyVouchers(main);
        assertNotNull(AppRun.waitForText(screen, "Dance class"));
        assertNotNull(AppRun.waitForText(screen, "10 dance classes"));
    }

    @Test
    public void buyingTheVoucherOfferedForAPilatesClassBooksItAndAddsItToMyVouchers() throws Exception {
        // Set before launch so that the purchase confirmed through the dialog passes billing; the
        // last test leaves it unset and gets the refusal instead.
        backend.setPaid(true);
        MainActivity main = AppRun.launchAsMember();
        bookPilatesClassAndPickTheVoucherOnSale(main);
        AppRun.click(AppRun.waitForDialogText(main.getString(R.string.action_confirm)));
        assertNotNull(AppRun.waitForDialogText(main.getString(R.string.booking_result_done_message)));
        // My vouchers is reopened after the purchase, so the bought voucher has to appear there
        // under its caption.
        assertNotNull(AppRun.waitForText(openMyVouchers(main), "5 pilates classes"));
    }

    @Test
    public void anUnpaidVoucherIsRefusedWithTheAddPaymentMethodNotice() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        bookPilatesClassAndPickTheVoucherOnSale(main);
        AppRun.click(AppRun.waitForDialogText(main.getString(R.string.action_confirm)));
        assertNotNull(AppRun.waitForDialogText(main.getString(R.string.profile_section_payment_method_should_add_alert_message)));
    }

    /** Opens the pilates session's details, books, and picks the voucher the refusal offers. */
    private void bookPilatesClassAndPickTheVoucherOnSale(final MainActivity main) throws Exception {
        // Posts the switch event for the admission details screen with id 7. The fragment shows up
        // only once the event is handled, so it is then polled for in the fragment manager.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ADMISSION_DETAILS).setId("7").show();
        // A one-element array lets the anonymous Callable hand the found fragment back, since it
        // can only capture final locals.
        final Fragment[] details = new Fragment[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    // A fragment counts only once its view exists, because the next step searches
                    // that view; if several match, the last one is kept.
                    if (fragment instanceof AdmissionFragment && fragment.getView() != null) details[0] = fragment;
                }
                return details[0] != null;
            }
        });
        AppRun.click(AppRun.waitForText(details[0].getView(), main.getString(R.string.generic_bookit)));
        // The booking refusal dialog lists the vouchers on sale by caption; tapping this one picks
        // it, and the caller then confirms.
        AppRun.click(AppRun.waitForDialogText("5 pilates classes"));
    }

    /**
     * Opens My vouchers through the navigation menu's action, as a tap on that item would, and
     * returns the screen's root view for the text lookups.
     */
    private View openMyVouchers(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_my_vouchers, 0);
        VoucherFragment vouchers = AppRun.waitForScreen(main, VoucherFragment.class);
        return vouchers.getView();
    }
}
