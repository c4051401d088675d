/*
 * Stores a centre as a DBFlow row of AppDatabase and reads it from JSON through Gson. Every field
 * is a reference type, so a key missing from the JSON stays null rather than taking a default. The
 * branch buildings arrive in the same JSON but are left out of the table, so they exist only on an
 * object parsed from a response. Through CenterLayer the centre gives a title, an icon URL from
 * its avatar, and the buildings to show, which getPublicBranchBuildings filters from that list on
 * every call. fromList widens a parsed list to the layer type.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.CenterLayer;

import java.util.ArrayList;

/**
 * Centre with its settings and modules, as delivered by the API and stored with the app
 * configuration. Its branch buildings come in the same JSON but are not a column; shown through
 * CenterLayer as a title row of the centre list.
 */
@Table(database = AppDatabase.class)
public class Center extends BaseModel implements CommonBaseModel, CenterLayer {

    /**
     * A String, matching BranchBuilding.getCenterId, so the two compare with equals and need no
     * number conversion.
     */
    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Column
    private String name;

    /**
     * Integer, null when absent; no Admin is loaded from it here.
     */
    @SerializedName("admin_id")
    @Column
    private Integer adminId;

    /**
     * Contact fields are plain strings kept as sent, with no format checks.
     */
    @SerializedName("address")
    @Column
    private String address;

    @SerializedName("phone")
    @Column
    private String phone;

    @SerializedName("email")
    @Column
    private String email;

    /**
     * Timestamps stay raw strings; no parsing or time zone handling happens here.
     */
    @SerializedName("created_at")
    @Column
    private String createdAt;

    @SerializedName("updated_at")
    @Column
    private String updatedAt;

    /**
     * Kept as sent; nothing here builds it from the name.
     */
    @SerializedName("slug")
    @Column
    private String slug;

    @SerializedName("description")
    @Column
    private String description;

    @SerializedName("website")
    @Column
    private String website;

    /**
     * Opening and closing times are raw strings, so comparing them needs them parsed first; none
     * of that is done here.
     */
    @SerializedName("opening_time")
    @Column
    private String openingTime;

    @SerializedName("closing_time")
    @Column
    private String closingTime;

    /**
     * Double wrappers, null when the JSON lacks coordinates; unboxing without a check throws.
     */
    @SerializedName("latitude")
    @Column
    private Double latitude;

    @SerializedName("longitude")
    @Column
    private Double longitude;

    /**
     * Null when absent; the getter gives no default zoom.
     */
    @SerializedName("calendar_zoom")
    @Column
    private Integer calendarZoom;

    /**
     * A single stored name, unrelated to the branchBuildings list, which is not a column.
     */
    @SerializedName("branch_building_name")
    @Column
    private String branchBuildingName;

    /**
     * Both notification times are raw strings; nothing here checks that sleep comes before awake
     * or reads them as times.
     */
    @SerializedName("notifications_sleep_at")
    @Column
    private String notificationsSleepAt;

    @SerializedName("notifications_awake_at")
    @Column
    private String notificationsAwakeAt;

    /**
     * Null when absent; isHasCustom returns the wrapper, not a primitive.
     */
    @SerializedName("has_custom")
    @Column
    private Boolean hasCustom;

    /**
     * App fields are strings kept as sent; no link is built from them here.
     */
    @SerializedName("android_app")
    @Column
    private String androidApp;

    @SerializedName("ios_app")
    @Column
    private String iosApp;

    /**
     * Kept as a string; unlike BranchBuilding, this class has no method that parses it into a
     * colour.
     */
    @SerializedName("custom_color")
    @Column
    private String customColor;

    /**
     * Social fields are raw strings; no URL form is checked.
     */
    @SerializedName("facebook")
    @Column
    private String facebook;

    @SerializedName("twitter")
    @Column
    private String twitter;

    /**
     * A String kept as sent, not a number.
     */
    @SerializedName("appstore_id")
    @Column
    private String appstoreId;

    /**
     * Integer, null when absent; no city is looked up from it here.
     */
    @SerializedName("center_city_id")
    @Column
    private Integer centerCityId;

    /**
     * Source of getIconUrl; null leaves the icon URL null.
     */
    @SerializedName("avatar")
    @Column
    private Avatar avatar;

    /**
     * Module flags are Boolean wrappers: a missing key stays null, and their is-getters return
     * that null, so an if on one throws on unboxing, while Boolean.TRUE.equals reads null as off,
     * as getPublicBranchBuildings does.
     */
    @SerializedName("module_discover")
    @Column
    private Boolean moduleDiscover;

    @SerializedName("module_invoicing")
    @Column
    private Boolean moduleInvoicing;

    /**
     * Declared Integer, so Gson accepts only whole numbers here: 4 or 4.0 parse, while 4.5 makes
     * parsing fail instead of rounding.
     */
    @SerializedName("average_rating")
    @Column
    private Integer averageRating;

    @SerializedName("module_clinics")
    @Column
    private Boolean moduleClinics;

    @SerializedName("module_health")
    @Column
    private Boolean moduleHealth;

    @SerializedName("demo_mode")
    @Column
    private Boolean demoMode;

    /**
     * Calendar bounds are raw strings with no ordering check between start and end.
     */
    @SerializedName("calendars_start_at")
    @Column
    private String calendarsStartAt;

    @SerializedName("calendars_end_at")
    @Column
    private String calendarsEndAt;

    @SerializedName("module_insurances")
    @Column
    private Boolean moduleInsurances;

    @SerializedName("module_signup")
    @Column
    private Boolean moduleSignup;

    @SerializedName("module_turnomatic")
    @Column
    private Boolean moduleTurnomatic;

    /**
     * The prepay flag and its commission are separate columns, so the commission may be set while
     * the flag is off or null.
     */
    @SerializedName("module_prepay")
    @Column
    private Boolean modulePrepay;

    /**
     * Kept as received, with no rounding or range check, and null when absent.
     */
    @SerializedName("module_prepay_commission")
    @Column
    private Double modulePrepayCommission;

    @SerializedName("mute_mode")
    @Column
    private Boolean muteMode;

    @SerializedName("module_test_customers")
    @Column
    private Boolean moduleTestCustomers;

    @SerializedName("module_professional_schedules")
    @Column
    private Boolean moduleProfessionalSchedules;

    @SerializedName("module_lock_if_not_paid")
    @Column
    private Boolean moduleLockIfNotPaid;

    /**
     * Like the module flags, these display flags stay null when absent.
     */
    @SerializedName("apps_show_book_button")
    @Column
    private Boolean appsShowBookButton;

    @SerializedName("apps_show_my_tokens_button")
    @Column
    private Boolean appsShowMyTokensButton;

    @SerializedName("module_ticket_photo")
    @Column
    private Boolean moduleTicketPhoto;

    @SerializedName("vat_name")
    @Column
    private String vatName;

    /**
     * Push keys are plain string columns like the other fields, with no handling of their own
     * here.
     */
    @SerializedName("android_push_key")
    @Column
    private String androidPushKey;

    @SerializedName("ios_push_key")
    @Column
    private String iosPushKey;

    @SerializedName("apps_show_next_sessions")
    @Column
    private Boolean appsShowNextSessions;

    /**
     * Raw timestamp string; no parsing happens here.
     */
    @SerializedName("last_center_event_at")
    @Column
    private String lastCenterEventAt;

    @SerializedName("ses_email_verified")
    @Column
    private Boolean sesEmailVerified;

    /**
     * The SMS flags are independent columns; nothing here requires moduleSms for the welcome or
     * reminder flags.
     */
    @SerializedName("module_sms")
    @Column
    private Boolean moduleSms;

    @SerializedName("sms_for_welcome")
    @Column
    private Boolean smsForWelcome;

    @SerializedName("sms_for_reminders")
    @Column
    private Boolean smsForReminders;

    /**
     * Bundle id strings kept as sent; nothing here checks them against the running app.
     */
    @SerializedName("apple_bundle_id")
    @Column
    private String appleBundleId;

    /**
     * Message text kept as sent; no length or template handling is done here.
     */
    @SerializedName("sms_welcome_message")
    @Column
    private String smsWelcomeMessage;

    @SerializedName("module_sms_not_interested")
    @Column
    private Boolean moduleSmsNotInterested;

    /**
     * The inbox flag and its not-interested flag are stored apart, with no rule here tying one to
     * the other.
     */
    @SerializedName("module_inbox_messages")
    @Column
    private Boolean moduleInboxMessages;

    @SerializedName("android_bundle_id")
    @Column
    private String androidBundleId;

    @SerializedName("module_inbox_messages_not_interested")
    @Column
    private Boolean moduleInboxMessagesNotInterested;

    /**
     * A date-like string kept as sent; nothing here compares it with the current time.
     */
    @SerializedName("ios_push_cert_not_after")
    @Column
    private String iosPushCertNotAfter;

    /**
     * Stored like any other text column; nothing in this class searches with it.
     */
    @SerializedName("text_search_column")
    @Column
    private String textSearchColumn;

    /**
     * This class reads neither image nor gallery beyond their getters.
     */
    @SerializedName("image")
    @Column
    private Image image;

    @SerializedName("gallery")
    @Column
    private Gallery gallery;

    /**
     * Only present on a centre read from the API. A centre loaded from the database has none.
     */
    @SerializedName("branch_buildings")
    @ColumnIgnore
    private ArrayList<BranchBuilding> branchBuildings;

    /**
     * Returns the String key for CommonBaseModel.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Changing the id changes which row save writes, since it is the primary key.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Read by getTitle and getRowTitle, so both reflect any setName.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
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

    public Integer getCalendarZoom() {
        return calendarZoom;
    }

    public void setCalendarZoom(Integer calendarZoom) {
        this.calendarZoom = calendarZoom;
    }

    public String getBranchBuildingName() {
        return branchBuildingName;
    }

    public void setBranchBuildingName(String branchBuildingName) {
        this.branchBuildingName = branchBuildingName;
    }

    public String getNotificationsSleepAt() {
        return notificationsSleepAt;
    }

    public void setNotificationsSleepAt(String notificationsSleepAt) {
        this.notificationsSleepAt = notificationsSleepAt;
    }

    public String getNotificationsAwakeAt() {
        return notificationsAwakeAt;
    }

    public void setNotificationsAwakeAt(String notificationsAwakeAt) {
        this.notificationsAwakeAt = notificationsAwakeAt;
    }

    public Boolean isHasCustom() {
        return hasCustom;
    }

    public void setHasCustom(Boolean hasCustom) {
        this.hasCustom = hasCustom;
    }

    public String getAndroidApp() {
        return androidApp;
    }

    public void setAndroidApp(String androidApp) {
        this.androidApp = androidApp;
    }

    public String getIosApp() {
        return iosApp;
    }

    public void setIosApp(String iosApp) {
        this.iosApp = iosApp;
    }

    public String getCustomColor() {
        return customColor;
    }

    public void setCustomColor(String customColor) {
        this.customColor = customColor;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getAppstoreId() {
        return appstoreId;
    }

    public void setAppstoreId(String appstoreId) {
        this.appstoreId = appstoreId;
    }

    public Integer getCenterCityId() {
        return centerCityId;
    }

    public void setCenterCityId(Integer centerCityId) {
        this.centerCityId = centerCityId;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Replacing or clearing the avatar changes getIconUrl at once, since nothing is cached.
     */
    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Boolean isModuleDiscover() {
        return moduleDiscover;
    }

    public void setModuleDiscover(Boolean moduleDiscover) {
        this.moduleDiscover = moduleDiscover;
    }

    public Boolean isModuleInvoicing() {
        return moduleInvoicing;
    }

    public void setModuleInvoicing(Boolean moduleInvoicing) {
        this.moduleInvoicing = moduleInvoicing;
    }

    public Integer getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    public Boolean isModuleClinics() {
        return moduleClinics;
    }

    public void setModuleClinics(Boolean moduleClinics) {
        this.moduleClinics = moduleClinics;
    }

    public Boolean isModuleHealth() {
        return moduleHealth;
    }

    public void setModuleHealth(Boolean moduleHealth) {
        this.moduleHealth = moduleHealth;
    }

    public Boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(Boolean demoMode) {
        this.demoMode = demoMode;
    }

    public String getCalendarsStartAt() {
        return calendarsStartAt;
    }

    public void setCalendarsStartAt(String calendarsStartAt) {
        this.calendarsStartAt = calendarsStartAt;
    }

    public String getCalendarsEndAt() {
        return calendarsEndAt;
    }

    public void setCalendarsEndAt(String calendarsEndAt) {
        this.calendarsEndAt = calendarsEndAt;
    }

    public Boolean isModuleInsurances() {
        return moduleInsurances;
    }

    public void setModuleInsurances(Boolean moduleInsurances) {
        this.moduleInsurances = moduleInsurances;
    }

    public Boolean isModuleSignup() {
        return moduleSignup;
    }

    public void setModuleSignup(Boolean moduleSignup) {
        this.moduleSignup = moduleSignup;
    }

    public Boolean isModuleTurnomatic() {
        return moduleTurnomatic;
    }

    public void setModuleTurnomatic(Boolean moduleTurnomatic) {
        this.moduleTurnomatic = moduleTurnomatic;
    }

    public Boolean isModulePrepay() {
        return modulePrepay;
    }

    public void setModulePrepay(Boolean modulePrepay) {
        this.modulePrepay = modulePrepay;
    }

    public Double getModulePrepayCommission() {
        return modulePrepayCommission;
    }

    public void setModulePrepayCommission(Double modulePrepayCommission) {
        this.modulePrepayCommission = modulePrepayCommission;
    }

    public Boolean isMuteMode() {
        return muteMode;
    }

    public void setMuteMode(Boolean muteMode) {
        this.muteMode = muteMode;
    }

    public Boolean isModuleTestCustomers() {
        return moduleTestCustomers;
    }

    public void setModuleTestCustomers(Boolean moduleTestCustomers) {
        this.moduleTestCustomers = moduleTestCustomers;
    }

    public Boolean isModuleProfessionalSchedules() {
        return moduleProfessionalSchedules;
    }

    public void setModuleProfessionalSchedules(Boolean moduleProfessionalSchedules) {
        this.moduleProfessionalSchedules = moduleProfessionalSchedules;
    }

    public Boolean isModuleLockIfNotPaid() {
        return moduleLockIfNotPaid;
    }

    public void setModuleLockIfNotPaid(Boolean moduleLockIfNotPaid) {
        this.moduleLockIfNotPaid = moduleLockIfNotPaid;
    }

    public Boolean isAppsShowBookButton() {
        return appsShowBookButton;
    }

    public void setAppsShowBookButton(Boolean appsShowBookButton) {
        this.appsShowBookButton = appsShowBookButton;
    }

    public Boolean isAppsShowMyTokensButton() {
        return appsShowMyTokensButton;
    }

    public void setAppsShowMyTokensButton(Boolean appsShowMyTokensButton) {
        this.appsShowMyTokensButton = appsShowMyTokensButton;
    }

    public Boolean isModuleTicketPhoto() {
        return moduleTicketPhoto;
    }

    public void setModuleTicketPhoto(Boolean moduleTicketPhoto) {
        this.moduleTicketPhoto = moduleTicketPhoto;
    }

    public String getVatName() {
        return vatName;
    }

    public void setVatName(String vatName) {
        this.vatName = vatName;
    }

    public String getAndroidPushKey() {
        return androidPushKey;
    }

    public void setAndroidPushKey(String androidPushKey) {
        this.androidPushKey = androidPushKey;
    }

    public String getIosPushKey() {
        return iosPushKey;
    }

    public void setIosPushKey(String iosPushKey) {
        this.iosPushKey = iosPushKey;
    }

    public Boolean isAppsShowNextSessions() {
        return appsShowNextSessions;
    }

    public void setAppsShowNextSessions(Boolean appsShowNextSessions) {
        this.appsShowNextSessions = appsShowNextSessions;
    }

    public String getLastCenterEventAt() {
        return lastCenterEventAt;
    }

    public void setLastCenterEventAt(String lastCenterEventAt) {
        this.lastCenterEventAt = lastCenterEventAt;
    }

    public Boolean isSesEmailVerified() {
        return sesEmailVerified;
    }

    public void setSesEmailVerified(Boolean sesEmailVerified) {
        this.sesEmailVerified = sesEmailVerified;
    }

    public Boolean isModuleSms() {
        return moduleSms;
    }

    public void setModuleSms(Boolean moduleSms) {
        this.moduleSms = moduleSms;
    }

    public Boolean isSmsForWelcome() {
        return smsForWelcome;
    }

    public void setSmsForWelcome(Boolean smsForWelcome) {
        this.smsForWelcome = smsForWelcome;
    }

    public Boolean isSmsForReminders() {
        return smsForReminders;
    }

    public void setSmsForReminders(Boolean smsForReminders) {
        this.smsForReminders = smsForReminders;
    }

    public String getAppleBundleId() {
        return appleBundleId;
    }

    public void setAppleBundleId(String appleBundleId) {
        this.appleBundleId = appleBundleId;
    }

    public String getSmsWelcomeMessage() {
        return smsWelcomeMessage;
    }

    public void setSmsWelcomeMessage(String smsWelcomeMessage) {
        this.smsWelcomeMessage = smsWelcomeMessage;
    }

    public Boolean isModuleSmsNotInterested() {
        return moduleSmsNotInterested;
    }

    public void setModuleSmsNotInterested(Boolean moduleSmsNotInterested) {
        this.moduleSmsNotInterested = moduleSmsNotInterested;
    }

    public Boolean isModuleInboxMessages() {
        return moduleInboxMessages;
    }

    public void setModuleInboxMessages(Boolean moduleInboxMessages) {
        this.moduleInboxMessages = moduleInboxMessages;
    }

    public String getAndroidBundleId() {
        return androidBundleId;
    }

    public void setAndroidBundleId(String androidBundleId) {
        this.androidBundleId = androidBundleId;
    }

    public Boolean isModuleInboxMessagesNotInterested() {
        return moduleInboxMessagesNotInterested;
    }

    public void setModuleInboxMessagesNotInterested(Boolean moduleInboxMessagesNotInterested) {
        this.moduleInboxMessagesNotInterested = moduleInboxMessagesNotInterested;
    }

    public String getIosPushCertNotAfter() {
        return iosPushCertNotAfter;
    }

    public void setIosPushCertNotAfter(String iosPushCertNotAfter) {
        this.iosPushCertNotAfter = iosPushCertNotAfter;
    }

    public String getTextSearchColumn() {
        return textSearchColumn;
    }

    public void setTextSearchColumn(String textSearchColumn) {
        this.textSearchColumn = textSearchColumn;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes what
     * getPublicBranchBuildings sees.
     */
    public ArrayList<BranchBuilding> getBranchBuildings() {
        return branchBuildings;
    }

    /**
     * Stores the reference; a null list makes getPublicBranchBuildings return an empty list rather
     * than throw.
     */
    public void setBranchBuildings(ArrayList<BranchBuilding> branchBuildings) {
        this.branchBuildings = branchBuildings;
    }

    /**
     * Same value as getRowTitle; both read the name through getName.
     */
    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * The avatar URL, or null without an avatar.
     */
    @Override
    public String getIconUrl() {
        String iconUrl = null;
        try {
            // Uses the full-size avatar URL; any NullPointerException in this statement, such as
            // from a null avatar, ends in null.
            iconUrl = getAvatar().getUrl();
        } catch (NullPointerException e) {
        }

        return iconUrl;
    }

    @Override
    public String getRowTitle() {
        return getName();
    }

    /**
     * The branch buildings shown in the app (showAtApp true) that are not removed, in the order
     * received. Without branch buildings the list is empty.
     */
    @Override
    public ArrayList<BranchBuilding> getPublicBranchBuildings() {
        // A fresh list on each call, so callers may change it without touching branchBuildings,
        // though the buildings in it are shared.
        ArrayList<BranchBuilding> publicBranchBuildings = new ArrayList<>();
        // Guards the centre loaded from the database, whose list is null because the field is not
        // a column.
        if (branchBuildings != null) {
            for (BranchBuilding branchBuilding : branchBuildings) {
                // Worked cases: showAtApp TRUE with removed null or FALSE is kept; showAtApp null
                // or FALSE is dropped; removed TRUE is dropped whatever showAtApp says.
                // Boolean.TRUE.equals lets both null wrappers pass without unboxing.
                if (Boolean.TRUE.equals(branchBuilding.isShowAtApp()) && !Boolean.TRUE.equals(branchBuilding.isRemoved())) {
                    publicBranchBuildings.add(branchBuilding);
                }
            }
        }
        // Never null; an empty list means no building qualified or there was no list.
        return publicBranchBuildings;
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<CenterLayer> fromList(ArrayList<Center> centers) {
        // A new list is needed because an ArrayList<Center> is not an ArrayList<CenterLayer> under
        // Java's invariant generics; the centres themselves are shared.
        ArrayList<CenterLayer> centerLayers = new ArrayList<>();
        centerLayers.addAll(centers);
        return centerLayers;
    }
}
