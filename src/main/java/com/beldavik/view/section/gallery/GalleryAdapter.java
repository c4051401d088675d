/*
 * Pages through gallery slides, making one GallerySlideFragment per position from an internal list
 * that either setter replaces before notifying the pager. The two setters differ in where the
 * slides come from and in fillImage, which each fragment turns into its image scale type. A tap on
 * any page reaches one listener together with the whole slide list and the tapped position.
 */
package com.beldavik.view.section.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.model.Avatar;
import com.beldavik.model.data.model.Gallery;
import com.beldavik.model.data.model.Image;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class GalleryAdapter extends FragmentStatePagerAdapter {
    public interface OnItemSelectedListener {
        void onItemSelected(GallerySlide slide, int position, TransitionHolder transitionHolder);
    }

    public interface OnGalleryItemSelectedListener {
        void onItemSelected(ArrayList<GallerySlide> gallery, int position, TransitionHolder transitionHolder);
    }

    private OnGalleryItemSelectedListener listener;
    private Boolean showCaption;
    /**
     * True gives FIT_CENTER and false gives CENTER_CROP in each page; setSlides sets it false and
     * setGalleryAvatar sets it true.
     */
    private Boolean fillImage = true;


    private ArrayList<GallerySlide> slides = new ArrayList<>();

    public GalleryAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSlides(ArrayList<FeedItemLayer.Slide> slides, Boolean showCaption, OnGalleryItemSelectedListener listener) {
        this.listener = listener;
        this.showCaption = showCaption;
        this.fillImage = false;
        this.slides.clear();
        for (FeedItemLayer.Slide slide : slides)
            this.slides.add(new GallerySlide(slide));
        notifyDataSetChanged();
    }

    public void setGalleryAvatar(Avatar avatar, Gallery gallery, Boolean showCaption, OnGalleryItemSelectedListener listener) {
        this.listener = listener;
        this.showCaption = showCaption;
        this.fillImage = true;
        this.slides.clear();
        // The avatar, when present, takes position 0, so the first gallery image then sits at
        // position 1.
        if (avatar != null) this.slides.add(new GallerySlide(avatar));
        if (gallery != null) {
            for (Image slide : gallery.getImages())
                this.slides.add(new GallerySlide(slide));
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(final int position) {
        // showCaption is unboxed by Bundle.putBoolean here, so a setter must run first; until then
        // getCount is 0 and the pager asks for no items.
        return GallerySlideFragment.newInstance(slides.get(position), showCaption, fillImage, position).setOnClickListener(
                new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(GallerySlide item, int position, TransitionHolder transitionHolder) {
                        if (listener != null) listener.onItemSelected(slides, position, transitionHolder);
                    }
                });
    }

    @Override
    public int getCount() {
        return slides.size();
    }
}
