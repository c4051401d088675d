/*
 * Lays out a real RecyclerView in a Robolectric activity, with 100 px rows in a 480 by 1000 px
 * box. It attaches an EndlessRecyclerViewScrollListener that records each onLoadMore call as
 * "page/total" and then scrolls. No request is expected while the end is far away. Page 2 must be
 * requested exactly once even when the list is scrolled to the end twice. Page 3 must be requested
 * after the adapter grows to 40 rows.
 */
package com.beldavik.view.components;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 16, 18, 20, 21, 23, 24: paged lists ask for the next page once scrolled near their end,
 * once per page, and again after that page's rows have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /**
     * getItemCount reads this field, so the test can grow the list partway through.
     */
    private int rows = 20;

    @Test
    public void asksForEachNextPageOnceItsPredecessorHasArrived() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // At 100 px per row, the 1000 px view shows 10 rows; 20 rows take 2000 px, so the
                // list can scroll at most 1000 px.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        };
        recyclerView.setAdapter(adapter);
        final List<String> requests = new ArrayList<>();
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                requests.add(page + "/" + totalItemsCount);
            }
        });
        activity.setContentView(recyclerView);
        layout(recyclerView);

        // After 500 px, rows 5 to 14 of the 20 are visible, which is short of the end, so nothing
        // is requested.
        recyclerView.scrollBy(0, 500);
        assertEquals("[]", requests.toString());

        // 10000 px is clamped to the end of the list; the second scroll, made while already at the
        // end, must not ask for page 2 again.
        recyclerView.scrollBy(0, 10000);
        recyclerView.scrollBy(0, 10000);
        assertEquals("[2/20]", requests.toString());

        // The count is raised before the insert is announced, so the adapter and the notification
        // agree on 40 rows.
        rows = 40;
        adapter.notifyItemRangeInserted(20, 20);
        // Laid out again so the new rows exist before the next scroll reaches their end.
        layout(recyclerView);
        recyclerView.scrollBy(0, 10000);
        assertEquals("[2/20, 3/40]", requests.toString());
    }

    /**
     * Gives the view an exact 480 by 1000 px size, which the row arithmetic in the test relies on.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1000);
    }
}
