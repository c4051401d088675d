/*
 * Represents one booking as read from JSON through Gson's SerializedName keys and stored through
 * DBFlow's BaseModel, and hands it to the UI through TicketLayer. The canceled, atQueue and paid
 * flags drive every derived display value. getStatus picks a STATUS from canceled and atQueue, and
 * the icon, color and string getters each map that status to a resource id. getAlertString and
 * shouldShowAlert apply one shared paid/canceled/atQueue test. getTitle loads the linked Activity
 * asynchronously and caches it in the activity field, which getActivity then returns. Two static
 * helpers order tickets by start time and widen a Ticket list to TicketLayer.
 */
package com.beldavik.model.data.model;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.google.common.collect.Ordering;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Ticket extends BaseModel implements CommonBaseModel, TicketLayer {

    /**
     * Gson binds each key to the declared Java type. id, branchBuildingId, activityId and
     * admissionId are Strings, while the other ids are Integers, so changing a type changes what
     * the JSON must hold.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_details")
    private String userDetails;
    /**
     * createdAt and updatedAt stay as the raw Strings received, unlike startingAt, endingAt and
     * canceledAt, which Gson parses into Dates.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("branch_building_id")
    private String branchBuildingId;
    @SerializedName("suscription_id")
    private Integer suscriptionId;
    @SerializedName("admin_id")
    private Integer adminId;
    @SerializedName("admin_type")
    private String adminType;
    @SerializedName("auto_purchase_setting_id")
    private Integer autoPurchaseSettingId;
    /**
     * startingAt and endingAt feed getStartingAtText, getSubtitle and OrderingByStartDate.
     */
    @SerializedName("starting_at")
    private Date startingAt;
    @SerializedName("ending_at")
    private Date endingAt;
    /**
     * These wrapper Booleans stay null when their key is absent from the JSON. getStatus,
     * getAlertString and shouldShowAlert unbox them, so those methods expect the flags they read
     * to be set.
     */
    @SerializedName("paid")
    private Boolean paid;
    @SerializedName("confirmed")
    private Boolean confirmed;
    @SerializedName("canceled")
    private Boolean canceled;
    @SerializedName("at_queue")
    private Boolean atQueue;
    @SerializedName("canceler_id")
    private Integer cancelerId;
    @SerializedName("canceler_type")
    private String cancelerType;
    @SerializedName("canceled_at")
    private Date canceledAt;
    @SerializedName("payment_id")
    private Integer paymentId;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("center_id")
    private Integer centerId;
    @SerializedName("admission_id")
    private String admissionId;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("status_number")
    private Integer statusNumber;
    @SerializedName("center_referer_id")
    private Integer centerRefererId;

    //Extra field
    @ColumnIgnore
    private Activity activity;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getAdmissionId() {
        return admissionId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    @Override
    public Boolean isAtQueue() {
        return atQueue;
    }

    public void setAtQueue(Boolean atQueue) {
        this.atQueue = atQueue;
    }

    @Override
    public Boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(Boolean canceled) {
        this.canceled = canceled;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

   public Integer getSuscriptionId() {
      return suscriptionId;
   }

    public void setSuscriptionId(Integer suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    @Override
    public Boolean isPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public Integer getAutoPurchaseSettingId() {
        return autoPurchaseSettingId;
    }

    public void setAutoPurchaseSettingId(Integer autoPurchaseSettingId) {
        this.autoPurchaseSettingId = autoPurchaseSettingId;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public String getAdminType() {
        return adminType;
    }

    public void setAdminType(String adminType) {
        this.adminType = adminType;
    }

    public Integer getCancelerId() {
        return cancelerId;
    }

    public void setCancelerId(Integer cancelerId) {
        this.cancelerId = cancelerId;
    }

    public String getCancelerType() {
        return cancelerType;
    }

    public void setCancelerType(String cancelerType) {
        this.cancelerType = cancelerType;
    }

    public Date getCanceledAt() {
        return canceledAt;
    }

    public void setCanceledAt(Date canceledAt) {
        this.canceledAt = canceledAt;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Integer getStatusNumber() {
        return statusNumber;
    }

    public void setStatusNumber(Integer statusNumber) {
        this.statusNumber = statusNumber;
    }

    public Integer getCenterRefererId() {
        return centerRefererId;
    }

    public void setCenterRefererId(Integer centerRefererId) {
        this.centerRefererId = centerRefererId;
    }

    @Override
    public String getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(String userDetails) {
        this.userDetails = userDetails;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    @Override
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public Date getStartingAt() {
        return startingAt;
    }

    public void setStartingAt(Date startingAt) {
        this.startingAt = startingAt;
    }

    @Override
    public Date getEndingAt() {
        return endingAt;
    }

    public void setEndingAt(Date endingAt) {
        this.endingAt = endingAt;
    }

    @Override
    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    @Override
    public String getStartingAtText() {
        // Returned as is when formatting throws NullPointerException.
        String startingAt = "";

        try {
            // Uses the medium date-time style in the zone given by DateUtils, so the text follows
            // that zone rather than the device default.
            DateTimeFormatter formatter = DateTimeFormat.mediumDateTime().withZone(DateUtils.getDateTimeZone());
            startingAt = formatter.print(new DateTime(getStartingAt()));
        } catch (NullPointerException e) {

        }

        return startingAt;
    }

    @Override
    public void getTitle(final Layer.OnRetrieveStringCallback callback) {
        // Looks the Activity up by activityId through the repository. The title arrives later
        // through the callback, so getTitle returns before any title is available.
        DataManagerImpl.getInstance().getActivityRepository().get(getActivityId(), false, new DefaultCallback.SingleCache<Activity>(){

            @Override
            public void onData(Activity object) {
                // The field is cached before the callback fires, so code run from
                // onStringRetrieved already sees the Activity through getActivity.
                activity = object;
                callback.onStringRetrieved(activity.getTitle());
            }
        });
    }

    @Override
    public String getSubtitle() {
        // Uses the short time style in the same zone as getStartingAtText, with the default
        // locale.
        DateTimeFormatter format = DateTimeFormat.shortTime()
                .withLocale(Locale.getDefault())
                .withZone(DateUtils.getDateTimeZone());

        // One formatter prints both the start and the end time, and the two results fill the two
        // arguments of separator_hyphen_spaces in that order.
        return Timp.getContext().getString(R.string.separator_hyphen_spaces,
                format.print(new DateTime(getStartingAt())),
                format.print(new DateTime(getEndingAt())));
    }

    @Override
    public int getStatusIcon() {
        // The canceled icon is the default, so CANCELED and any status not listed below all show
        // it.
        int resId = R.drawable.ic_clear_black_24dp;

        switch (getStatus()) {
            case BOOKED:
                resId = R.drawable.ic_done_all_white_24dp;
                break;
            case AT_QUEUE:
                resId = R.drawable.ic_hourglass_empty_white_24dp;
                break;
        }

        return resId;
    }

    @Override
    public @ColorRes int getStatusColor() {
        // The canceled color is the fallback for every status other than BOOKED and AT_QUEUE.
        int resId = R.color.status_canceled;

        switch (getStatus()) {
            case BOOKED:
                resId = R.color.status_booked;
                break;
            case AT_QUEUE:
                resId = R.color.status_full;
                break;
        }

        return resId;
    }

    @Override
    public @StringRes int getStatusString() {
        // The canceled text is the fallback, mirroring getStatusIcon and getStatusColor.
        int resId = R.string.booking_status_canceled;

        switch (getStatus()) {
            case BOOKED:
                resId = R.string.booking_status_booked;
                break;
            case AT_QUEUE:
                resId = R.string.booking_status_at_queue;
                break;
        }

        return resId;
    }

    @Override
    public @StringRes int getAlertString() {
        // 0 means no alert. Callers check for zero or call shouldShowAlert before using the value
        // as a resource id.
        int resId = 0;

        // Example: paid=true and canceled=true gives the consumed text. paid=false, canceled=false
        // and atQueue=false gives pending to redeem. paid=true with canceled=false returns 0.
        if (isPaid() && isCanceled()) {
            resId = R.string.booking_status_alert_consumed;
        } else if (!isPaid() && !isCanceled() && !isAtQueue()) {
            resId = R.string.booking_status_alert_pending_to_redeem;
        }

        return resId;
    }

    @Override
    public STATUS getStatus() {
        // Canceled outranks queued. canceled=true with atQueue=true yields CANCELED, and both
        // false yields BOOKED.
        STATUS status = STATUS.BOOKED;

        if (isCanceled()) {
            status = STATUS.CANCELED;
        } else if (isAtQueue()) {
            status = STATUS.AT_QUEUE;
        }

        return status;
    }

    @Override
    public Boolean shouldShowAlert() {
        // The expression is the same as getAlertString's two branches joined, because && binds
        // tighter than ||. It is therefore true exactly when getAlertString returns a nonzero id.
        return isPaid() && isCanceled() || !isPaid() && !isCanceled() && !isAtQueue();
    }

    @Override
    public ActivityLayer getActivity() {
        return activity;
    }

    /**
     * Sorts in ascending start time. As a Guava Ordering it works with sortedCopy, min, max and
     * reverse.
     */
    public static class OrderingByStartDate extends Ordering<Ticket> {

        @Override
        public int compare(Ticket s1, Ticket s2) {
            // Both tickets need a non-null startingAt, because Date.compareTo is called on the
            // first one with the second as its argument.
            return s1.getStartingAt().compareTo(s2.getStartingAt());
        }

    }

    public static ArrayList<TicketLayer> fromList(ArrayList<Ticket> ticketsArrayList) {
        // The result is always a fresh list, so a null or empty input gives an empty list rather
        // than null. The list holds the same Ticket objects that were passed in.
        ArrayList<TicketLayer> tickets = new ArrayList<>();

        if (ticketsArrayList != null && !ticketsArrayList.isEmpty()) {
            tickets.addAll(ticketsArrayList);
        }

        return tickets;
    }
}
