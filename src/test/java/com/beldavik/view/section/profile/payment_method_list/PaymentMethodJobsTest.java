package com.beldavik.view.section.profile.payment_method_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.credit_card.CreditCardLinkFragment;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.login.LoginFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.profile.ProfileFragment;

import io.card.payment.CardIOActivity;
import io.card.payment.DataEntryActivity;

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
 * typed into card.io's own entry screens (this host has no camera), which a Paylands branch
 * building (the seed's "Centre") saves through the backend, and a Stripe one (the seed's "Port")
 * turns into a Stripe payment method first (StripeServers stands in for Stripe's servers). Reached
 * from the drawer's member header and the profile's payment method row.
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
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
    }

    @Test
    public void memberRemovesHerCardAndAddsOneTypedIntoCardIo() throws Exception {
        main = AppRun.launchAsMember();
        openPaymentMethods();
        assertNotNull(AppRun.waitForText(main, "**** **** **** 4242"));

        main.findViewById(R.id.imageButtonRowPaymentMethodRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitForText(main, main.getString(R.string.profile_section_payment_method_add_card));
        assertTrue(storedCards().isEmpty());

        // This host can't scan: card.io falls back to its typed entry.
        addCardThroughCardIo("Scan the card with the camera", "5555555555554444", "0731", "123", "Laura Vidal");
        assertNotNull(AppRun.waitForText(main, "**** **** **** 4444"));
        assertEquals("4444", storedCards().get(0).getLast4());
    }

    /** A member of the Port building, which takes cards through Stripe, logs in and adds one. */
    @Test
    public void stripeBuildingsMemberAddsACardThroughStripe() throws Exception {
        launchAsStripeMember();
        openPaymentMethods();
        AppRun.waitForText(main, main.getString(R.string.profile_section_payment_method_add_card));
        addCardThroughCardIo("Type the card number", "4000056655665556", "0330", "321", "Jordi Puig");
        assertNotNull(AppRun.waitForText(main, "**** **** **** 5556"));
        CreditCard card = storedCards().get(0);
        assertEquals("visa", card.getBrand());
        assertEquals("2030", card.getExpireYear());
    }

    /** Stripe refuses a card with an incorrect number: the member is told, and no card is stored. */
    @Test
    public void aCardStripeRefusesIsReportedAndNotStored() throws Exception {
        launchAsStripeMember();
        openPaymentMethods();
        AppRun.waitForText(main, main.getString(R.string.profile_section_payment_method_add_card));
        Intent scan = openCardEntry("Type the card number");
        Intent entered = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new io.card.payment.CreditCard("4000056655665557", 3, 2030, "321", null, "Jordi Puig"));
        shadowOf(main).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO, entered);

        assertNotNull(AppRun.waitForDialogText("Your card number is incorrect."));
        assertTrue(storedCards().isEmpty());
    }

    /**
     * A Redsys branch building links the card on the backend's own page instead (the seed's building
     * uses Paylands, so the test posts the event onAddClick posts for Redsys). The page is filled in
     * as a member does, and its close_webview address ends the flow back on the list.
     */
    @Test
    public void redsysCardIsLinkedOnTheBackendsPage() throws Exception {
        main = AppRun.launchAsMember();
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

    /** Logs in the member of the Port building, which takes cards through Stripe. */
    private void launchAsStripeMember() throws Exception {
        main = AppRun.launch();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_login, 0);
        AppRun.waitForScreen(main, LoginFragment.class);
        ((TextView) main.findViewById(R.id.editTextLoginEmail)).setText("jordi@example.com");
        ((TextView) main.findViewById(R.id.editTextLoginPass)).setText("port-member-5");
        main.findViewById(R.id.appCompatButtonLoginSend).performClick();
        AppRun.waitForScreen(main, FeedFragment.class);
    }

    private ProfilePaymentMethodsFragment openPaymentMethods() throws Exception {
        main.findViewById(R.id.viewNavigationViewHeaderUser).performClick();
        AppRun.waitForScreen(main, ProfileFragment.class);
        main.findViewById(R.id.tableRowProfilePaymentMethod).performClick();
        return AppRun.waitForScreen(main, ProfilePaymentMethodsFragment.class);
    }

    /**
     * Taps the list's add prompt, picks the choice in the app's chooser, and types the card into
     * card.io's entry screen; each screen's result goes back to the one that started it.
     */
    private void addCardThroughCardIo(String choice, String number, String expiry, String cvv, String name) throws Exception {
        Intent scan = openCardEntry(choice);
        Activity cardIo = AppRun.start(CardIOActivity.class, scan);
        Intent entry = shadowOf(cardIo).getNextStartedActivityForResult().intent;
        Activity dataEntry = AppRun.start(DataEntryActivity.class, entry);
        List<EditText> fields = new ArrayList<>();
        collectFields(dataEntry.getWindow().getDecorView(), fields);
        String[] typed = {number, expiry, cvv, name};
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        AppRun.findText(dataEntry.getWindow().getDecorView(), "Done").performClick();
        shadowOf(cardIo).receiveResult(entry, shadowOf(dataEntry).getResultCode(), shadowOf(dataEntry).getResultIntent());
        shadowOf(main).receiveResult(scan, shadowOf(cardIo).getResultCode(), shadowOf(cardIo).getResultIntent());
    }

    /** Taps the list's add prompt and picks the choice in the app's chooser; returns card.io's start. */
    private Intent openCardEntry(String choice) throws Exception {
        ((View) AppRun.findText(main.getWindow().getDecorView(), main.getString(R.string.profile_section_payment_method_add_card)).getParent()).performClick();
        ((View) AppRun.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).getParent()).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static void collectFields(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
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
