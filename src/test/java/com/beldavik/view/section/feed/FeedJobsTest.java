/*
 * Walks the member's home feed. It waits for the first row, opens a story and then a class group
 * from their rows, and comes back with the back button after each. Finally it brings the challenge
 * and contact rows into view and taps the contact's phone button. The feed's view is fetched again
 * after every back press, because the view held earlier may no longer be the one on screen.
 */
package com.beldavik.view.section.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.feed.service.FeedServiceFragment;
import com.beldavik.view.section.feed.slide.SlideDetailsFragment;
import com.beldavik.view.section.main.MainActivity;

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
        AppRun.waitForText(feed, "Your next bookings");
        // showRow brings the row into view and returns its text, and tapping that text opens the
        // story. The story's details are then recognised by their body text.
        AppRun.click(AppRun.showRow(feed, "New contemporary class"));
        SlideDetailsFragment story = AppRun.waitForScreen(main, SlideDetailsFragment.class);
        AppRun.waitForText(story.getView(), "From this week on, Thursday evenings.");

        main.onBackPressed();
        // The feed is fetched again here rather than reusing the view found before the story was
        // opened.
        feed = AppRun.waitForScreen(main, FeedFragment.class).getView();
        AppRun.click(AppRun.showRow(feed, "Dance"));
        FeedServiceFragment group = AppRun.waitForScreen(main, FeedServiceFragment.class);
        AppRun.waitForText(group.getView(), "Dance classes for every level.");
        AppRun.waitForText(group.getView(), "Contemporary");

        main.onBackPressed();
        feed = AppRun.waitForScreen(main, FeedFragment.class).getView();
        AppRun.showRow(feed, "Plank challenge");
        // The address text sits inside the contact row, and its parent holds the phone button that
        // is looked up next.
        View contact = (View) AppRun.showRow(feed, "Carrer de la Dansa 12, Valencia").getParent();
        contact.findViewById(R.id.imageButtonFeedContactPhone).performClick();
        // Robolectric records started activities instead of running them. The dial intent can
        // therefore be checked for its action and number, and ACTION_DIAL itself only fills in the
        // dialler.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34 960 000 000", dial.getDataString());
    }
}
