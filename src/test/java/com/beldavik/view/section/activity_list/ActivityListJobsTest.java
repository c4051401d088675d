package com.beldavik.view.section.activity_list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        clickRow(main, R.id.recyclerViewActivityGroup, "Dance");
        AppRun.waitFor(() -> AppRun.screen(main) != branch);
        assertNotNull(AppRun.waitForText(main, "Kids"));
        assertNotNull(AppRun.waitForText(main, "Contemporary"));
        assertNull(AppRun.findText(main.getWindow().getDecorView(), "Pilates"));
    }

    /** Waits for the row holding the text in the list with the id, and taps it. */
    private static void clickRow(final MainActivity main, final int listId, final String text) throws Exception {
        final View[] found = new View[1];
        AppRun.waitFor(() -> {
            View list = main.findViewById(listId);
            found[0] = list == null ? null : AppRun.findText(list, text);
            return found[0] != null;
        });
        View view = found[0];
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
