/*
 * Fills a notification card row from a NotificationLayer: date parts, title, message and up to two
 * action buttons, tinted with the theme's current primary color. Each button shows only when the
 * layer gives it text, and its click hands this holder back to the layer, which can then call
 * onStartLoading and onStopLoading to disable and re-enable both buttons while the action runs.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.section.notification_list.NotificationListAdapter;

public class ActionViewHolder extends RecyclerView.ViewHolder implements NotificationListAdapter.OnNotificationActionLoading{

    @BindView(R.id.linearLayoutRowNotificationCardBackground)
    LinearLayout cardBackground;

    @BindView(R.id.textViewRowNotificationCardDaysWeek)
    TextView cardWeek;

    @BindView(R.id.textViewRowNotificationCardDaysDay)
    TextView cardDay;

    @BindView(R.id.textViewRowNotificationCardDaysMonth)
    TextView cardMonth;

    @BindView(R.id.textViewRowNotificationCardTitle)
    TextView cardTitle;

    @BindView(R.id.textViewRowNotificationCardText)
    TextView cardMessage;

    @BindView(R.id.buttonRowNotificationCardNegative)
    Button cardNegative;

    @BindView(R.id.buttonRowNotificationCardPositive)
    TextView cardPositive;

    /**
     * The day view's text size in pixels as laid out, read once before any adjust call so it can
     * be restored later.
     */
    private final float defaultDayTextSize;

    public ActionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultDayTextSize = cardDay.getTextSize();
    }

    /**
     * Sets every text, color and visibility on each call, because a recycled holder may still
     * carry the content, hidden buttons and listeners of an earlier notification.
     */
    public void onBind(NotificationLayer notificationLayer) {
        cardTitle.setText(notificationLayer.getCardTitle());
        cardTitle.setTextColor((int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
        cardMessage.setText(notificationLayer.getCardSubtitle());
        cardDay.setText(notificationLayer.getCardDay());
        cardWeek.setText(notificationLayer.getCardWeek());
        cardMonth.setText(notificationLayer.getCardMonth());

        cardBackground.setBackgroundColor((int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
        adjust(cardDay);

        // A null text hides the button; otherwise it is shown again and given a fresh listener
        // tied to this layer.
        if(notificationLayer.getPositiveButtonText() == null){
            cardPositive.setVisibility(View.GONE);
        }else{
            cardPositive.setText(notificationLayer.getPositiveButtonText());
            cardPositive.setTextColor((int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
            cardPositive.setVisibility(View.VISIBLE);

            cardPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationLayer.onPositiveButtonClick(ActionViewHolder.this);
                }
            });
        }


        if(notificationLayer.getNegativeButtonText() == null){
            cardNegative.setVisibility(View.GONE);
        }else{
            cardNegative.setText(notificationLayer.getNegativeButtonText());
            cardNegative.setVisibility(View.VISIBLE);

            cardNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationLayer.onNegativeButtonClick(ActionViewHolder.this);
                }
            });
        }

        itemView.setVisibility(View.VISIBLE);
    }

    // Shrinks the day text when it is longer than three characters, otherwise restores its layout size
    private void adjust(TextView cardDay) {
        // For example a day of "12" has two characters and gets the stored default size, while
        // "12-15" has five and drops to 18.
        if(cardDay.getText().length() > 3) {
            // The one-argument setTextSize takes scaled pixels, so this is 18 sp.
            cardDay.setTextSize(18);
        } else {
            // Pixel unit matches getTextSize, which returns pixels; without it the stored value
            // would be read as sp and scaled again.
            cardDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDayTextSize);
        }
    }

    @Override
    public void onStartLoading() {
        cardPositive.setEnabled(false);
        cardNegative.setEnabled(false);
    }

    @Override
    public void onStopLoading() {
        cardPositive.setEnabled(true);
        cardNegative.setEnabled(true);
    }

}
