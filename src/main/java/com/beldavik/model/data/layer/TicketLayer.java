/*
 * Describes a booked ticket for display: its activity and timing, a status with matching icon,
 * color and text resources, an optional alert text, and a title delivered through a callback.
 */
package com.beldavik.model.data.layer;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.util.Date;

public interface TicketLayer {

    String getId();

    ActivityLayer getActivity();

    String getSubtitle();

    Boolean isCanceled();

    Boolean isPaid();

    Boolean isAtQueue();

    STATUS getStatus();

    /**
     * Status visuals are returned as resource ids, so callers resolve them through Android
     * resources.
     */
    @DrawableRes int getStatusIcon();

    @ColorRes int getStatusColor();

    @StringRes int getStatusString();

    Boolean shouldShowAlert();

    @StringRes int getAlertString();

    String getUserDetails();

    String getBranchBuildingId();

    String getActivityId();

    String getAdmissionId();

    String getStartingAtText();

    void getTitle(Layer.OnRetrieveStringCallback callback);

    Date getStartingAt();

    Date getEndingAt();

    enum STATUS {
        BOOKED,
        AT_QUEUE,
        CANCELED
    }

}
