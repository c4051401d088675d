/*
 * Binds viewPagerGallery into the holder GalleryFragment creates in onCreateView, after the base
 * binding's fields.
 */
package com.beldavik.view.section.gallery;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.FragmentViewHolder_ViewBinding;

/**
 * Binds the gallery pager on top of the shared holder bindings; unbind clears it before the base.
 */
public class GalleryFragment$GalleryFragmentViewHolder_ViewBinding extends FragmentViewHolder_ViewBinding {
    private GalleryFragment.GalleryFragmentViewHolder target;

    @UiThread
    public GalleryFragment$GalleryFragmentViewHolder_ViewBinding(GalleryFragment.GalleryFragmentViewHolder target, View source) {
        // The superclass runs first, so its bindings exist before the pager field is set.
        super(target, source);

        this.target = target;

        // GalleryFragment sets its adapter on this field, so a layout without viewPagerGallery
        // throws here instead.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerGallery, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GalleryFragment.GalleryFragmentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here, before any field is cleared.
        this.target = null;

        target.viewPager = null;

        super.unbind();
    }
}
