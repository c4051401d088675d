package com.beldavik.view.section.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.view.View;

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
 * Job 13: a class opened from the class-group screen shows a tab per day with sessions, each
 * day's page listing that day's sessions; the day of the member's booking carries a dot.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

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
    public void aClassShowsItsSessionsDayByDayWithTheBookedDayMarked() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.floatingBookAction).performClick();
        AppRun.waitForScreen(main, ActivityListFragment.class);
        AppRun.clickRow(main, R.id.recyclerViewActivityRecent, "Contemporary");
        AppRun.waitForScreen(main, ActivityFragment.class);

        // Sessions on days +1, +3 and +5 (the one two days ago is past): the first day's page
        // shows its 19:00 session; the third day's page, not yet made, its 10:00 one.
        assertNotNull(AppRun.waitForText(main, "19:00 - 20:00"));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayoutActivity);
        assertEquals(3, tabs.getTabCount());
        assertNull(AppRun.findText(main.getWindow().getDecorView(), "10:00 - 11:00"));
        tabs.getTabAt(2).select();
        assertNotNull(AppRun.waitForText(main, "10:00 - 11:00"));

        // The seed member holds a ticket for the session of day +3 only.
        AppRun.waitFor(() -> dot(tabs, 1) == View.VISIBLE);
        assertEquals(View.INVISIBLE, dot(tabs, 0));
    }

    /** The ticket dot that the day's tab shows: the first one in the tab's view. */
    private static int dot(TabLayout tabs, int tab) {
        View shown = (View) tabs.getTabAt(tab).getCustomView().getParent();
        return shown.findViewById(R.id.circleImageViewRowActivityDays).getVisibility();
    }
}
