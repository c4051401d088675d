/*
 * Defines what the notification list needs from one entry. Boolean flags pick the card kind
 * (ticket, purchase, action or countdown) and whether it is shown. Getters give the linked ticket,
 * purchase or inbox resource, display text and date parts, and button labels, and click handlers
 * act on the card and its buttons.
 */
package com.beldavik.model.data.layer;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.beldavik.view.section.notification_list.NotificationListAdapter;

public interface NotificationLayer {

    String getId();

    Boolean isTicketCard();

    Boolean isPurchaseCard();

    TicketLayer getTicketResource();

    PurchaseLayer getPurchaseResource();

    Boolean isActionCard();

    Boolean shouldShowCard();

    Boolean isCountDown();

    Boolean onItemClick();

    void onCardClick();

    void preloadSync();

    String getDate();

    String getTitle();

    String getSender();

    String getMessage();

    String getResourceId();

    InboxMessageLayer getInboxMessageResource();

    String getCardDay();

    String getCardWeek();

    String getCardMonth();

    String getCardTitle();

    String getCardSubtitle();

    String getPositiveButtonText();

    String getNegativeButtonText();

    void onPositiveButtonClick(NotificationListAdapter.OnNotificationActionLoading listener);

    void onNegativeButtonClick(NotificationListAdapter.OnNotificationActionLoading listener);

    @DrawableRes int getIcon();

    /**
     * The color is resolved against the given Context, so callers must pass one. The icon above is
     * a drawable resource id, not a loaded drawable.
     */
    @ColorInt int getDateTextColor(Context context);

    long getMillisUntilFinish();
}
