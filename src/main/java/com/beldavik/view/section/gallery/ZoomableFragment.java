/*
 * Shows a swipeable pager of zoomable images, either one page per GallerySlide or a single page
 * for one image URL, with the current slide's title and message in two text views. After the views
 * are injected, setUpImage builds a ZoomablePagerAdapter. That adapter reports slide text back
 * through onTitleText and onMessageText. Back presses are never handled here.
 */
package com.beldavik.view.section.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beldavik.R;
import com.beldavik.view.helper.BackableFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Purpose: The Zoomable Fragment
 */
@EFragment(R.layout.fragment_zoomable)
public class ZoomableFragment extends Fragment implements BackableFragment, ZoomablePagerAdapter.OnChangeText {

    @ViewById(R.id.viewPagerZoomable)
    ViewPager viewPager;
    @ViewById(R.id.linearLayoutZoomableContainer)
    View textContainer;
    @ViewById(R.id.textViewZoomableTitle)
    TextView titleTextView;
    @ViewById(R.id.textViewZoomableMessage)
    TextView messageTextView;

    @FragmentArg("gallery")
    ArrayList<GallerySlide> gallery;
    @FragmentArg("imageUrl")
    String imageUrl;
    @FragmentArg("index")
    Integer index;

    @AfterViews
    public void setUpImage() {
        // The gallery is used whenever it is present, even if imageUrl is also set. Only the
        // gallery adapter is registered as a page listener, so the single-image pager never sets
        // the title or message.
        if (gallery != null) {
            ZoomablePagerAdapter adapter = new ZoomablePagerAdapter(getActivity(), gallery, this);
            this.viewPager.setAdapter(adapter);
            this.viewPager.addOnPageChangeListener(adapter);
        } else {
            this.viewPager.setAdapter(new ZoomablePagerAdapter(getActivity(), imageUrl, this));
        }

        // With no index argument the pager opens on the first page.
        if (index != null) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onBackButton() {
        // Always returns false; the fragment takes no action of its own on back.
        return false;
    }

    @Override
    public void onTitleText(String text) {
        titleTextView.setText(text);
    }

    @Override
    public void onMessageText(String text) {
        messageTextView.setText(text);
    }
}
