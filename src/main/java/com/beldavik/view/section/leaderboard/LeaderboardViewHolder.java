/*
 * Binds a Leaderboard into a list row: its name as the title, and a subtitle made of the
 * participant count, with the date range put in front when there is one.
 */
package com.beldavik.view.section.leaderboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

public class LeaderboardViewHolder extends BaseViewHolder<Leaderboard> {

    @BindView(R.id.rowLeaderboardTitle) TextView titleTextView;
    @BindView(R.id.rowLeaderboardSubtitle) TextView subtitleTextView;

    public LeaderboardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, @Nullable Leaderboard object, int position, TransitionHolder transitionHolder) {
        titleTextView.setText(object.getName());
        // A null row count is shown as 0 participants.
        int participants = 0;
        if (object.getLeaderboardRowsCount() != null) {
            participants = object.getLeaderboardRowsCount();
        }
        String subtitleDate = object.getDateRangeString();
        // The count picks the plural form and also fills the format argument, so 3 participants
        // uses the plural resource's form for 3 with the number 3 in it.
        String subtitle = context.getResources().getQuantityString(R.plurals.leaderboard_participants, participants, participants);
        // With a date range, the separator string joins the date first and the count second.
        // Without one, only the count is shown.
        if (subtitleDate != null) {
            subtitle = context.getString(R.string.separator_point_spaces, subtitleDate, subtitle);
        }
        subtitleTextView.setText(subtitle);
    }
}
