/*
 * Adapts a list of Leaderboard items to rows inflated from row_leaderboard, and hands the drawing
 * of each row to LeaderboardViewHolder.bind. The base adapter supplies the list handling, and this
 * class gives it the layout, the holder factory and the checks for item identity and content.
 */
package com.beldavik.view.section.leaderboard;

import android.content.Context;
import android.view.View;

import com.beldavik.R;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.util.Objects;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class LeaderboardAdapter extends BaseSimpleAdapter<Leaderboard, LeaderboardViewHolder> {

    public LeaderboardAdapter(Context context, OnItemClickListener<Leaderboard> onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.row_leaderboard;
    }

    @Override
    protected LeaderboardViewHolder createBinding(View view, int viewType) {
        return new LeaderboardViewHolder(view);
    }

    @Override
    protected void bind(Context context, LeaderboardViewHolder binding, Leaderboard item, int position, TransitionHolder transitionHolder) {
        binding.bind(context, item, position, transitionHolder);
    }

    @Override
    public void replace(ArrayList<Leaderboard> update) {
        super.replace(update);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected Leaderboard getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Two leaderboards count as the same entry when their ids match, whatever their other fields
     * hold.
     */
    @Override
    protected boolean areItemsTheSame(Leaderboard oldItem, Leaderboard newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    /**
     * Content is judged only by the update timestamp, so a changed field with an unchanged
     * timestamp counts as unchanged.
     */
    @Override
    protected boolean areContentsTheSame(Leaderboard oldItem, Leaderboard newItem) {
        return Objects.equals(oldItem.getUpdatedAt(),newItem.getUpdatedAt());
    }
    
}
