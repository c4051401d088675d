package com.beldavik.view.section.email_link;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.splash.SplashActivity;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 31: the member asks for the e-mail check on the link-e-mail screen (the one MainPresenter
 * opens on EMAIL_VALIDATION), then opens the link the backend mailed, users/{id}/verify_my_email/
 * {token}, which the splash hands to MainPresenter as its deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkEmailJobsTest {

    private Backend backend;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        // A member in the centre's own time zone: the feed then shows no time zone notice, which
        // would take the place of the snackbars looked for here.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    }

    @After
    public void tearDown() {
        AppRun.close();
        backend.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void memberVerifiesHerAddressThroughTheMailedLink() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.EMAIL_VALIDATION).show(EventBus.getDefault());
        waitForDialog(main).getDialog().findViewById(R.id.buttonLinkEmailValidate).performClick();
        assertNotNull(AppRun.waitForText(main, main.getString(R.string.info_message_email_sent)));

        MainActivity opened = openLink(backend.lastMailLink(AppRun.MEMBER_EMAIL));
        assertNotNull(AppRun.waitForText(opened, opened.getString(R.string.info_message_email_validated)));
    }

    private static LinkEmailFragment waitForDialog(final MainActivity main) throws Exception {
        final LinkEmailFragment[] found = new LinkEmailFragment[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LinkEmailFragment && fragment.getView() != null) found[0] = (LinkEmailFragment) fragment;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Opens the link as the system does: the launcher activity with the link as its data. */
    private static MainActivity openLink(String link) throws Exception {
        AppRun.close();
        final Activity splash = AppRun.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        final Intent[] next = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        });
        AppRun.close();
        return AppRun.start(MainActivity.class, next[0]);
    }
}
