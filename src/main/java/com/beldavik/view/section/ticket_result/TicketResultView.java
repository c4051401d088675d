/*
 * Operations the ticket result presenter drives on its screen: status text and color, the ticket
 * row, which controls are visible, and starting the share and calendar actions.
 */
package com.beldavik.view.section.ticket_result;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.section.BaseView;

import java.util.Date;

public interface TicketResultView extends BaseView{

    void setTicketRow(TicketLayer ticket);

    void setStatusTitle(@StringRes int statusColor);

    void setStatusSubtitle(@StringRes int statusColor);

    void setColor(@ColorRes int color);

    void setShareButtonVisibility(Boolean visible);

    void setCalendarButtonVisibility(Boolean visible);

    void setTipVisibility(Boolean visible);

    void setRemainderVisibility(Boolean visible);

    void share(String text);

    /**
     * The two dates become the event's start and end, and place becomes its location.
     */
    void addToCalendar(String title, String details, String place, Date beginTime, Date endTime);
}
