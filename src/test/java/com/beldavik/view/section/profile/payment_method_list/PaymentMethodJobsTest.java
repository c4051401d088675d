package com.beldavik.view.section.profile.payment_method_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.credit_card.CreditCardLinkFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.profile.ProfileFragment;

import io.card.payment.CardIOActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 30, payment methods: the member's stored card per subscription, removing it and adding one
 * typed into card.io's entry screen, which the seed's branch building ("paylands") saves through
 * the backend. Reached from the drawer's member header and the profile's payment method row.
 * card.io's camera scan is not run (no camera here): the test checks only that the typed choice
 * opens card.io without it. The Stripe path is not tested: it calls Stripe's own servers.
 */
@RunWith(RobolectricTestRunner.class)
// card.io's classes come without stack map frames (a JVM refuses them); Robolectric's instrumentation
// computes them.
@Config(instrumentedPackages = "io.card.payment")
public class PaymentMethodJobsTest {

    private Backend backend;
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
    public void memberRemovesHerCardAndAddsATypedOne() throws Exception {
        openPaymentMethods();
        assertNotNull(AppRun.waitForText(main, "**** **** **** 4242"));

        main.findViewById(R.id.imageButtonRowPaymentMethodRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View addPrompt = (View) AppRun.waitForText(main, main.getString(R.string.profile_section_payment_method_add_card)).getParent();
        assertTrue(storedCards().isEmpty());

        // The prompt asks to scan or type; typing opens card.io's entry screen without the camera.
        addPrompt.performClick();
        ((View) waitForTextIn(ShadowDialog.getLatestDialog(), "Type the card number").getParent()).performClick();
        Intent entry = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(entry.getBooleanExtra("io.card.payment.noCamera", false));

        Intent typed = new Intent().putExtra("io.card.payment.scanResult",
                new io.card.payment.CreditCard("5555555555554444", 7, 2031, "123", null, "Laura Vidal"));
        shadowOf(main).receiveResult(entry, Activity.RESULT_OK, typed);
        assertNotNull(AppRun.waitForText(main, "**** **** **** 4444"));
        assertEquals("4444", storedCards().get(0).getLast4());
    }

    /**
     * A Redsys branch building links the card on the backend's own page instead (the seed's building
     * uses Paylands, so the test posts the event onAddClick posts for Redsys). The page is filled in
     * as a member does, and its close_webview address ends the flow back on the list.
     */
    @Test
    public void redsysCardIsLinkedOnTheBackendsPage() throws Exception {
        openPaymentMethods();
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CREDIT_CARD_LINK).show(EventBus.getDefault());
        CreditCardLinkFragment link = AppRun.waitForScreen(main, CreditCardLinkFragment.class);
        WebView page = (WebView) link.getView().findViewById(R.id.webViewCreditCardLink);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://localhost:18080/redsys/suscriptions/1/link?access_token_serial="
                + DataManagerImpl.getInstance().getCurrentAccessToken().getSerial(), url);

        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("holder=Laura+Vidal&pan=4000056655665556&month=03&year=30".getBytes("UTF-8"));
        String closing = new URL(new URL(url), form.getHeaderField("Location")).toString();
        shadowOf(page).getWebViewClient().onPageStarted(page, closing, null);

        AppRun.waitForScreen(main, ProfilePaymentMethodsFragment.class);
        assertEquals("5556", storedCards().get(1).getLast4());
    }

    private ProfilePaymentMethodsFragment openPaymentMethods() throws Exception {
        main.findViewById(R.id.viewNavigationViewHeaderUser).performClick();
        AppRun.waitForScreen(main, ProfileFragment.class);
        main.findViewById(R.id.tableRowProfilePaymentMethod).performClick();
        return AppRun.waitForScreen(main, ProfilePaymentMethodsFragment.class);
    }

    private static TextView waitForTextIn(final Dialog dialog, final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(dialog.getWindow().getDecorView(), text) != null;
            }
        });
        return AppRun.findText(dialog.getWindow().getDecorView(), text);
    }

    /** The member's cards as the backend now lists them. */
    private List<CreditCard> storedCards() throws Exception {
        final List<CreditCard> cards = new ArrayList<>();
        final boolean[] done = {false};
        DataManagerImpl.getInstance().getPaymentMethods(new DefaultCallback.MultipleCache<CreditCard>() {
            @Override
            public void onData(ArrayList<CreditCard> list) {
                cards.addAll(list);
                done[0] = true;
            }
        });
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return cards;
    }
}
