/*
 * Holds one admission as sent by the server. Gson fills the fields from JSON by their
 * SerializedName keys, DBFlow's BaseModel stores the row locally, and Parcelable lets the object
 * pass between Android components. The AdmissionLayer methods turn the raw fields into display
 * text and states: they format times in the branch building's or DateUtils' time zone, and they
 * ask DataManagerImpl's repositories for ticket state and syncing. The Parcel constructor and
 * writeToParcel share one field order, which both must keep. save writes tickets that arrived
 * inline to the database, and getCurrentUserTickets reads tickets back from there by admission id.
 */
package com.beldavik.model.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.DateUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class Admission extends BaseModel implements CommonBaseModel, AdmissionLayer, Parcelable, Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("activity_id")
    private Integer activityId;

    @SerializedName("starting_at")
    private Date startingAt;

    @SerializedName("ending_at")
    private Date endingAt;

    @SerializedName("professional_id")
    private String professionalId;

    @SerializedName("removed")
    private Boolean removed;

    @SerializedName("looking_at_queue")
    private Boolean lookingAtQueue;

    @SerializedName("linked_admission_id")
    private Integer linkedAdmissionId;

    @SerializedName("time_table_id")
    private Integer timeTableId;

    @SerializedName("center_room_id")
    private Integer centerRoomId;

    @SerializedName("capacity_cache")
    private Integer capacityCache;

    @SerializedName("capacity_total_cache")
    private Integer capacityTotalCache;

    @SerializedName("valid_tickets_cache")
    private Integer validTicketsCache;

    @SerializedName("valid_linked_tickets_cache")
    private Integer validLinkedTicketsCache;

    @SerializedName("at_queue_tickets_cache")
    private Integer atQueueTicketsCache;

    @SerializedName("users_name_list_cache")
    private String usersNameListCache;

    @SerializedName("custom_capacity")
    private Integer customCapacity;

    @SerializedName("details")
    private String details;

    @SerializedName("wday")
    private Integer wday;

    @SerializedName("center_id")
    private Integer centerId;

    @SerializedName("user_details")
    private String userDetails;

    @SerializedName("availability_time_table_id")
    private Integer availabilityTimeTableId;

    @SerializedName("time_table_mismatch")
    private Boolean timeTableMismatch;

    @SerializedName("branch_building_id")
    private Integer branchBuildingId;

    @SerializedName("tickets_count")
    private Integer ticketsCount;

    /**
     * Fallback key used by getPhantomId, and so by updateSync, whenever id is null.
     */
    @SerializedName("id_for_phantom")
    private String idForPhantom;

    /**
     * Public, and not written to the Parcel, so a parcelled copy comes back with it null.
     */
    @SerializedName("activity")
    public Activity activity;

    /**
     * Starts empty, so a model made by the no-arg constructor has a list for getCurrentUserTickets
     * to copy. The ids in it join this admission's own id in that query.
     */
    @SerializedName("full_linked_admissions_ids_cache")
    private ArrayList<String> fullLinkedAdmissionsIdsCache = new ArrayList<>();

    /**
     * Not written to the Parcel. getProfessional(listener) uses it before falling back to a lookup
     * by professionalId.
     */
    @SerializedName("professional")
    private Professional professional;

    /**
     * JSON object whose keys getResources joins into text. It is parcelled as its JSON string.
     */
    @SerializedName("center_room_schema")
    private JsonObject centerRooms;

    /**
     * Filled from JSON or by setCurrentUserTickets, and saved one ticket at a time in save.
     * getCurrentUserTickets does not return this list; it queries the Ticket table instead.
     */
    @SerializedName("current_user_tickets")
    List<Ticket> currentUserTickets;

    public Admission() {
        //no-op
    }

    /**
     * Rebuilds an admission from a Parcel written by writeToParcel. Each read must follow the
     * exact order and type of the matching write. A field added in one place must be added at the
     * same position in the other, or every later value shifts.
     */
    protected Admission(Parcel in) {

        fullLinkedAdmissionsIdsCache = new ArrayList<>();
        this.id = in.readString();
        this.activityId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Dates travel as epoch milliseconds, with -1 standing for null, as writeToParcel encodes
        // them.
        long tmpStartingAt = in.readLong();
        this.startingAt = tmpStartingAt == -1 ? null : new Date(tmpStartingAt);
        long tmpEndingAt = in.readLong();
        this.endingAt = tmpEndingAt == -1 ? null : new Date(tmpEndingAt);
        this.professionalId = in.readString();
        this.removed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.lookingAtQueue = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.linkedAdmissionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timeTableId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.centerRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.capacityCache = (Integer) in.readValue(Integer.class.getClassLoader());
        this.capacityTotalCache = (Integer) in.readValue(Integer.class.getClassLoader());
        this.validTicketsCache = (Integer) in.readValue(Integer.class.getClassLoader());
        this.validLinkedTicketsCache = (Integer) in.readValue(Integer.class.getClassLoader());
        this.atQueueTicketsCache = (Integer) in.readValue(Integer.class.getClassLoader());
        this.usersNameListCache = in.readString();
        this.customCapacity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.details = in.readString();
        this.wday = (Integer) in.readValue(Integer.class.getClassLoader());
        this.centerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userDetails = in.readString();
        this.availabilityTimeTableId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timeTableMismatch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.branchBuildingId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fullLinkedAdmissionsIdsCache = in.createStringArrayList();
        this.ticketsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idForPhantom = in.readString();

        // writeToParcel writes an empty string for a null centerRooms, so an empty string maps
        // back to null. A string Gson cannot parse is ignored and also leaves centerRooms null.
        String tempCenterRooms = in.readString();
        try {
            centerRooms = tempCenterRooms.equals("") ? null : new Gson().fromJson(tempCenterRooms, JsonObject.class);
        } catch (Exception e) {
            //no-op
        }
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel, which rebuilds an
     * Admission through the protected constructor.
     */
    public static final Parcelable.Creator<Admission> CREATOR = new Parcelable.Creator<Admission>() {
        @Override
        public Admission createFromParcel(Parcel source) {
            return new Admission(source);
        }

        @Override
        public Admission[] newArray(int size) {
            return new Admission[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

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

    public String getProfessionalId() {
        return professionalId;
    }

    public void setProfessionalId(String professionalId) {
        this.professionalId = professionalId;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean isLookingAtQueue() {
        return lookingAtQueue;
    }

    public void setLookingAtQueue(Boolean lookingAtQueue) {
        this.lookingAtQueue = lookingAtQueue;
    }

    public Integer getLinkedAdmissionId() {
        return linkedAdmissionId;
    }

    public void setLinkedAdmissionId(Integer linkedAdmissionId) {
        this.linkedAdmissionId = linkedAdmissionId;
    }

    public Integer getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(Integer timeTableId) {
        this.timeTableId = timeTableId;
    }

    public Integer getCenterRoomId() {
        return centerRoomId;
    }

    public void setCenterRoomId(Integer centerRoomId) {
        this.centerRoomId = centerRoomId;
    }

    public Integer getCapacityCache() {
        return capacityCache;
    }

    public void setCapacityCache(Integer capacityCache) {
        this.capacityCache = capacityCache;
    }

    @Override
    public Integer getCapacityTotalCache() {
        return capacityTotalCache;
    }

    public void setCapacityTotalCache(Integer capacityTotalCache) {
        this.capacityTotalCache = capacityTotalCache;
    }

    public Integer getValidTicketsCache() {
        return validTicketsCache;
    }

    public void setValidTicketsCache(Integer validTicketsCache) {
        this.validTicketsCache = validTicketsCache;
    }

    @Override
    public Integer getValidLinkedTicketsCache() {
        return validLinkedTicketsCache;
    }

    public void setValidLinkedTicketsCache(Integer validLinkedTicketsCache) {
        this.validLinkedTicketsCache = validLinkedTicketsCache;
    }

    @Override
    public Integer getAtQueueTicketsCache() {
        return atQueueTicketsCache;
    }

    public void setAtQueueTicketsCache(Integer atQueueTicketsCache) {
        this.atQueueTicketsCache = atQueueTicketsCache;
    }

    public String getUsersNameListCache() {
        return usersNameListCache;
    }

    public void setUsersNameListCache(String usersNameListCache) {
        this.usersNameListCache = usersNameListCache;
    }

    public Integer getCustomCapacity() {
        return customCapacity;
    }

    public void setCustomCapacity(Integer customCapacity) {
        this.customCapacity = customCapacity;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Integer getWday() {
        return wday;
    }

    public void setWday(Integer wday) {
        this.wday = wday;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    @Override
    public String getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(String userDetails) {
        this.userDetails = userDetails;
    }

    public Integer getAvailabilityTimeTableId() {
        return availabilityTimeTableId;
    }

    public void setAvailabilityTimeTableId(Integer availabilityTimeTableId) {
        this.availabilityTimeTableId = availabilityTimeTableId;
    }

    public Boolean isTimeTableMismatch() {
        return timeTableMismatch;
    }

    public void setTimeTableMismatch(Boolean timeTableMismatch) {
        this.timeTableMismatch = timeTableMismatch;
    }

    public Integer getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(Integer branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    public ArrayList<String> getFullLinkedAdmissionsIdsCache() {
        return fullLinkedAdmissionsIdsCache;
    }

    public void setFullLinkedAdmissionsIdsCache(ArrayList<String> fullLinkedAdmissionsIdsCache) {
        this.fullLinkedAdmissionsIdsCache = fullLinkedAdmissionsIdsCache;
    }

    public Integer getTicketsCount() {
        return ticketsCount;
    }

    public void setTicketsCount(Integer ticketsCount) {
        this.ticketsCount = ticketsCount;
    }

    public Professional getProfessional() {
        return professional;
    }

    public void setProfessional(Professional professional) {
        this.professional = professional;
    }

    public JsonObject getCenterRooms() {
        return centerRooms;
    }

    public void setCenterRooms(JsonObject centerRooms) {
        this.centerRooms = centerRooms;
    }

    public String getIdForPhantom() {
        return idForPhantom;
    }

    public void setIdForPhantom(String idForPhantom) {
        this.idForPhantom = idForPhantom;
    }

    public List<Ticket> getCurrentUserTickets() {
        // Copies the linked-id cache, so the ids added here never change the stored list. The
        // cache must not be null, or the copy throws.
        List<String> fullLinkedAdmission = new ArrayList<>(getFullLinkedAdmissionsIdsCache());
        fullLinkedAdmission.add(getId());
        // String.valueOf on a null linkedAdmissionId adds the text "null". Example: a cache of
        // ["7"], an id of "5" and a linked id of 9 give ["7","5","9"].
        fullLinkedAdmission.add(String.valueOf(getLinkedAdmissionId()));

        // Reads the local DBFlow Ticket table, so only tickets already saved are returned, such as
        // those written by save.
        return SQLite.select()
                .from(Ticket.class)
                .where(Ticket_Table.admissionId.in(fullLinkedAdmission))
                .queryList();
    }

    public void setCurrentUserTickets(ArrayList<Ticket> currentUserTickets) {
        this.currentUserTickets = currentUserTickets;
    }

    @Override
    public boolean save() {
        // Tickets are saved before the admission row, and a null list is skipped. The returned
        // flag covers only the admission's own save.
        if (currentUserTickets != null) {
            for (Ticket ticket : currentUserTickets) {
                ticket.save();
            }
        }

        return super.save();
    }

    /**
     * Copies the admissions into a new list typed as the layer interface. The input list is left
     * unchanged and must not be null.
     */
    public static ArrayList<AdmissionLayer> fromList(ArrayList<Admission> arrayList) {
        ArrayList<AdmissionLayer> admissionList = new ArrayList<>();
        admissionList.addAll(arrayList);
        return admissionList;
    }

    @Override
    public AdmissionLayer updateSync() {
        // Passes getPhantomId, so an admission without a server id is looked up by idForPhantom.
        return DataManagerImpl.getInstance().getAdmissionRepository().updateAdmission(this.getPhantomId());
    }

    @Override
    public boolean isConfirmed() {
        return DataManagerImpl.getInstance().getAdmissionRepository().hasValidTickets(this);
    }

    @Override
    public boolean isInQueue() {
        return DataManagerImpl.getInstance().getAdmissionRepository().hasAtQueueTickets(this);
    }

    @Override
    public TicketLayer getCurrentTicket() {
        return DataManagerImpl.getInstance().getTicketRepository().getCurrentByAdmission(this);
    }

    @Override
    public DateTime getDateDay() {
        // Gives midnight of the day startingAt falls on in the DateUtils zone, so two admissions
        // on the same local day compare equal.
        return new DateTime(getStartingAt()).withZone(DateUtils.getDateTimeZone()).withTimeAtStartOfDay();
    }

    @Override
    public String getSchedule() {
        // The formatter's zone is set to the branch building's zone before formatting, so times
        // show as local to the branch and not to the device.
        SimpleDateFormat outDateFormat = new SimpleDateFormat("HH:mm");
        outDateFormat.setTimeZone(TimeZone.getTimeZone(DataManagerImpl.getInstance().getBranchBuildingTimeZone()));
        // Both times go into the separator_hyphen_spaces format string, so startingAt and endingAt
        // must both be set.
        return Timp.getContext().getString(R.string.separator_hyphen_spaces, outDateFormat.format(getStartingAt()), outDateFormat.format(getEndingAt()));
    }

    @Override
    public String getDate() {
        // Uses Joda's locale-dependent short date style in the DateUtils zone. getSchedule, getDay
        // and getHour use the branch building zone instead.
        return DateTimeFormat.shortDate().withZone(DateUtils.getDateTimeZone()).print(new DateTime(getStartingAt()));
    }

    @Override
    public Boolean isDisabled(Integer maxHoursLimit) {
        // Returns true once now passes endingAt minus maxHoursLimit hours. Example: an admission
        // ending at 18:00 with a limit of 2 turns true after 16:00, and a limit of 0 waits for the
        // end itself. A null limit throws on unboxing.
        DateTime now = DateTime.now();

        DateTime end = new DateTime(getEndingAt());
        DateTime dateTime = end.minusHours(maxHoursLimit);

        return now.isAfter(dateTime);
    }

    @Override
    public String getPhantomId() {
        // Prefers the server id and falls back to idForPhantom. The result is null only when both
        // are null.
        return this.getId() != null ? this.getId() : this.getIdForPhantom();
    }

    @Override
    public String getResources() {
        // centerRooms must be set, because a null object throws when iterated.
        JsonObject jsonObject = this.getCenterRooms();
        String centerRooms = Timp.getContext().getString(R.string.generic_empty);
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Each key is followed by the separator, so the loop leaves one extra separator at the
            // end. An empty object leaves the generic_empty string unchanged.
            centerRooms = centerRooms + entry.getKey() + Timp.getContext().getString(R.string.separator_comma_space);
        }

        // The trailing separator is removed by cutting off two characters. This matches the
        // separator only while that resource is two characters long.
        if (centerRooms.endsWith(Timp.getContext().getString(R.string.separator_comma_space))) {
            centerRooms = centerRooms.substring(0, centerRooms.length() - 2);
        }

        return centerRooms;
    }

    @Override
    public void getProfessional(final ProfessionalLayer.ProfessionalListener listener) {
        // Tries the embedded professional first, then a lookup by professionalId through
        // DataManagerImpl, and otherwise reports null. The first and last branches call the
        // listener before returning; the middle one calls it from onData.
        if (getProfessional() != null) {
            listener.onRetrieve(getProfessional());
        } else if (getProfessionalId() != null) {
            DataManagerImpl.getInstance().getProfessional(getProfessionalId(), false, new DefaultCallback.SingleCache<Professional>() {
                @Override
                public void onData(Professional object) {
                    listener.onRetrieve(object);
                }
            });
        } else {
            listener.onRetrieve(null);
        }
    }

    @Override
    public AdmissionLayer.STATUS getStatus() {
        AdmissionLayer.STATUS status = AdmissionLayer.STATUS.UNKNOWN;

        try {
            // A null cache value throws on unboxing; the exception is caught and the status stays
            // UNKNOWN. Example: a total of 10 with 7 valid linked tickets gives 3, so AVAILABLE;
            // 10 with 10 or more gives FULL.
            int availables = getCapacityTotalCache() - getValidLinkedTicketsCache();
            status = availables > 0 ? AdmissionLayer.STATUS.AVAILABLE : AdmissionLayer.STATUS.FULL;
        } catch (NullPointerException e) {
            //no-op
        }

        return status;
    }

    @Override
    public String getDay() {
        String day;

        DateTimeZone branchZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(DataManagerImpl.getInstance().getBranchBuildingTimeZone()));
        DateTime inputDate = new DateTime(getStartingAt(), branchZone);
        // The today test and the date text below both use the branch building's zone.
        if (inputDate.withTimeAtStartOfDay().equals(DateTime.now(branchZone).withTimeAtStartOfDay())) {
            // Today's label comes from generic_today, upper-cased.
            day = Timp.getContext().getString(R.string.generic_today).toUpperCase();
        } else {
            // Takes the weekday abbreviation in the default locale, upper-cased, and keeps only
            // its first character.
            DateFormat inputDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            inputDateFormat.setTimeZone(TimeZone.getTimeZone(DataManagerImpl.getInstance().getBranchBuildingTimeZone()));
            String weekday = inputDateFormat.format(getStartingAt()).toUpperCase();

            SimpleDateFormat outDateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
            outDateFormat.setTimeZone(TimeZone.getTimeZone(DataManagerImpl.getInstance().getBranchBuildingTimeZone()));
            String date = outDateFormat.format(getStartingAt());
            // Example in an English locale: a Wednesday on 5 March gives "W 05/03".
            day = weekday.charAt(0) + " " + date;
        }

        return day;
    }

    @Override
    public String getHour() {
        String hour;
        // Same HH:mm branch-zone formatting that getSchedule applies to the start time.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        hourFormat.setTimeZone(TimeZone.getTimeZone(DataManagerImpl.getInstance().getBranchBuildingTimeZone()));
        hour = hourFormat.format(getStartingAt());
        return hour;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor read for read. activity,
        // professional and currentUserTickets are not written.
        dest.writeString(this.id);
        dest.writeValue(this.activityId);
        // A null date becomes -1, which the constructor turns back into null.
        dest.writeLong(this.startingAt != null ? this.startingAt.getTime() : -1);
        dest.writeLong(this.endingAt != null ? this.endingAt.getTime() : -1);
        dest.writeString(this.professionalId);
        dest.writeValue(this.removed);
        dest.writeValue(this.lookingAtQueue);
        dest.writeValue(this.linkedAdmissionId);
        dest.writeValue(this.timeTableId);
        dest.writeValue(this.centerRoomId);
        dest.writeValue(this.capacityCache);
        dest.writeValue(this.capacityTotalCache);
        dest.writeValue(this.validTicketsCache);
        dest.writeValue(this.validLinkedTicketsCache);
        dest.writeValue(this.atQueueTicketsCache);
        dest.writeString(this.usersNameListCache);
        dest.writeValue(this.customCapacity);
        dest.writeString(this.details);
        dest.writeValue(this.wday);
        dest.writeValue(this.centerId);
        dest.writeString(this.userDetails);
        dest.writeValue(this.availabilityTimeTableId);
        dest.writeValue(this.timeTableMismatch);
        dest.writeValue(this.branchBuildingId);
        dest.writeStringList(this.fullLinkedAdmissionsIdsCache);
        dest.writeValue(this.ticketsCount);
        dest.writeString(this.idForPhantom);
        // Written as JSON text, and a null object becomes an empty string, which the constructor
        // reads back as null.
        dest.writeString(this.centerRooms != null ? this.centerRooms.toString() : "");
    }
}
