/*
 * Runs a member's shop purchase against the test backend. The member opens the store from the
 * feed, narrows the list to one category, opens an item and buys it through the confirmation
 * dialog. Each test takes its backend in setUp. tearDown closes the app before it stops that
 * backend.
 */
package com.beldavik.view.section.center_item;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;
import com.beldavik.view.section.center_item_list.CenterItemListFragment;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.main.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the shop's categories and items, one item's details, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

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
    public void aCategoryFiltersTheShopAndAnItemIsBought() throws Exception {
        // Set before the member launches, so the whole run sees the backend in its paid state.
        backend.setPaid(true);
        MainActivity main = AppRun.launchAsMember();
        ((FeedFragment) AppRun.screen(main)).onShowStore(null);
        final View shop = AppRun.waitForScreen(main, CenterItemListFragment.class).getView();
        AppRun.waitForText(shop, "Organic cotton");
        AppRun.click(AppRun.waitForText(shop, "DRINKS"));
        // The test polls until "Organic cotton" is gone, which shows that the DRINKS filter has
        // been applied. Tapping "50 cl" before that could hit a row of the list before it was
        // filtered.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(shop, "Organic cotton") == null;
            }
        });
        AppRun.click(AppRun.waitForText(shop, "50 cl"));

        View item = AppRun.waitForScreen(main, CenterItemFragment.class).getView();
        AppRun.waitForText(item, "Still water.");
        AppRun.click(item.findViewById(R.id.buttomCenterItemConfirmBuy));
        // The buy button does not buy on its own. The confirm action of the dialog it raises does,
        // and the success message then shows in a further dialog.
        AppRun.click(AppRun.waitForDialogText(main.getString(R.string.action_confirm)));
        assertNotNull(AppRun.waitForDialogText(main.getString(R.string.store_purchase_success_message)));
    }
}
