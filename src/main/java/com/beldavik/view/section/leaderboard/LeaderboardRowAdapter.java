/*
 * Adapts a list of leaderboard rows: it inflates row_leaderboard_row, creates a
 * LeaderboardRowViewHolder for each row, and leaves binding to that holder. Rows are matched by id
 * when the list is replaced.
 */
package com.beldavik.view.section.leaderboard;

import android.content.Context;
import android.view.View;

import com.beldavik.R;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.util.Objects;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class LeaderboardRowAdapter extends BaseSimpleAdapter<LeaderboardRow, LeaderboardRowViewHolder> {

    public LeaderboardRowAdapter(Context context, OnItemClickListener<LeaderboardRow> listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.row_leaderboard_row;
    }

    @Override
    protected LeaderboardRowViewHolder createBinding(View itemView, int viewType) {
        return new LeaderboardRowViewHolder(itemView);
    }

    @Override
    protected void bind(Context context, LeaderboardRowViewHolder holder, LeaderboardRow item, int position, TransitionHolder transitionHolder) {
        // The adapter passes its context and transition holder straight to the holder.
        holder.bind(context, item, position, transitionHolder);
    }

    @Override
    public void replace(ArrayList<LeaderboardRow> update) {
        super.replace(update);
    }

    @Override
    protected LeaderboardRow getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected boolean areItemsTheSame(LeaderboardRow oldItem, LeaderboardRow newItem) {
        // Two rows are the same item when their ids are equal according to the project's
        // Objects.equals.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(LeaderboardRow oldItem, LeaderboardRow newItem) {
                // Always false, so every row matched by id is treated as changed and rebound on
                // replace.
                return false;
    }

}
