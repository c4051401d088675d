package com.beldavik.view.section.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: on a first run without a member the tutorial opens; Next pages through it and, on its
 * last page, Start opens the home feed.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobsTest {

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
    public void nextPagesThroughTheTutorialAndStartOpensTheFeed() throws Exception {
        MainActivity main = AppRun.launch();
        TutorialFragment tutorial = AppRun.waitForScreen(main, TutorialFragment.class);
        final ViewPager pages = (ViewPager) tutorial.getView().findViewById(R.id.viewPagerTutorial);
        final Button next = (Button) tutorial.getView().findViewById(R.id.buttonTutorialNext);
        assertNotNull(AppRun.waitForText(main, "Your centre in your pocket"));
        assertEquals("Next", next.getText().toString());

        tap(next);
        waitForPage(pages, 1);
        assertEquals("Next", next.getText().toString());
        tap(next);
        waitForPage(pages, 2);
        assertNotNull(AppRun.waitForText(main, "Everything at hand"));
        assertEquals("Start", next.getText().toString());

        tap(next);
        AppRun.waitForScreen(main, FeedFragment.class);
        assertNotNull(AppRun.waitForText(main, "New contemporary class"));
    }

    /**
     * Lets the main looper run first, as time passes between a user's taps: the button's click
     * listener ignores a tap until the looper has run after the previous one.
     */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }

    /** Waits until the pager shows the page. */
    private static void waitForPage(final ViewPager pages, final int page) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getCurrentItem() == page;
            }
        });
    }
}
