package com.beldavik.view.section.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 22: the leaderboards of the branch building, one board with its ranking, and the member
 * adding a row of their own through the edit dialog; a board whose rows the centre keeps offers
 * no edit.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobsTest {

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
    public void memberOpensABoardAndAddsARowThatRanksFirst() throws Exception {
        final MainActivity main = openBoard("Plank challenge");
        // The member's own row (95 seconds, third of three) sits under the ranking.
        final View myRow = main.findViewById(R.id.leaderboardRowLeaderboardContainer);
        assertNotNull(AppRun.waitForText(main, "95"));

        changeMyValue(main, "200");

        // Saved and reloaded: the member's row now holds 200 and the first place.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(myRow, "200") != null && AppRun.findText(myRow, "1") != null;
            }
        });
    }

    @Test
    public void anEmptyValueIsRefusedWithTheBackendsMessageAndTheBoardKeepsItsRows() throws Exception {
        MainActivity main = openBoard("Plank challenge");
        assertNotNull(AppRun.waitForText(main, "95"));
        changeMyValue(main, "");
        assertNotNull(AppRun.waitForDialogText("The seconds value must be a whole number"));

        // Opened again, the board reads its rows from the backend: the member's row keeps 95.
        main.onBackPressed();
        AppRun.waitForScreen(main, LeaderboardListFragment.class);
        AppRun.rowOf(AppRun.waitForText(main, "Plank challenge")).performClick();
        AppRun.waitForScreen(main, LeaderboardFragment.class);
        assertNotNull(AppRun.waitForText(main, "180"));
        assertNotNull(AppRun.waitForText(main.findViewById(R.id.leaderboardRowLeaderboardContainer), "95"));
    }

    @Test
    public void aCancelledEditOffersTheStoredValueAgain() throws Exception {
        MainActivity main = openBoard("Plank challenge");
        assertNotNull(AppRun.waitForText(main, "95"));
        editMyValue(main, "120").getActionButton(DialogAction.NEGATIVE).performClick();
        main.findViewById(R.id.leaderboardRowLeaderboardContainer).performClick();
        assertNotNull(AppRun.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "95"));
    }

    @Test
    public void aBoardKeptByTheCentreOffersTheMemberNoEdit() throws Exception {
        MainActivity main = openBoard("Attendance ranking");
        final Toolbar toolbar = (Toolbar) AppRun.screen(main).getView().findViewById(R.id.toolbar);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Attendance ranking".equals(String.valueOf(toolbar.getTitle()));
            }
        });
        assertFalse(main.findViewById(R.id.leaderboardRowLeaderboardContainer).isClickable());
        assertEquals(View.GONE, main.findViewById(R.id.imageViewRowLeaderboardRowEdit).getVisibility());
    }

    /** From the feed's "see all" button of the leaderboards card, to the named board. */
    private static MainActivity openBoard(String name) throws Exception {
        MainActivity main = AppRun.launchAsMember();
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LEADERBOARD_LIST).show();
        AppRun.waitForScreen(main, LeaderboardListFragment.class);
        AppRun.rowOf(AppRun.waitForText(main, name)).performClick();
        AppRun.waitForScreen(main, LeaderboardFragment.class);
        return main;
    }

    /** Taps the member's own row and saves the value in place of the 95 seconds it holds. */
    private static void changeMyValue(MainActivity main, String value) throws Exception {
        editMyValue(main, value).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Taps the member's own row and types the value in place of the 95 seconds it holds. */
    private static MaterialDialog editMyValue(MainActivity main, String value) throws Exception {
        main.findViewById(R.id.leaderboardRowLeaderboardContainer).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) AppRun.waitForText(dialog.getWindow().getDecorView(), "95")).setText(value);
        return dialog;
    }
}
