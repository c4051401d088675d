package com.beldavik.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands file downloads to the system download manager, which shows progress and a notification
 * when done.
 */
public class DownloadUtils {

    /**
     * Saves fileUrl under name in the public Downloads folder; title labels the notification.
     * Needs storage permission, which the caller checks first.
     */
    public static void downloadFile(Context context, String title, String name, String fileUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
