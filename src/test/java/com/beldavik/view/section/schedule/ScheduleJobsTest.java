/*
 * Opens the schedule card of a class-group screen and checks the schedule by the texts it shows.
 * The first test opens it from the building's activity list, reached through the floating book
 * button, and expects both classes with a session time each. The second taps the Dance row first,
 * so the schedule opened from that group must show Contemporary and its time and never Pilates.
 */
package com.beldavik.view.section.schedule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.activity_list.ActivityListFragment;
import com.beldavik.view.section.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: the schedule card of the class-group screen lists the featured classes with their next
 * sessions; opened from a group, the schedule holds only that group's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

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
    public void buildingScheduleListsTheFeaturedClassesWithTheirNextSessions() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        AppRun.waitForScreen(main, ActivityListFragment.class);
        // The card's title appears once the building's data has loaded, so the card is clicked
        // only after that.
        AppRun.waitForText(main, "Art Move Studio Centre schedule");
        main.findViewById(R.id.cardViewSchedule).performClick();
        AppRun.waitForScreen(main, ScheduleFragment.class);

        assertNotNull(AppRun.waitForText(main, "Contemporary"));
        assertNotNull(AppRun.waitForText(main, "Pilates"));
        assertNotNull(AppRun.waitForText(main, "19:00"));
        assertNotNull(AppRun.waitForText(main, "09:00"));
    }

    @Test
    public void groupScheduleHoldsOnlyTheClassesOfThatGroup() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        ActivityListFragment branch = AppRun.waitForScreen(main, ActivityListFragment.class);
        AppRun.clickRow(main, R.id.recyclerViewActivityGroup, "Dance");
        // Waits for the shown screen to change from the branch list instance, which a wait by
        // class alone could not tell apart if the group screen shares its class.
        AppRun.waitFor(() -> AppRun.screen(main) != branch);
        AppRun.waitForText(main, "Dance schedule");
        main.findViewById(R.id.cardViewSchedule).performClick();
        AppRun.waitForScreen(main, ScheduleFragment.class);

        assertNotNull(AppRun.waitForText(main, "Contemporary"));
        assertNotNull(AppRun.waitForText(main, "19:00"));
        // Absence can't be waited for, so this is a single search, made only after Contemporary
        // and its time are on screen and the list has loaded.
        assertNull(AppRun.findText(main.getWindow().getDecorView(), "Pilates"));
    }
}
