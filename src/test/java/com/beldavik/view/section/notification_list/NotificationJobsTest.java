/*
 * Drives the app as a member through the drawer's notifications screen and checks each step
 * against the backend, read back through DataManagerImpl. The single test runs in a fixed order:
 * list the rows and wait until all three notifications are marked seen, swipe the ticket away
 * until two remain, open the message into its inbox screen, go back twice, then clear the rest
 * with the toolbar action. showRow scrolls the RecyclerView until a row with the text is on
 * screen, findContaining searches the view tree for that text, swipeAway builds the touch events
 * of a left swipe, and notifications() reads the backend's current list.
 */
package com.beldavik.view.section.notification_list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.inbox_message_list.InboxMessageFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 24: the member's notifications from the drawer: listed and marked seen, one deleted by a
 * swipe, one opened (its inbox message), and the rest hidden with the toolbar's clear-all action.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Titles of the three notifications the backend holds for the member; rows are matched by
     * substring, so each title needs only to appear within a row's text.
     */
    private static final String MESSAGE = "Timetable for the term";
    private static final String PAYMENT = "Workshop: partnering is ready to be paid";
    private static final String TICKET = "Your place in Contemporary is booked";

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
    public void memberListsDeletesOpensAndHidesNotifications() throws Exception {
        final MainActivity main = AppRun.launchAsMember();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navigation_notifications, 0);
        AppRun.waitForScreen(main, NotificationListFragment.class);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerViewNotificationList);
        // Both rows must be reachable by scrolling before the seen check, since showRow waits
        // until each is on screen.
        showRow(list, MESSAGE);
        showRow(list, PAYMENT);
        // Listing them marks them all seen on the backend.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Every notification needs a seenAt and there must be exactly three; two seen and
                // one still null returns false, and the wait goes on.
                List<Notification> held = notifications();
                for (Notification notification : held) {
                    if (notification.getSeenAt() == null) return false;
                }
                return held.size() == 3;
            }
        });

        // Deleting the ticket should drop the backend's count from three to two, and its row
        // should leave the list.
        swipeAway(showRow(list, TICKET));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return notifications().size() == 2;
            }
        });
        assertNull(findContaining(list, TICKET));

        // rowOf turns the matched TextView into its row, and it is the row that is clicked to open
        // the inbox message.
        AppRun.rowOf(showRow(list, MESSAGE)).performClick();
        AppRun.waitForScreen(main, InboxMessageFragment.class);
        assertNotNull(AppRun.waitForText(main, "Hello Laura, the new timetable is attached."));

        // Back closes the message sheet, then leaves the inbox.
        main.onBackPressed();
        main.onBackPressed();
        AppRun.waitForScreen(main, NotificationListFragment.class);
        // Looked up again rather than reusing list, because the screen was left and returned to.
        final RecyclerView again = (RecyclerView) main.findViewById(R.id.recyclerViewNotificationList);
        showRow(again, PAYMENT);
        // The clear-all action is found by its label text and clicked.
        AppRun.waitForText(main, main.getString(R.string.action_remove_all)).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both the backend and the adapter must be empty, so a cleared backend with stale
                // rows still waits.
                return notifications().isEmpty() && again.getAdapter().getItemCount() == 0;
            }
        });
    }

    /** The next read of the member's notifications from the backend. */
    private static List<Notification> notifications() throws Exception {
        // Keeps every onData delivery; if it runs more than once, the last one present when the
        // wait ends is returned.
        final List<List<Notification>> read = new ArrayList<>();
        DataManagerImpl.getInstance().getNotifications(1, new DefaultCallback.MultiplePaginationCache<Notification>() {
            @Override
            public void onData(ArrayList<Notification> items, Integer currentPage, Integer totalCount, Integer totalPages) {
                read.add(items);
            }
        });
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !read.isEmpty();
            }
        });
        return read.get(read.size() - 1);
    }

    /** A finger swipe of the row to the left, past the half of its width. */
    private static void swipeAway(View text) {
        View row = AppRun.rowOf(text);
        RecyclerView list = (RecyclerView) row.getParent();
        // Starts at mid-height of the row and at 90% of the list's width; a 1000 px list gives x =
        // 900.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each taking x/10 off: with x = 900, step 5 is at 450 and step 10
        // at 0.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * x / 10, y, 0));
        }
        // Lifts at x = 0, 110 ms after the down and 10 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // Advances the main looper two seconds so delayed work queued by the swipe gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** Scrolls the list until a shown row holds the text, and returns that text's view. */
    private static View showRow(final RecyclerView list, final String text) throws Exception {
        final View[] found = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            // Kept across calls of this Callable, so each miss scrolls one position further; with
            // 3 items it goes 0, 1, 2, 0 and so on.
            int position;

            @Override
            public Boolean call() {
                found[0] = findContaining(list, text);
                // With no items nothing scrolls, which also keeps the modulo from dividing by
                // zero.
                if (found[0] == null && list.getAdapter().getItemCount() > 0) {
                    list.scrollToPosition(position++ % list.getAdapter().getItemCount());
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** A shown TextView under the view whose text contains the given text. */
    private static TextView findContaining(View view, String text) {
        // Hidden or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A substring match counts; children are searched depth-first in order and the first match
        // wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
