package com.beldavik.view.section.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.model.Avatar;
import com.beldavik.model.data.model.Gallery;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

/**
 * Image pager embedded in another screen's layout (the shop item's header). The host hands it an
 * avatar and a gallery through setGallery; a tapped page opens the zoomable gallery at that page.
 */
public class GalleryFragment extends LiveFragment {

    private GalleryAdapter adapter;
    private GalleryFragmentViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept by the fragment, so slides set before or between views are not lost.
        adapter = new GalleryAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHolder = new GalleryFragmentViewHolder(this, inflater, container, R.layout.fragment_gallery);
        viewHolder.viewPager.setAdapter(adapter);
        return viewHolder.getRoot();
    }

    @Override
    protected void unbindViewHolder() {
        viewHolder.unbind();
    }

    /**
     * The avatar, when present, is the first page, followed by the gallery images.
     */
    public void setGallery(Avatar avatar, Gallery gallery) {
        adapter.setGalleryAvatar(avatar, gallery, false, new GalleryAdapter.OnGalleryItemSelectedListener() {
            @Override
            public void onItemSelected(ArrayList<GallerySlide> slides, int position, TransitionHolder transitionHolder) {
                new ScreenSwitchEvent.ZoomableGallery(slides, position)
                        .setTransitionHolder(transitionHolder)
                        .show();
            }
        });
    }

    protected class GalleryFragmentViewHolder extends FragmentViewHolder {
        @BindView(R.id.viewPagerGallery)
        ViewPager viewPager;

        public GalleryFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutResId) {
            super(fragment, inflater, container, layoutResId);
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType() {
            return ToolbarManager.ActionType.NONE;
        }
    }
}
