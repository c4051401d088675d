/*
 * Checks LeaderboardViewModel's sorting on its own, with no backend. Rows set on the model, plus a
 * column to sort by, come back through its sorted-rows live data. They arrive numbered from 1, in
 * ascending numeric order, with the empty value last. The observer records each emission as
 * position=value.
 */
package com.beldavik.view.section.leaderboard;

import com.beldavik.model.data.model.LeaderboardColumn;
import com.beldavik.model.data.model.LeaderboardRow;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 22: a leaderboard sorted by a column orders numbers by value, not by text
 * (LeaderboardViewModel with its AlphanumComparator).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardSortTest {

    @Test
    public void columnSortsNumbersByValueWithEmptyValuesLast() {
        LeaderboardViewModel viewModel = new LeaderboardViewModel();
        final List<String> order = new ArrayList<>();
        // observeForever needs no lifecycle owner. order.clear() means only the latest emission is
        // kept for the assertion.
        viewModel.getSortedLeaderboardRows().observeForever(rows -> {
            order.clear();
            for (LeaderboardRow row : rows) {
                order.add(row.getPosition() + "=" + row.getSortBy());
            }
        });

        ArrayList<LeaderboardRow> rows = new ArrayList<>();
        // Sorted as text, "180", "95", "8" and "150" would give 150, 180, 8, 95. Sorted by value
        // they give 8, 95, 150, 180, and the empty string goes after them.
        for (String seconds : new String[]{"180", "", "95", "8", "150"}) {
            LeaderboardRow row = new LeaderboardRow();
            row.setValues(Collections.singletonMap("seconds", seconds));
            rows.add(row);
        }
        viewModel.setLeaderboardRows(rows);
        // The column is built from JSON, so its fields are filled the way Gson fills them from a
        // backend response. It sorts on "seconds", ascending.
        viewModel.setSortBy(new Gson().fromJson("{\"name\":\"seconds\",\"order_orientation\":\"asc\"}", LeaderboardColumn.class));

        assertEquals("[1=8, 2=95, 3=150, 4=180, 5=]", order.toString());
    }
}
