package com.beldavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavik.backend.Backend;
import com.beldavik.host.PlayServicesCredentials;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.Server;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;
import com.beldavik.view.section.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as its users start it, under Robolectric, against the stand-in backend: the
 * launcher SplashActivity, then the MainActivity it opens.
 */
public final class AppRun {

    private AppRun() {
    }

    public static final String MEMBER_EMAIL = "laura@example.com";
    public static final String MEMBER_PASSWORD = "secret123";

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts SplashActivity and returns the MainActivity that it opens once the settings load. */
    public static MainActivity launch() throws Exception {
        final Activity splash = start(SplashActivity.class, null);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The splash has finished itself; end its lifecycle as the platform would.
        close();
        return start(MainActivity.class, next[0]);
    }

    /** Logs the seed member in through the app's DataManagerImpl, then launches to the feed. */
    public static MainActivity launchAsMember() throws Exception {
        final boolean[] done = {false};
        DataManagerImpl.getInstance().doLoginByPassword(MEMBER_EMAIL, MEMBER_PASSWORD, new DefaultCallback.SingleCache<AccessToken>() {
            @Override
            public void onData(AccessToken token) {
                done[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        MainActivity main = launch();
        waitForScreen(main, FeedFragment.class);
        return main;
    }

    /** Waits until the main container shows a screen of the type, and returns it. */
    public static <F extends Fragment> F waitForScreen(final MainActivity main, final Class<F> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(screen(main));
            }
        });
        return type.cast(screen(main));
    }

    public static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainContainer);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Stops and destroys the activities started here, so that none stays on the event bus when the
     * next test starts the app again.
     */
    public static void close() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // an activity that finished itself may refuse a step; the next one still runs
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper, where Retrofit and LiveData deliver, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until a shown TextView in the activity's window holds the text. */
    public static TextView waitForText(Activity activity, String text) throws Exception {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the dialog on top shows a TextView holding the text. */
    public static TextView waitForDialogText(final String text) throws Exception {
        final TextView[] found = new TextView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                found[0] = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until a shown TextView under the view holds the text. */
    public static TextView waitForText(final View root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = findText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits for the row holding the text in the list with the id, and taps it. */
    public static void clickRow(final Activity activity, final int listId, final String text) throws Exception {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View list = activity.findViewById(listId);
                found[0] = list == null ? null : findText(list, text);
                return found[0] != null;
            }
        });
        rowOf(found[0]).performClick();
    }

    /** Scrolls the home feed under the view row by row, as the member does, until a row shows the text. */
    public static View showRow(View feed, final String text) throws Exception {
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.recyclerViewWall);
        final int[] position = {0};
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = findText(rows, text);
                if (found[0] == null && rows.getAdapter().getItemCount() > 0) {
                    rows.scrollToPosition(position[0]++ % rows.getAdapter().getItemCount());
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Clicks the view, or the row or button around it that takes the click, as a finger would. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether a loading dialog shows. */
    public static boolean loadingShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The row of a RecyclerView that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A started stand-in backend; the caller stops it. Also forgets the app's singletons, which
     * otherwise carry the previous test's preferences, caches and event subscribers into this one
     * (a real process starts with none), subscribes Server to the new event bus, as a new process's
     * Server would be, and empties the device's saved passwords.
     */
    public static Backend backend() throws Exception {
        String[][] singletons = {
                {"com.beldavik.model.manager.SharedPreferencesManager", "preferencesManager"},
                {"com.beldavik.model.manager.DataManagerImpl", "mInstance"},
                {"com.beldavik.model.manager.AppExecutors", "instance"},
                {"com.beldavik.model.data.repo.ThemeRepository", "INSTANCE"},
                {"com.beldavik.model.data.repo.CenterRepository", "INSTANCE"},
                {"com.beldavik.model.data.repo.BranchBuildingRepository", "INSTANCE"},
                {"com.beldavik.model.data.repo.CenterItemRepository", "INSTANCE"},
                {"com.beldavik.model.data.repo.LeaderboardRepository", "INSTANCE"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Server's instance is final and lives as long as the process: it joins the new event bus.
        Server server = Server.getInstance();
        if (!EventBus.getDefault().isRegistered(server)) {
            EventBus.getDefault().register(server);
        }
        PlayServicesCredentials.reset();
        Backend backend = new Backend();
        backend.start();
        return backend;
    }
}
