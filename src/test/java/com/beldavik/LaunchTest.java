/*
 * Tests the launch through AppRun. setUp gives each test a fresh backend and reset app singletons,
 * and tearDown closes the started activities before stopping the backend. The first test goes from
 * the splash through the tutorial to the feed, then draws the window into a PNG. The second takes
 * the backend down before the splash starts and checks that the splash opens nothing.
 */
package com.beldavik;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import com.beldavik.backend.Backend;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1, the start: the launcher loads the app settings and opens the home feed of the seed's
 * branch building, or stays on the splash with its notice while the backend is down. Also the
 * README's start command, which saves a screenshot of the feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    @After
    public void tearDown() {
        // Activities are closed first, so none is still started when the backend stops.
        AppRun.close();
        backend.stop();
    }

    @Test
    public void launchOpensTheFeedOfTheSeedBranchBuilding() throws Exception {
        final MainActivity main = AppRun.launch();
        // A first run without a member shows the tutorial; skipping it opens the feed.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The skip button exists only once the tutorial is on screen, so the test polls
                // for it rather than looking once.
                return main.findViewById(R.id.buttonTutorialSkip) != null;
            }
        });
        main.findViewById(R.id.buttonTutorialSkip).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainContainer) instanceof FeedFragment;
            }
        });
        final CollapsingToolbarLayout title = (CollapsingToolbarLayout) main.findViewById(R.id.collapsingToolbarWall);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a null title into "null", so the wait keeps looping until
                // the seed name appears or the 20-second limit fails the test.
                return "Art Move Studio Centre".equals(String.valueOf(title.getTitle()));
            }
        });
        assertNotNull(AppRun.waitForText(main, "New contemporary class"));

        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, and a window that is not laid out yet,
        // with width or height 0, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/launch-feed.png").getAbsoluteFile();
        // Passes if the folder already exists or can be created.
        assertTrue(png.getParentFile().isDirectory() || png.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so a quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the home feed: " + png);
    }

    @Test
    public void backendDownForMaintenanceKeepsTheSplashWithTheConnectionNotice() throws Exception {
        // Set before the splash starts, so the splash finds the backend down from its first
        // request.
        backend.setDown(true);
        Activity splash = AppRun.start(SplashActivity.class, null);
        assertNotNull(AppRun.waitForText(splash, splash.getString(R.string.empty_state_no_connection)));
        // Null means the splash never started another activity, so it stayed open.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
