package com.beldavik.view.section.center_item;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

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
        backend.setPaid(true);
        MainActivity main = AppRun.launchAsMember();
        ((FeedFragment) AppRun.screen(main)).onShowStore(null);
        final View shop = AppRun.waitForScreen(main, CenterItemListFragment.class).getView();
        waitForText(shop, "Organic cotton");
        click(waitForText(shop, "DRINKS"));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.findText(shop, "Organic cotton") == null;
            }
        });
        click(waitForText(shop, "50 cl"));

        View item = AppRun.waitForScreen(main, CenterItemFragment.class).getView();
        waitForText(item, "Still water.");
        click(item.findViewById(R.id.buttomCenterItemConfirmBuy));
        click(AppRun.waitForDialogText(main.getString(R.string.action_confirm)));
        assertNotNull(AppRun.waitForDialogText(main.getString(R.string.store_purchase_success_message)));
    }

    private static TextView waitForText(final View root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = AppRun.findText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Clicks the view, or the row or button around it that takes the click. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
