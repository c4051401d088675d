/*
 * Checks the centre switcher. The feed's switch action and the drawer's centre row both open it as
 * a dialog. It lists the centre's buildings, and picking one closes it and loads that building's
 * feed. waitForSwitcher polls the fragment manager until the switcher and its dialog exist, and
 * the tests call it before they read rows from the dialog window. Each test launches as a member
 * against a backend that it takes in setUp and stops after the app is closed.
 */
package com.beldavik.view.section.center_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: the member opens the centre switcher from the feed's "Switch centre" action, sees the
 * centre with its public branch buildings, picks another one and lands on that building's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterListJobsTest {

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
    public void pickingAnotherBranchBuildingOpensItsFeed() throws Exception {
        final MainActivity main = AppRun.launchAsMember();
        main.findViewById(R.id.action_switch_center).performClick();
        // The switch action only starts the switcher, so the test waits for the dialog before it
        // looks for rows.
        final CenterListFragment switcher = waitForSwitcher(main);
        // The switcher is a dialog: its rows live in the dialog's own window.
        View rows = switcher.getDialog().getWindow().getDecorView();
        TextView port = AppRun.waitForText(rows, "Art Move Studio Port");
        // These one-shot checks run only after the Port row has appeared, so the list is already
        // filled when "Annex" is found absent.
        assertNotNull(AppRun.findText(rows, "Art Move Studio"));
        assertNotNull(AppRun.findText(rows, "Art Move Studio Centre"));
        assertNull(AppRun.findText(rows, "Art Move Studio Annex"));

        AppRun.click(port);
        // The test first waits for the switcher to leave the fragment manager. This makes the feed
        // looked up next the one shown after the pick.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !switcher.isAdded();
            }
        });
        FeedFragment feed = AppRun.waitForScreen(main, FeedFragment.class);
        final CollapsingToolbarLayout title = (CollapsingToolbarLayout) feed.getView().findViewById(R.id.collapsingToolbarWall);
        // The title is polled because the feed can be on screen before it has loaded the picked
        // building's name.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Art Move Studio Port".equals(String.valueOf(title.getTitle()));
            }
        });
        // The pick is also stored in the data manager, and the test expects the backend's Port
        // building to carry id 2.
        assertEquals("2", DataManagerImpl.getInstance().getCurrentBranchBuildingId());
    }

    @Test
    public void theDrawersCentreButtonOpensTheSwitcher() throws Exception {
        final MainActivity main = AppRun.launchAsMember();
        final MenuItem centre = ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().findItem(R.id.navigation_center);
        // The row reads the branch building's name once the feed has loaded it.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Art Move Studio Centre".equals(String.valueOf(centre.getTitle()));
            }
        });
        // The click goes to the item's action view, not to the menu item, since that view is what
        // opens the switcher.
        centre.getActionView().performClick();
        assertNotNull(waitForSwitcher(main));
    }

    /**
     * Returns the switcher once a fragment sits under the tag of its simple class name and its
     * dialog exists. The dialog check matters because callers read rows from the dialog window
     * straight away. The one-element array lets the anonymous Callable hand the found fragment
     * back, since it can only use final locals.
     */
    private static CenterListFragment waitForSwitcher(final MainActivity main) throws Exception {
        final CenterListFragment[] found = new CenterListFragment[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = (CenterListFragment) main.getSupportFragmentManager().findFragmentByTag(CenterListFragment.class.getSimpleName());
                return found[0] != null && found[0].getDialog() != null;
            }
        });
        return found[0];
    }
}
