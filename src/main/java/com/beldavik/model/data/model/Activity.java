/*
 * Represents one bookable activity: Gson fills the fields from JSON keys, and DBFlow persists
 * them, except the @ColumnIgnore paging state. Through ActivityLayer it supplies display text
 * (title, caption, cancel policy) and loads admissions one available day at a time.
 * setupAvailableDays builds the day list once from datesAvailableCache, keeping only days inside
 * the preorder window. Each getAdmissions call then fetches the day at currentPage and appends its
 * future admissions, sorted by start, to the shared admissions list. The group and branch building
 * names are fetched asynchronously through DataManagerImpl and delivered to callbacks.
 */
package com.beldavik.model.data.model;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.Layer.OnRetrieveStringCallback;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Serves both as the persisted row and as the ActivityLayer the UI reads, so the layer methods
 * below work on the same instance state the setters change.
 */
public class Activity extends BaseModel implements CommonBaseModel, ActivityLayer {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private Image image;

    @SerializedName("gallery")
    private Gallery gallery;

    @SerializedName("activities_group")
    private ActivityGroup activityGroup;

    @SerializedName("branch_building_id")
    private String branchBuildingId;

    /**
     * Grows across pages and is never cleared here; the same list object is returned by
     * getInitialAdmissions and handed to every listener, so callers see it fill up in place.
     */
    @ColumnIgnore
    private final ArrayList<AdmissionLayer> admissions = new ArrayList<>();

    /**
     * Stays null until setupAvailableDays first runs and is then reused as is, so later changes to
     * datesAvailableCache or the preorder hours do not alter the day list of this instance.
     */
    @ColumnIgnore
    private ArrayList<ActivityDaysTransformer> formatedDays;

    /**
     * Index into formatedDays of the next day to load; it only moves forward, by one per day whose
     * admissions have been appended.
     */
    @ColumnIgnore
    private int currentPage = 0;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("starting_date")
    private Date startingDate;

    @SerializedName("ending_date")
    private Date endingDate;

    @SerializedName("max_tickets")
    private Integer maxTickets;

    @SerializedName("removed")
    private Boolean removed;

    @SerializedName("cancel_max_hours")
    private Integer cancelMaxHours;

    @SerializedName("show_availability")
    private Boolean showAvailability;

    @SerializedName("show_center_rooms")
    private Boolean showCenterRooms;

    @SerializedName("tokens_type_id")
    private Integer tokensTypeId;

    @SerializedName("one_per_day")
    private Boolean onePerDay;

    @SerializedName("hide_if_not_available")
    private Boolean hideIfNotAvailable;

    /**
     * Expected as yyyy-MM-dd strings, because setupAvailableDays parses them with that pattern; it
     * must be non-null by then, since the for-each over it would throw a NullPointerException.
     */
    @SerializedName("dates_available_cache")
    private ArrayList<String> datesAvailableCache;

    @SerializedName("hide_empty_at_center_calendar")
    private Boolean hideEmptyAtCenterCalendar;

    @SerializedName("merge_admissions")
    private Boolean mergeAdmissions;

    @SerializedName("admissions_updated_at")
    private String admissionsUpdatedAt;

    @SerializedName("show_professionals")
    private Boolean showProfessionals;

    @SerializedName("activities_group_id")
    private String activitiesGroupId;

    @SerializedName("allow_new_tickets_without_tokens")
    private Boolean allowNewTicketsWithoutTokens;

    @SerializedName("average_rating")
    private Integer averageRating;

    @SerializedName("tickets_per_month")
    private Integer ticketsPerMonth;

    @SerializedName("next_admission_at")
    private Date nextAdmissionAt;

    @SerializedName("show_tickets_count")
    private Boolean showTicketsCount;

    @SerializedName("allow_customers_to_manage_autopurchase_settings")
    private Boolean allowCustomersToManageAutopurchaseSettings;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("order_index")
    private Integer orderIndex;

    /**
     * Upper end of the booking window in hours from now; setupAvailableDays uses 720 when it is
     * null.
     */
    @SerializedName("preorder_hours")
    private Integer preorderHours;

    @SerializedName("require_message")
    private Boolean requireMessage;

    @SerializedName("warning_text")
    private String warningText;

    @SerializedName("hide_to_users")
    private Boolean hideToUsers;

    @SerializedName("schedule_mode")
    private Integer scheduleMode;

    /**
     * Lower end of the booking window in hours from now; setupAvailableDays uses 0 when it is
     * null.
     */
    @SerializedName("preorder_hours_limit")
    private Integer preorderHoursLimit;

    @SerializedName("admission_duration_minutes")
    private Integer admissionDurationMinutes;

    @SerializedName("offer_each_minutes")
    private Integer offerEachMinutes;

    @SerializedName("only_one_special_per_period")
    private Boolean onlyOneSpecialPerPeriod;

    @SerializedName("updating_admissions")
    private Boolean updatingAdmissions;

    @SerializedName("last_admission_at")
    private String lastAdmissionAt;

    @SerializedName("reminder_by_sms")
    private Boolean reminderBySms;

    @SerializedName("send_reminder_hours")
    private Integer sendReminderHours;

    @SerializedName("send_confirmation_request_notifications")
    private Boolean sendConfirmationRequestNotifications;

    @SerializedName("notify_professional_on_event")
    private Boolean notifyProfessionalOnEvent;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartingDate() {
        return startingDate;
    }

    public void setStartingDate(Date startingDate) {
        this.startingDate = startingDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }

    public Integer getMaxTickets() {
        return maxTickets;
    }

    public void setMaxTickets(Integer maxTickets) {
        this.maxTickets = maxTickets;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Integer getCancelMaxHours() {
        return cancelMaxHours;
    }

    public void setCancelMaxHours(Integer cancelMaxHours) {
        this.cancelMaxHours = cancelMaxHours;
    }

    public Boolean isShowAvailability() {
        return showAvailability;
    }

    public void setShowAvailability(Boolean showAvailability) {
        this.showAvailability = showAvailability;
    }

    @Override
    public Boolean isShowCenterRooms() {
        return showCenterRooms;
    }

    public void setShowCenterRooms(Boolean showCenterRooms) {
        this.showCenterRooms = showCenterRooms;
    }

    public Integer getTokensTypeId() {
        return tokensTypeId;
    }

    public void setTokensTypeId(Integer tokensTypeId) {
        this.tokensTypeId = tokensTypeId;
    }

    public Boolean isOnePerDay() {
        return onePerDay;
    }

    public void setOnePerDay(Boolean onePerDay) {
        this.onePerDay = onePerDay;
    }

    public Boolean isHideIfNotAvailable() {
        return hideIfNotAvailable;
    }

    public void setHideIfNotAvailable(Boolean hideIfNotAvailable) {
        this.hideIfNotAvailable = hideIfNotAvailable;
    }

    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    public Boolean isHideEmptyAtCenterCalendar() {
        return hideEmptyAtCenterCalendar;
    }

    public void setHideEmptyAtCenterCalendar(Boolean hideEmptyAtCenterCalendar) {
        this.hideEmptyAtCenterCalendar = hideEmptyAtCenterCalendar;
    }

    public Boolean isMergeAdmissions() {
        return mergeAdmissions;
    }

    public void setMergeAdmissions(Boolean mergeAdmissions) {
        this.mergeAdmissions = mergeAdmissions;
    }

    public String getAdmissionsUpdatedAt() {
        return admissionsUpdatedAt;
    }

    public void setAdmissionsUpdatedAt(String admissionsUpdatedAt) {
        this.admissionsUpdatedAt = admissionsUpdatedAt;
    }

    @Override
    public Boolean isShowProfessionals() {
        return showProfessionals;
    }

    public void setShowProfessionals(Boolean showProfessionals) {
        this.showProfessionals = showProfessionals;
    }

    public String getActivitiesGroupId() {
        return activitiesGroupId;
    }

    public void setActivitiesGroupId(String activitiesGroupId) {
        this.activitiesGroupId = activitiesGroupId;
    }

    public Boolean isAllowNewTicketsWithoutTokens() {
        return allowNewTicketsWithoutTokens;
    }

    public void setAllowNewTicketsWithoutTokens(Boolean allowNewTicketsWithoutTokens) {
        this.allowNewTicketsWithoutTokens = allowNewTicketsWithoutTokens;
    }

    public Integer getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    public Integer getTicketsPerMonth() {
        return ticketsPerMonth;
    }

    public void setTicketsPerMonth(Integer ticketsPerMonth) {
        this.ticketsPerMonth = ticketsPerMonth;
    }

    public Date getNextAdmissionAt() {
        return nextAdmissionAt;
    }

    public void setNextAdmissionAt(Date nextAdmissionAt) {
        this.nextAdmissionAt = nextAdmissionAt;
    }

    @Override
    public Boolean isShowTicketsCount() {
        return showTicketsCount;
    }

    public void setShowTicketsCount(Boolean showTicketsCount) {
        this.showTicketsCount = showTicketsCount;
    }

    @Override
    public Boolean isAllowCustomersToManageAutopurchaseSettings() {
        return allowCustomersToManageAutopurchaseSettings;
    }

    public void setAllowCustomersToManageAutopurchaseSettings(Boolean allowCustomersToManageAutopurchaseSettings) {
        this.allowCustomersToManageAutopurchaseSettings = allowCustomersToManageAutopurchaseSettings;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Integer getPreorderHours() {
        return preorderHours;
    }

    public void setPreorderHours(Integer preorderHours) {
        this.preorderHours = preorderHours;
    }

    @Override
    public Boolean isRequireMessage() {
        return requireMessage;
    }

    public void setRequireMessage(Boolean requireMessage) {
        this.requireMessage = requireMessage;
    }

    @Override
    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public Boolean isHideToUsers() {
        return hideToUsers;
    }

    public void setHideToUsers(Boolean hideToUsers) {
        this.hideToUsers = hideToUsers;
    }

    public Integer getScheduleMode() {
        return scheduleMode;
    }

    public void setScheduleMode(Integer scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public Integer getPreorderHoursLimit() {
        return preorderHoursLimit;
    }

    public void setPreorderHoursLimit(Integer preorderHoursLimit) {
        this.preorderHoursLimit = preorderHoursLimit;
    }

    public Integer getAdmissionDurationMinutes() {
        return admissionDurationMinutes;
    }

    public void setAdmissionDurationMinutes(Integer admissionDurationMinutes) {
        this.admissionDurationMinutes = admissionDurationMinutes;
    }

    public Integer getOfferEachMinutes() {
        return offerEachMinutes;
    }

    public void setOfferEachMinutes(Integer offerEachMinutes) {
        this.offerEachMinutes = offerEachMinutes;
    }

    public Boolean isOnlyOneSpecialPerPeriod() {
        return onlyOneSpecialPerPeriod;
    }

    public void setOnlyOneSpecialPerPeriod(Boolean onlyOneSpecialPerPeriod) {
        this.onlyOneSpecialPerPeriod = onlyOneSpecialPerPeriod;
    }

    public Boolean isUpdatingAdmissions() {
        return updatingAdmissions;
    }

    public void setUpdatingAdmissions(Boolean updatingAdmissions) {
        this.updatingAdmissions = updatingAdmissions;
    }

    public String getLastAdmissionAt() {
        return lastAdmissionAt;
    }

    public void setLastAdmissionAt(String lastAdmissionAt) {
        this.lastAdmissionAt = lastAdmissionAt;
    }

    public Integer getSendReminderHours() {
        return sendReminderHours;
    }

    public void setSendReminderHours(Integer sendReminderHours) {
        this.sendReminderHours = sendReminderHours;
    }

    public Boolean isReminderBySms() {
        return reminderBySms;
    }

    public void setReminderBySms(Boolean reminderBySms) {
        this.reminderBySms = reminderBySms;
    }

    public Boolean isSendConfirmationRequestNotifications() {
        return sendConfirmationRequestNotifications;
    }

    public void setSendConfirmationRequestNotifications(Boolean sendConfirmationRequestNotifications) {
        this.sendConfirmationRequestNotifications = sendConfirmationRequestNotifications;
    }

    public Boolean isNotifyProfessionalOnEvent() {
        return notifyProfessionalOnEvent;
    }

    public void setNotifyProfessionalOnEvent(Boolean notifyProfessionalOnEvent) {
        this.notifyProfessionalOnEvent = notifyProfessionalOnEvent;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public ArrayList<String> getDatesAvailableCache() {
        return datesAvailableCache;
    }

    public void setDatesAvailableCache(ArrayList<String> datesAvailableCache) {
        this.datesAvailableCache = datesAvailableCache;
    }

    @Override
    public ActivityGroup getActivityGroup() {
        return activityGroup;
    }

    public void setActivityGroup(ActivityGroup activityGroup) {
        this.activityGroup = activityGroup;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * Yields the group's name, or null when activityGroup is null because the NullPointerException
     * from that call is swallowed.
     */
    @Override
    public String getCaption() {
        String activityGroupName = null;
        try {
            activityGroupName = getActivityGroup().getName();
        } catch (NullPointerException e) {
        }
        return activityGroupName;
    }

    /**
     * Fixed type tag for this layer, the same for every instance.
     */
    @Override
    public String getResourceType() {
        return "Activity";
    }

    /**
     * cancelMaxHours is used both as the plural selector and as the format argument, so for 24 the
     * plural form for a count of 24 is chosen and 24 is placed in it; it is unboxed to int, so a
     * null value throws a NullPointerException here.
     */
    @Override
    public String getCancelPolicy() {
        return Timp.getContext().getResources().getQuantityString(R.plurals.booking_details_message_min_cancel, getCancelMaxHours(), getCancelMaxHours());
    }

    /**
     * Makes a new list typed as the interface, holding the same Activity objects; a null argument
     * makes addAll throw.
     */
    public static ArrayList<ActivityLayer> fromList(ArrayList<Activity> arrayList) {
        ArrayList<ActivityLayer> activityLayerList = new ArrayList<>();
        activityLayerList.addAll(arrayList);

        return activityLayerList;
    }

    /**
     * With a group id, the name arrives later in onData from the repository lookup. Without one,
     * the callback is called at once, on the caller's thread, with null.
     */
    @Override
    public void getActivityGroupName(Layer.OnRetrieveStringCallback callback) {
        if (getActivitiesGroupId() != null) {
            DataManagerImpl.getInstance().getActivityGroupRepository().get(getActivitiesGroupId(), false, new DefaultCallback.SingleCache<ActivityGroup>() {
                @Override
                public void onData(ActivityGroup object) {
                    callback.onStringRetrieved(object.getName());
                }
            });
        } else callback.onStringRetrieved(null);
    }

    /**
     * Returns the live accumulated list, not a copy, so it holds every page loaded so far.
     */
    @Override
    public ArrayList<AdmissionLayer> getInitialAdmissions() {
        return admissions;
    }

    /**
     * Builds the day list if needed, then requests the day at currentPage. Once every day has been
     * loaded, nothing is requested and the listener is not called. For example, with three days,
     * the fourth call after three successful loads finds currentPage equal to 3 and returns
     * silently.
     */
    @Override
    public synchronized void getAdmissions(final OnAdmissionsListener admissionsListener) {
        setupAvailableDays();
        if (formatedDays.size() > currentPage) {
            getAdmissions(formatedDays.get(currentPage).getDate(), admissionsListener);
        }
    }

    /**
     * Fetches one day's admissions through the admission repository and, in onData, filters, sorts
     * and appends them. The admissionDate is kept so the response can be matched against the page
     * still pending.
     */
    private synchronized void getAdmissions(String admissionDate, final OnAdmissionsListener admissionsListener) {
        DataManagerImpl.getInstance().getAdmissionRepository().getActivityAdmissions(getId(), admissionDate, new DefaultCallback.MultipleCache<Admission>() {
            @Override
            public void onData(ArrayList<Admission> admissionList) {
                //remove past admissions
                Iterables.removeIf(admissionList, new Predicate<Admission>() {
                    @Override
                    public boolean apply(Admission p) {
                        // Only admissions with a start at or before the current moment are
                        // removed; one with a null start is kept.
                        return p.getStartingAt() != null && !p.getStartingAt().after(new Date());
                    }
                });

                //sort admissions list
                Collections.sort(admissionList, new Comparator<Admission>() {
                    @Override
                    public int compare(Admission o1, Admission o2) {
                        // Sorting is ascending by start time; a Joda DateTime built from null
                        // means the current time, so an admission without a start sorts as if it
                        // began now.
                        DateTime firstDateTime = new DateTime(o1.getStartingAt());
                        DateTime secondDateTime = new DateTime(o2.getStartingAt());

                        return firstDateTime.compareTo(secondDateTime);
                    }
                });

                //adding the admissions to the list of them
                // A response for a day that is no longer the current page (a repeated request for
                // an already loaded day) is not appended again.
                synchronized (Activity.this) {
                    // Takes the same monitor as the synchronized getAdmissions methods, so the
                    // page check, append and increment cannot interleave with another caller's
                    // check. The match on date plus currentPage means each day is appended at most
                    // once, and only in day-list order.
                    if (formatedDays.size() > currentPage && formatedDays.get(currentPage).getDate().equals(admissionDate)) {
                        admissions.addAll(admissionList);
                        currentPage++;
                    }
                }

                // Called whether or not anything was appended, and always with the whole
                // accumulated list rather than just this day's admissions.
                admissionsListener.onGetAdmissionListener(admissions);
            }
        });
    }

    /**
     * Computes the window once: firstDate is the calendar date of now plus preorderHoursLimit
     * hours, and lastDate is the date of now plus preorderHours hours, both in the app's time
     * zone. Cached days that fall within the window, both ends included, are kept in the order the
     * cache lists them, without sorting. For example, at 22:00 with a limit of 3 hours, firstDate
     * moves to tomorrow, so today's entry is dropped. With preorderHours null, the window ends 720
     * hours, which is 30 days, from now.
     */
    @Override
    public ArrayList<ActivityDaysTransformer> setupAvailableDays() {
        if (formatedDays == null) {
            formatedDays = new ArrayList<>();
            // Adding hours before taking the date lets a limit that crosses midnight push the
            // first bookable day forward.
            LocalDate firstDate = new LocalDateTime(DateUtils.getDateTimeZone()).plusHours(getPreorderHoursLimit() != null ? getPreorderHoursLimit() : 0).toLocalDate();
            LocalDate lastDate = new LocalDateTime(DateUtils.getDateTimeZone()).plusHours(getPreorderHours() != null ? getPreorderHours() : 720).toLocalDate();
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");

            // A string not matching yyyy-MM-dd makes parseLocalDate throw an
            // IllegalArgumentException and stops the build, leaving formatedDays non-null and
            // partly filled.
            for (String date : getDatesAvailableCache()) {
                LocalDate dateTime = formatter.parseLocalDate(date);
                // Skips the date if it is before firstDate or after lastDate; the negated
                // equal-or-before and equal-or-after checks keep both boundary days.
                if (!(firstDate.isEqual(dateTime) || firstDate.isBefore(dateTime)) || !(lastDate.isEqual(dateTime) || lastDate.isAfter(dateTime))) {
                    continue;
                } else {
                    formatedDays.add(new ActivityDaysTransformer(date));
                }
            }
        }
        // Returns the cached list itself, so callers that modify it change the paging used by
        // getAdmissions.
        return formatedDays;
    }

    @Override
    public Boolean hasAvailableDays() {
        // Has the side effect of building and caching the day list on first call.
        return !setupAvailableDays().isEmpty();
    }

    @Override
    public void getBranchBuildingName(final OnRetrieveStringCallback onRetrieveStringCallback) {
        // The building id is passed unchecked, so a null id goes straight to the lookup.
        DataManagerImpl.getInstance().getBranchBuilding(getBranchBuildingId(), false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding object) {
                onRetrieveStringCallback.onStringRetrieved(object.getName());
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                super.onError(errorBody);
                // After the default error handling, the callback still gets a string, the generic
                // empty resource text, so callers receive a value from both paths.
                onRetrieveStringCallback.onStringRetrieved(Timp.getContext().getString(R.string.generic_empty));

            }
        });
    }
}
