/*
 * Supplies PhotoView pages to a ViewPager in one of two modes, chosen by the constructor. The
 * gallery constructor sets only feedGalleryLayers, and the single-image constructor sets only
 * imageUrl. Each page loads its image through Glide, showing a tenth-size thumbnail first. In
 * gallery mode the adapter also serves as the pager's page-change listener and forwards the
 * selected slide's title and message to OnChangeText. The constructor already pushes slide 0's
 * text, so the host shows text before any swipe.
 */
package com.beldavik.view.section.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ZoomablePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final OnChangeText callback;
    private Context context;
    private ArrayList<GallerySlide> feedGalleryLayers;
    private String imageUrl;

    public ZoomablePagerAdapter(Context context, ArrayList<GallerySlide> feedGalleryLayers, OnChangeText callback) {
        this.callback = callback;
        this.context = context;
        this.feedGalleryLayers = feedGalleryLayers;

        // Skipped for an empty gallery, because onPageSelected(0) would call get(0) on an empty
        // list.
        if (this.feedGalleryLayers.size() > 0) {
            onPageSelected(0);
        }
    }

    public ZoomablePagerAdapter(Context context, String imageUrl, OnChangeText callback) {
        this.callback = callback;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getCount() {
        // Gallery size if a gallery is set, otherwise 1 for a non-null URL, otherwise 0. For
        // example, 3 slides give 3 pages, and a null URL with no gallery gives an empty pager.
        return feedGalleryLayers != null ? feedGalleryLayers.size() : imageUrl != null ? 1 : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Each page is a fresh PhotoView, which is also returned as the page key. isViewFromObject
        // matches that key by identity, and destroyItem removes it.
        PhotoView photoView = new PhotoView(container.getContext());
        if (feedGalleryLayers != null) {
            // thumbnail(0.1f) shows a version at 10% of full size while the full image loads.
            Glide.with(context)
                    .load(feedGalleryLayers.get(position).getImageUrl())
                    .thumbnail(0.1f)
                    .into(photoView);
        } else if (imageUrl != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .thumbnail(0.1f)
                    .into(photoView);
        }
        // Without this addView the page would be created but never shown in the pager.
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Requires gallery mode, with feedGalleryLayers non-null and position inside it. The
        // fragment only registers this listener in that mode.
        callback.onTitleText(feedGalleryLayers.get(position).getTitle());
        callback.onMessageText(feedGalleryLayers.get(position).getMessage());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Receives the selected slide's text; implemented by ZoomableFragment.
     */
    public interface OnChangeText {
        void onTitleText(String title);

        void onMessageText(String message);
    }

}
