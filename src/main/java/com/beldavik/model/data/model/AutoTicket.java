/*
 * Holds one AutoTicket record that Gson fills from JSON, and exposes it through AutoTicketLayer
 * for display. Plain getters and setters carry the raw strings. getInterval and getSchedule format
 * them into localized text through the app context. getTitle, getLocation and isCancelable look up
 * the linked Activity by activityId through the shared DataManagerImpl and answer through a
 * callback rather than a return value. fromList re-types a list of these objects as layer items.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AutoTicket implements Serializable, AutoTicketLayer {

    @SerializedName("id")
    private String id;
    @SerializedName("suscription_id")
    private Integer suscriptionId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("starting_at")
    private String startingAt;
    @SerializedName("starting_time_string")
    private String startingTimeString;
    @SerializedName("ending_time_string")
    private String endingTimeString;
    @SerializedName("wdays")
    private List<Integer> wdays = new ArrayList<>();
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("professional_id")
    private Object professionalId;
    @SerializedName("fixed")
    private Boolean fixed;
    @SerializedName("ending_at")
    private String endingAt;

    /**
     * No args constructor for use in serialization
     *
     */
    public AutoTicket() {
    }

    /**
     *
     * @return
     *     The id
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     *     The suscriptionId
     */
    public Integer getSuscriptionId() {
        return suscriptionId;
    }

    /**
     *
     * @param suscriptionId
     *     The suscription_id
     */
    public void setSuscriptionId(Integer suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    /**
     *
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     *
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     *
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     *
     * @return
     *     The startingAt
     */
    public String getStartingAt() {
        return startingAt;
    }

    /**
     *
     * @param startingAt
     *     The starting_at
     */
    public void setStartingAt(String startingAt) {
        this.startingAt = startingAt;
    }

    /**
     *
     * @return
     *     The startingTimeString
     */
    public String getStartingTimeString() {
        return startingTimeString;
    }

    /**
     *
     * @param startingTimeString
     *     The starting_time_string
     */
    public void setStartingTimeString(String startingTimeString) {
        this.startingTimeString = startingTimeString;
    }

    /**
     *
     * @return
     *     The endingTimeString
     */
    public String getEndingTimeString() {
        return endingTimeString;
    }

    /**
     *
     * @param endingTimeString
     *     The ending_time_string
     */
    public void setEndingTimeString(String endingTimeString) {
        this.endingTimeString = endingTimeString;
    }

    /**
     *
     * @return
     *     The activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     *
     * @param activityId
     *     The activity_id
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     *
     * @return
     *     The professionalId
     */
    public Object getProfessionalId() {
        return professionalId;
    }

    /**
     *
     * @param professionalId
     *     The professional_id
     */
    public void setProfessionalId(Object professionalId) {
        this.professionalId = professionalId;
    }

    /**
     *
     * @return
     *     The fixed
     */
    public Boolean getFixed() {
        return fixed;
    }

    /**
     *
     * @param fixed
     *     The fixed
     */
    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
    }

    /**
     *
     * @return
     *     The endingAt
     */
    public String getEndingAt() {
        return endingAt;
    }

    /**
     *
     * @param endingAt
     *     The ending_at
     */
    public void setEndingAt(String endingAt) {
        this.endingAt = endingAt;
    }

    public List<Integer> getWdays() {
        return wdays;
    }

    public void setWdays(List<Integer> wdays) {
        this.wdays = wdays;
    }

    @Override
    public void getTitle(final Layer.OnRetrieveStringCallback callback) {
        // The title reaches the caller only through the callback, from onData, after the
        // repository supplies the Activity for activityId.
        DataManagerImpl.getInstance().getActivityRepository().get(getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
            @Override
            public void onData(Activity object) {
                callback.onStringRetrieved(object.getTitle());
            }
        });
    }

    @Override
    public void getLocation(final Layer.OnRetrieveStringCallback callback) {
        DataManagerImpl.getInstance().getActivityRepository().get(getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
            @Override
            public void onData(Activity object) {
                // Two lookups are chained: the Activity first yields its branch building id, and
                // that id is then resolved to a location string passed straight to the caller's
                // callback.
                DataManagerImpl.getInstance().getLocationStringBranchBuilding(object.getBranchBuildingId(), new DataManager.OnRetrieveStringCallback() {
                    @Override
                    public void onStringRetrieved(String string) {
                        callback.onStringRetrieved(string);
                    }
                });
            }
        });
    }

    @Override
    public String getInterval() {

        // Stored dates are parsed with the year-month-day pattern and shown as two-digit day,
        // slash, two-digit month.
        String dateFormat = "yyyy-MM-dd";
        // Parsed before the branch so the case without an end can still show the start; a null
        // start stays null.
        DateTime startTime = getStartingAt() == null ? null : DateTime.parse(getStartingAt(), DateTimeFormat.forPattern(dateFormat));

        // If either bound is missing, the short form is used: a start with no end shows just the
        // start, and with no start the placeholder receives an empty string.
        if (getStartingAt() == null || getEndingAt() == null) {
            return  Timp.getContext().getString(R.string.ticket_interval_without_edn, startTime == null ? "" : startTime.toString("dd/MM"));
        } else {
            // Reached only when both dates are present, so startTime is non-null here.
            DateTime formattedEndingTime = DateTime.parse(getEndingAt(), DateTimeFormat.forPattern(dateFormat));

            return Timp.getContext().getString(R.string.ticket_interval, startTime.toString("dd/MM"), formattedEndingTime.toString("dd/MM"));
        }
    }

    @Override
    public String getSchedule() {
        // Joins the two raw time strings with the separator resource; nothing parses them, so
        // their text appears as received.
        return Timp.getContext().getString(R.string.separator_hyphen_spaces, getStartingTimeString(), getEndingTimeString());
    }

    @Override
    public boolean isDayIncluded(int day) {
        // contains boxes day to Integer and compares by value; catching NullPointerException turns
        // a null wdays list into false.
        try {
            return this.getWdays().contains(day);
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void isCancelable(final Layer.OnRetrieveBooleanCallback callback) {
        DataManagerImpl.getInstance().getActivityRepository().get(getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
            @Override
            public void onData(Activity object) {
                // The answer comes from the Activity's own setting on whether customers may manage
                // autopurchase settings, not from any field of this object.
                callback.onStringRetrieved(object.isAllowCustomersToManageAutopurchaseSettings());
            }
        });
    }

    /**
     * Copies the references into a new list typed as the layer interface; the elements are the
     * same objects, and later changes to the input list do not reach this copy.
     */
    public static ArrayList<AutoTicketLayer> fromList(ArrayList<AutoTicket> autoTicketsArrayList) {
        ArrayList<AutoTicketLayer> autoTicketsLayers = new ArrayList<>();
        autoTicketsLayers.addAll(autoTicketsArrayList);
        return autoTicketsLayers;
    }
}
