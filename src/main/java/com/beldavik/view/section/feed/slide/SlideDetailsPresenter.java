/*
 * Fills a slide details view from whichever layer it was given, preferring the center story layer
 * over the image layer, and answers the view's share, zoom and video actions from that same layer.
 * setupData pushes the fields into the view. The action methods read them again through private
 * getters that keep the same precedence. Every view call is skipped while getView() returns null,
 * so calls made before a view is attached do nothing.
 */
package com.beldavik.view.section.feed.slide;

import android.content.Context;
import android.support.annotation.Nullable;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.view.section.BasePresenter;

public class SlideDetailsPresenter extends BasePresenter<SlideDetailsView> {

    @Nullable
    private final CenterStoryLayer centerStoryLayer;
    @Nullable
    private final ImageLayer imageLayer;

    public SlideDetailsPresenter(Context context, @Nullable CenterStoryLayer centerStoryLayer, @Nullable ImageLayer imageLayer) {
        super(context);
        this.centerStoryLayer = centerStoryLayer;
        this.imageLayer = imageLayer;
    }

    @Override
    public void setupData() {
        // With both layers null nothing is bound and the view keeps whatever it already shows.
        if (centerStoryLayer != null) bind(centerStoryLayer);
        else if (imageLayer != null) bind(imageLayer);
    }

    private void bind(final CenterStoryLayer centerStoryLayer) {
        if (getView() != null) {
            getView().setTitle(centerStoryLayer.getTitle());
            getView().setDate(centerStoryLayer.getDate());
            getView().setDescription(centerStoryLayer.getContent());
            getView().setHeaderImage(centerStoryLayer.getImageUrl(), centerStoryLayer.getVideoId());
            getView().setShareUrl(centerStoryLayer.getShareUrl());
        }
    }

    /**
     * Image layers have no date, video or share link, so setDate is not called and null is passed
     * for the video id and share URL.
     */
    private void bind(final ImageLayer imageLayer) {
        if (getView() != null) {
            getView().setTitle(imageLayer.getCaption());
            getView().setDescription(imageLayer.getDescription());
            getView().setHeaderImage(imageLayer.getUrl(), null);
            getView().setShareUrl(null);
        }
    }

    private String getImage() {
        if (centerStoryLayer != null) return centerStoryLayer.getImageUrl();
        else if (imageLayer != null) return imageLayer.getUrl();
        return null;
    }

    private String getShareUrl() {
        String url = null;
        if (centerStoryLayer != null) url = centerStoryLayer.getShareUrl();
        else if (imageLayer != null) url = null;
        return url;
    }

    private String getVideoId() {
        String videoId = null;
        if (centerStoryLayer != null) videoId = centerStoryLayer.getVideoId();
        else if (imageLayer != null) videoId = null;
        return videoId;
    }

    public void shareContent() {
        if (getView() != null) {
            getView().showShareurl(getShareUrl());
        }
    }

    /**
     * Unlike the other actions this needs no view: the event is sent with the image URL as its id,
     * which is null when both layers are null.
     */
    public void onShowZoomableImage() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ZOOMABLE_IMAGE)
                .setId(getImage())
                .show();
    }

    public void onPlayYoutubeVideo() {
        if (getView() != null) getView().launchYoutubePlayer(getVideoId());
    }
}
