/*
 * Calls a slide details presenter makes on its screen: text fields, a header image with an
 * optional video id, sharing and video playback.
 */
package com.beldavik.view.section.feed.slide;

import android.support.annotation.Nullable;

import com.beldavik.view.section.BaseView;

public interface SlideDetailsView extends BaseView {

    void setTitle(String val);

    void setDate(String val);

    void setDescription(String val);

    void setHeaderImage(@Nullable String imageUrl, @Nullable String videoId);

    void setShareUrl(@Nullable String val);

    void showShareurl(@Nullable String url);

    void launchYoutubePlayer(String videoId);
}
