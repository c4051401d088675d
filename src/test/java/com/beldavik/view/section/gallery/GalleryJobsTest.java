/*
 * Checks that tapping a gallery page opens the zoomable gallery. From the feed's gallery row, the
 * page's caption must show. From a shop item's header gallery, the zoom pager must hold exactly
 * one page. Both tests go through tapFirstPage, which waits for the pager to lay out a page before
 * it taps one.
 */
package com.beldavik.view.section.gallery;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.center_item.CenterItemFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: a tapped gallery page opens the zoomable gallery at that page, from the feed's gallery
 * row (GallerySlideFragment pages) and from a shop item's header gallery (GalleryFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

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
    public void feedGalleryPageOpensTheZoomableGalleryWithItsCaption() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        // The gallery row is found by its title text, and the image pager is looked up in that
        // title's parent.
        View row = (View) AppRun.showRow(main.getWindow().getDecorView(), "Gallery").getParent();
        tapFirstPage((ViewPager) row.findViewById(R.id.viewPagerFeedImageGallery));
        final ZoomableFragment zoom = AppRun.waitForScreen(main, ZoomableFragment.class);
        // The caption is polled because the zoom screen can show before it is filled.
        // contentEquals compares the CharSequence from getText directly, without converting it.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Hall one".contentEquals(((TextView) zoom.getView().findViewById(R.id.textViewZoomableTitle)).getText());
            }
        });
    }

    @Test
    public void shopItemHeaderGalleryOpensTheZoomableImage() throws Exception {
        MainActivity main = AppRun.launchAsMember();
        AppRun.click(AppRun.showRow(main.getWindow().getDecorView(), "Organic cotton"));
        CenterItemFragment item = AppRun.waitForScreen(main, CenterItemFragment.class);
        // The item screen is reached by tapping the "Organic cotton" row on the main screen, and
        // its header pager is then used.
        tapFirstPage((ViewPager) item.getView().findViewById(R.id.viewPagerGallery));
        ZoomableFragment zoom = AppRun.waitForScreen(main, ZoomableFragment.class);
        // A count of one means this item's header gallery handed the zoom screen a single image.
        assertEquals(1, ((ViewPager) zoom.getView().findViewById(R.id.viewPagerZoomable)).getAdapter().getCount());
    }

    /**
     * A pager has no child views until its pages have been added, so the test polls for one first.
     * Calling getChildAt(0) earlier would return null.
     */
    private static void tapFirstPage(final ViewPager pager) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0;
            }
        });
        pager.getChildAt(0).performClick();
    }
}
