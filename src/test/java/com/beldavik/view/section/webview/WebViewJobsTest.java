/*
 * Launches the app as a member in setUp for both tests and checks that the web page screen opens
 * with the right toolbar title and content. One test reaches it by tapping a debit row on the
 * payments screen, the other by posting the switch event directly. The receipt case waits for HTML
 * data to be loaded into the page, while the link case expects the address itself to be loaded.
 */
package com.beldavik.view.section.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.payment_list.PaymentsFragment;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 32: the web page screen MainActivity.showWebView lays over the current one: a purchase's
 * receipt as the backend renders it (opened from a direct debit row), or a plain address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {

    private Backend backend;
    /**
     * Kept in a field because both tests start from the member's launched activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        main = AppRun.launchAsMember();
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void debitRowOpensItsReceipt() throws Exception {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_payments, 0);
        PaymentsFragment payments = AppRun.waitForScreen(main, PaymentsFragment.class);
        ((ViewPager) payments.getView().findViewById(R.id.viewPagerPayments)).setCurrentItem(1);
        AppRun.click(AppRun.waitForText(main, "Monthly membership"));

        final WebViewFragment screen = AppRun.waitForScreen(main, WebViewFragment.class);
        assertEquals("Monthly membership", ((Toolbar) screen.getView().findViewById(R.id.toolbar)).getTitle().toString());
        final ShadowWebView page = shadowOf((WebView) screen.getView().findViewById(R.id.webViewWebView));
        // The page gets its data only after the receipt request returns, so the test polls until
        // the shadow has recorded a loadDataWithBaseURL call.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getLastLoadDataWithBaseURL() != null;
            }
        });
        // The backend writes the receipt as caption, comma, final price and currency symbol, so a
        // membership debit of 35.00 yields this substring. The loaded HTML is passed as the
        // failure message, so a failed match prints what was loaded.
        assertTrue(page.getLastLoadDataWithBaseURL().data, page.getLastLoadDataWithBaseURL().data.contains("Monthly membership, 35.00"));
    }

    /** Any other resource type (a feed link, as FeedPresenter.onCustomClick posts it) opens the address. */
    @Test
    public void linkOpensItsAddress() throws Exception {
        // setId carries the address and setStringObject the toolbar title, as the two assertions
        // below check.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
                .setId("http://localhost:18080/files/timetable.png")
                .setStringObject("Timetable")
                .show(EventBus.getDefault());
        WebViewFragment screen = AppRun.waitForScreen(main, WebViewFragment.class);
        WebView page = (WebView) screen.getView().findViewById(R.id.webViewWebView);
        // The address is loaded as it is, so the shadow records it as the last loaded URL.
        assertEquals("http://localhost:18080/files/timetable.png", shadowOf(page).getLastLoadedUrl());
        assertEquals("Timetable", ((Toolbar) screen.getView().findViewById(R.id.toolbar)).getTitle().toString());
    }
}
