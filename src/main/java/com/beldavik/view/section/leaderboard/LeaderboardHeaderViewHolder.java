/*
 * Shows the first three rows of a leaderboard as a podium of three slots, with an empty
 * placeholder when there are no rows. Each slot is one index, 0 to 2, across parallel view arrays:
 * image, title, info text, count text and count container. The constructor binds the views,
 * applies tints and theme colours, and hides every slot's extras. The public bind(list) switches
 * the placeholder on or off and passes each slot's row, or null, to the private bind(row,
 * position), which fills or clears that one slot.
 */
package com.beldavik.view.section.leaderboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.NameUtils;

import java.util.ArrayList;

public class LeaderboardHeaderViewHolder {

    /**
     * Held only so the private bind can load thumbnails with it.
     */
    private Context context;

    @BindView(R.id.imageViewLeaderboardHeaderEmptyPlaceholder) ImageView emptyPlaceholderImageView;
    @BindView(R.id.textViewLeaderboardHeaderEmptyPlaceholder) TextView emptyPlaceholderTextView;

    /**
     * All five slot arrays must list their views in the same slot order and hold three entries,
     * because bind reads each array at the same position from 0 to 2.
     */
    @BindViews({R.id.imageViewLeaderboardHeader1,
                R.id.imageViewLeaderboardHeader2,
                R.id.imageViewLeaderboardHeader3}) ImageView[] headerImages;

    @BindViews({R.id.textViewLeaderboardHeader1Title,
                R.id.textViewLeaderboardHeader2Title,
                R.id.textViewLeaderboardHeader3Title}) TextView[] headerTitleTextViews;

    @BindViews({R.id.textViewLeaderboardHeader1Info,
                R.id.textViewLeaderboardHeader2Info,
                R.id.textViewLeaderboardHeader3Info}) TextView[] headerInfoTextViews;

    @BindViews({R.id.textViewLeaderboardHeader1Count,
                R.id.textViewLeaderboardHeader2Count,
                R.id.textViewLeaderboardHeader3Count}) TextView[] headerCountTextViews;

    @BindViews({R.id.frameLayoutLeaderboardHeader1Count,
                R.id.frameLayoutLeaderboardHeader2Count,
                R.id.frameLayoutLeaderboardHeader3Count}) View[] countContainerViews;


    public LeaderboardHeaderViewHolder(Context context, View itemView) {
        this.context = context;
        // Must run before the loops below, since every bound field is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, itemView);

        // Every count container starts hidden with a white tint, and appears only when a slot gets
        // a row.
        for (View countContainerView: countContainerViews) {
            ViewCompat.setBackgroundTintList(countContainerView, ColorStateList.valueOf(Color.WHITE));
            countContainerView.setVisibility(View.INVISIBLE);
        }
        for (TextView headerInfoTextView : headerInfoTextViews) {
            ViewCompat.setBackgroundTintList(headerInfoTextView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_26)));
            headerInfoTextView.setVisibility(View.INVISIBLE);
        }
        for (TextView headerCountTextView : headerCountTextViews) {
            // The primary colour is read once, when the holder is built, and is not read again in
            // bind.
            headerCountTextView.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            headerCountTextView.setVisibility(View.INVISIBLE);
        }

        ViewCompat.setBackgroundTintList(emptyPlaceholderImageView, ColorStateList.valueOf(Color.WHITE));
        // The placeholder icon gets a white background tint and a primary-coloured foreground
        // filter.
        emptyPlaceholderImageView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    }

    public void bind(ArrayList<LeaderboardRow> leaderboardRows) {
        // A null list and an empty list both show the placeholder. The else branch clears the
        // podium slots.
        if (leaderboardRows != null && !leaderboardRows.isEmpty()) {
            emptyPlaceholderImageView.setVisibility(View.INVISIBLE);
            emptyPlaceholderTextView.setVisibility(View.INVISIBLE);

            // Fill the three podium slots; slots without a row are cleared
            for (int i = 0; i < 3; i++) {
                // A list shorter than three throws here for the missing slots. For example, with
                // two rows, slots 0 and 1 are filled, get(2) throws and slot 2 is cleared. Rows
                // after the third are never shown.
                try {
                    bind(leaderboardRows.get(i), i);
                } catch (IndexOutOfBoundsException e) {
                    bind(null, i);
                }
            }
        } else {
            emptyPlaceholderImageView.setVisibility(View.VISIBLE);
            emptyPlaceholderTextView.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                bind(null, i);
            }
        }
    }

    /**
     * A non-null row fills the slot with the user's rounded thumbnail and name with initials,
     * shows the count badge, and shows the sort-by text only when it is non-empty. A null row
     * resets the slot to the hidden state set up by the constructor.
     */
    private void bind(LeaderboardRow leaderboardRow, int position) {
        if (leaderboardRow != null) {
            // A null anywhere in the subscription or sortBy aborts the rest of this block and the
            // slot is cleared. The count text itself is never set here, only its visibility.
            try {
                DrawableUtils.loadRoundedImage(context, leaderboardRow.getSuscription().getUserThumbUrl(),
                                                leaderboardRow.getSuscription().getUserName(), headerImages[position]);
                headerTitleTextViews[position].setText(NameUtils.getNameWithInitials(leaderboardRow.getSuscription().getUserName(),leaderboardRow.getSuscription().getUserSurname()));
                countContainerViews[position].setVisibility(View.VISIBLE);
                headerCountTextViews[position].setVisibility(View.VISIBLE);

                headerInfoTextViews[position].setText(leaderboardRow.getSortBy());
                // An empty sort-by string still sets the text, but the info view stays hidden.
                headerInfoTextViews[position].setVisibility(!leaderboardRow.getSortBy().isEmpty() ? View.VISIBLE : View.INVISIBLE);
            } catch (NullPointerException ignored) {
                // The recursive call goes straight to the else branch, so it always ends after one
                // level.
                bind(null, position);
            }
        } else {
            // INVISIBLE rather than GONE keeps each cleared slot's space in the layout, so the
            // other podium slots stay where they are.
            headerImages[position].setImageDrawable(null);
            headerTitleTextViews[position].setText(null);
            headerCountTextViews[position].setVisibility(View.INVISIBLE);
            countContainerViews[position].setVisibility(View.INVISIBLE);
            headerInfoTextViews[position].setVisibility(View.INVISIBLE);
        }
    }

}
