/*
 * Exercises the inbox reached through the drawer. It covers the all-messages and favourites pages,
 * the detail sheet that marks a message read, the star that moves it to favourites, and the
 * attachment download with and without storage permission. openInbox launches as a member and
 * opens the inbox. page finds one page's view among the inbox's child fragments by their
 * onlyFavorites argument. message reads a message back to check what the backend now holds.
 * Downloads are checked on Robolectric's shadow download manager, which counts requests instead of
 * downloading.
 */
package com.beldavik.view.section.inbox_message_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Job 23: the inbox from the drawer, its two pages (all messages, favourites), opening a message
 * (which marks it read), starring it and downloading its attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    /**
     * The text of the message row that both tests open. At the start this message is not among the
     * favourites.
     */
    private static final String TIMETABLE = "Timetable for the term";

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
    public void memberOpensStarsAndDownloadsTheAttachmentOfAMessage() throws Exception {
        // Storage permission is granted before launch, so the later tap downloads at once. The
        // second test leaves it out to reach the permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openInbox();
        // Each call waits until its page has a view, so both pages exist before any text is looked
        // up.
        View all = page(main, false), favourites = page(main, true);
        View row = AppRun.waitForText(all, TIMETABLE);
        AppRun.waitForText(favourites, "Welcome");
        // This check runs only after "Welcome" shows on the favourites page, so the page has
        // loaded and the missing row means something.
        assertNull(AppRun.findText(favourites, TIMETABLE));

        // rowOf turns the found text into its row, and tapping the row opens the message in the
        // detail sheet.
        AppRun.rowOf(row).performClick();
        View sheet = main.findViewById(R.id.viewInboxMessageDetail);
        AppRun.waitForText(sheet, "Hello Laura, the new timetable is attached.");
        // Opening an unread message marks it read on the backend.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The read mark is polled until it appears, since the sheet's text can show before
                // the backend records the read.
                return message("1").getReadAt() != null;
            }
        });

        sheet.findViewById(R.id.imageButtonInboxMessageDetailStar).performClick();
        // Starring is checked twice: the favourites page now lists the message, and the backend's
        // copy reports it as pinned.
        AppRun.waitForText(favourites, TIMETABLE);
        assertTrue(message("1").isPinUp());

        AppRun.rowOf(AppRun.waitForText(sheet, "timetable.png")).performClick();
        // The attachment row hands its file to the system DownloadManager. Its shadow shows
        // exactly one request, with the attachment's path.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("/files/timetable.png", shadowOf(downloads.getRequest(0)).getUri().getPath());
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForItAndRunsOnceGranted() throws Exception {
        MainActivity main = openInbox();
        AppRun.rowOf(AppRun.waitForText(page(main, false), TIMETABLE)).performClick();
        View sheet = main.findViewById(R.id.viewInboxMessageDetail);
        AppRun.rowOf(AppRun.waitForText(sheet, "timetable.png")).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // With no permission granted, tapping the attachment makes no download request and asks
        // for the permission instead.
        assertEquals(0, downloads.getRequestCount());

        // The member allows it in the system's permission dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The recorded request must ask for external storage writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The grant is recorded before the result is delivered, as the system does. A permission
        // check made during the callback therefore finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result reuses the recorded request's code and permissions, as the system dialog
        // would return them. Only after this does the pending download produce its single request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads.getRequestCount());
    }

    private static MainActivity openInbox() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigationView);
        // performIdentifierAction acts like a tap on the drawer's inbox item.
        drawer.getMenu().performIdentifierAction(R.id.navigation_inbox, 0);
        AppRun.waitForScreen(main, InboxMessageFragment.class);
        return main;
    }

    /** The view of the inbox page that lists all messages, or only the favourites. */
    private static View page(MainActivity main, final boolean onlyFavorites) throws Exception {
        // Child fragments without a view are skipped. The others must carry arguments, because
        // getArguments() is read without a null check.
        final InboxMessageFragment inbox = (InboxMessageFragment) AppRun.screen(main);
        final View[] found = new View[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment page : inbox.getChildFragmentManager().getFragments()) {
                    if (page.getView() != null && page.getArguments().getBoolean("onlyFavorites") == onlyFavorites) {
                        found[0] = page.getView();
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The next read of the message from the backend. */
    private static InboxMessage message(String id) {
        return DataManagerImpl.getInstance().getInboxMessageRepository().getInboxMessage(id, true);
    }
}
