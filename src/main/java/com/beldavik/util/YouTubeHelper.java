package com.beldavik.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Video helpers for slides and galleries that carry a YouTube id.
 */
public class YouTubeHelper {

    private static final String THUMBNAIL_URL = "https://img.youtube.com/vi/%s/hqdefault.jpg";
    private static final String APP_URI = "vnd.youtube:%s";
    private static final String WEB_URL = "https://www.youtube.com/watch?v=%s";

    /**
     * Used when the thumbnail loader is unavailable or fails: the view is filled with the given
     * colour and the video's still image is loaded into it directly.
     */
    public static void setThumbnailManualMode(Context context, String videoId, Integer color, YouTubeThumbnailView view) {
        if (color != null) {
            view.setBackgroundColor(color);
        }
        Glide.with(context)
                .load(String.format(THUMBNAIL_URL, videoId))
                .into(view);
    }

    /**
     * Opens the video in the YouTube app, or in the browser when the app is not installed.
     */
    public static void launchYouTubeVideo(Activity activity, String videoId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(APP_URI, videoId))));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(WEB_URL, videoId))));
        }
    }
}
