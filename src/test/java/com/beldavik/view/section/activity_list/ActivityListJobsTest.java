package com.beldavik.view.section.activity_list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12: the feed's book button opens the class groups of the branch building; a group opens
 * its own sub-groups and classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListJobsTest {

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
    public void bookButtonShowsTheGroupsAndAGroupShowsItsClasses() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        final ActivityListFragment branch = AppRun.waitForScreen(main, ActivityListFragment.class);
        AppRun.waitForText(main, "Art Move Studio Centre schedule");
        // The top groups; the recent classes below them name their groups too, in captions.
        AppRun.waitFor(() -> AppRun.findText(main.findViewById(R.id.recyclerViewActivityGroup), "Body") != null);
        AppRun.clickRow(main, R.id.recyclerViewActivityGroup, "Dance");
        AppRun.waitFor(() -> AppRun.screen(main) != branch);
        assertNotNull(AppRun.waitForText(main, "Kids"));
        assertNotNull(AppRun.waitForText(main, "Contemporary"));
        assertNull(AppRun.findText(main.getWindow().getDecorView(), "Pilates"));
    }
}
