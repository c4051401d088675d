package com.beldavik.view.section.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.feed.service.FeedServiceFragment;
import com.beldavik.view.section.feed.slide.SlideDetailsFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: the member's home feed with its rows (next bookings, stories, classes, challenges,
 * contact), a story's details and a class group's details, opened by tapping them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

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
    public void memberFeedShowsItsRowsAndOpensAStoryAndAClassGroup() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        View feed = AppRun.screen(main).getView();
        waitForText(feed, "Your next bookings");
        tap(showRow(feed, "New contemporary class"));
        SlideDetailsFragment story = AppRun.waitForScreen(main, SlideDetailsFragment.class);
        waitForText(story.getView(), "From this week on, Thursday evenings.");

        main.onBackPressed();
        feed = AppRun.waitForScreen(main, FeedFragment.class).getView();
        tap(showRow(feed, "Dance"));
        FeedServiceFragment group = AppRun.waitForScreen(main, FeedServiceFragment.class);
        waitForText(group.getView(), "Dance classes for every level.");
        waitForText(group.getView(), "Contemporary");

        main.onBackPressed();
        feed = AppRun.waitForScreen(main, FeedFragment.class).getView();
        showRow(feed, "Plank challenge");
        View contact = (View) showRow(feed, "Carrer de la Dansa 12, Valencia").getParent();
        contact.findViewById(R.id.imageButtonFeedContactPhone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34 960 000 000", dial.getDataString());
    }

    /** Scrolls the feed row by row, as the member does, until a row shows the text. */
    static View showRow(View feed, final String text) throws Exception {
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.recyclerViewWall);
        final int[] position = {0};
        final View[] found = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = AppRun.findText(rows, text);
                if (found[0] == null && rows.getAdapter().getItemCount() > 0) {
                    rows.scrollToPosition(position[0]++ % rows.getAdapter().getItemCount());
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    static View waitForText(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = AppRun.findText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Taps the row or card that holds the view, as a finger on its text would. */
    static void tap(View view) {
        View row = view;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
