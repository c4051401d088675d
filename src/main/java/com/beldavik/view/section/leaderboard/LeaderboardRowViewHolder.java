/*
 * Binds one LeaderboardRow into a list row showing the user's rounded thumbnail, their name with
 * initials, an accent-tinted count badge with the row's position, and the sort-by text. The edit
 * icon starts hidden and shows only through setEditButtonVisible.
 */
package com.beldavik.view.section.leaderboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.NameUtils;
import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

public class LeaderboardRowViewHolder extends BaseViewHolder<LeaderboardRow> {

    @BindView(R.id.imageViewRowLeaderboardRowEdit) ImageView editImageView;
    @BindView(R.id.imageViewRowLeaderboardRow) ImageView imageView;
    @BindView(R.id.frameLayoutRowLeaderboardRowCount) View countContainer;
    @BindView(R.id.textViewRowLeaderboardRowCount) TextView countTextView;
    @BindView(R.id.textViewRowLeaderboardRowTitle) TextView titleTextView;
    @BindView(R.id.textViewRowLeaderboardRowInfo) TextView infoTextView;


    public LeaderboardRowViewHolder(View itemView) {
        super(itemView);
        // The edit icon is off by default for every new row.
        editImageView.setVisibility(View.GONE);
    }

    @Override
    public void bind(Context context, @Nullable LeaderboardRow object, int position, TransitionHolder transitionHolder) {
        try {
            DrawableUtils.loadRoundedImage(context, object.getSuscription().getUserThumbUrl(), object.getSuscription().getUserName(), imageView);
            titleTextView.setText(NameUtils.getNameWithInitials(object.getSuscription().getUserName(), object.getSuscription().getUserSurname()));
            // The accent tint is applied on every bind, so the colour is read again each time a
            // row is bound.
            ViewCompat.setBackgroundTintList(countContainer, ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue()));
            // Badge and info go together: for a row at position 4 with non-empty sort-by text, the
            // info shows that text and the badge shows "4". A null or empty sort-by hides both.
            if (object.getSortBy() != null && !object.getSortBy().isEmpty()) {
                infoTextView.setText(object.getSortBy());
                infoTextView.setVisibility(View.VISIBLE);
                countTextView.setText(String.valueOf(object.getPosition()));
                countContainer.setVisibility(View.VISIBLE);
            } else {
                infoTextView.setVisibility(View.GONE);
                countContainer.setVisibility(View.GONE);
            }
        } catch (NullPointerException ignored) {
            infoTextView.setVisibility(View.GONE);
            countContainer.setVisibility(View.GONE);
        }
    }

    public void setEditButtonVisible(Boolean isVisible) {
        // Unlike the header, hidden uses GONE, so the icon takes no layout space.
        editImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
