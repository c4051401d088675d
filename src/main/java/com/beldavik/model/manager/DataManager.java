/*
 * Declares the app's data-access contract: user session and profile, centers, branch buildings,
 * subscriptions, activities, admissions, tickets, payments, purchases, notifications, inbox and
 * settings. Most operations are asynchronous and deliver results through DefaultCallback variants
 * for a single item, a list or a paged list, while some return values directly and a few declare
 * IOException. Narrower areas are grouped into nested repository interfaces, each extending
 * DataManager, and reached through getters such as getTicketRepository and getSettingsRepository.
 * The current branch building and subscription are exposed as layer objects, and the small
 * callback interfaces carry plain String, Integer or Boolean results.
 */
package com.beldavik.model.manager;

import android.content.Context;
import android.support.annotation.Nullable;

import com.beldavik.events.Exceptions;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.data.model.Admin;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.data.model.AppConfig;
import com.beldavik.model.data.model.AutoTicket;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.CenterStory;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.data.model.Professional;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.FileUploadMetadata;
import com.beldavik.model.network.response.TicketPredestroyResponse;
import com.beldavik.model.network.response.WebObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public interface DataManager {

    /**
     * Carries a single String result; the branch building location lookups below answer through
     * it.
     */
    interface OnRetrieveStringCallback {
        void onStringRetrieved(String value);
    }

    /**
     * Carries an Integer result, which implementers receive through the method named
     * onStringRetrieved.
     */
    interface OnRetrieveIntegerCallback {
        void onStringRetrieved(Integer value);
    }

    /**
     * Boolean-result callback used by removeSession, isUserEmailVerified and the settings voucher
     * check.
     */
    interface OnRetrieveBooleanCallback {
        void onBooleanRetrieved(Boolean value);
    }

    void updateDevice(Context context);

    // AccessToken
    void clearUserData();

    AccessToken getCurrentAccessToken();

    /**
     * Logs in from a JSON payload and reports only completion, since the callback is typed Void.
     */
    void doLoginByMagicLink(String json, DefaultCallback.SingleCache<Void> callback);

    boolean isUserAuthenticated();

    String getCurrentUserId();

    /**
     * refresh is a boxed Boolean, so callers may pass null; how null differs from false is left to
     * the implementer, and the same holds for every refresh parameter below.
     */
    void getUser(String id, Boolean refresh, DefaultCallback.SingleCache<User> callback);

    // UserRepository
    User loadUser() throws IOException;

    /**
     * Callback counterpart of loadUser for the logged-in user, where getUser takes an explicit id.
     */
    void getCurrentUser(Boolean refresh, DefaultCallback.SingleCache<User> callback);

    /**
     * The avatar travels here as a base64 string, whereas uploadUserAvatar sends a File.
     */
    void setUserAvatar(String userId, String base64Image, DefaultCallback.SingleCache<User> callback);

    void setUser(String userId, String userName, String lastName, String genderId, String phone,
                 String email, String birthdate, DefaultCallback.SingleCache<User> callback);

    /**
     * Takes exactly the same parameters as setUser; the contract tells them apart only by name.
     */
    void setUserData(String userId, String userName, String lastName, String genderId, String phone,
                     String email, String birthdate, DefaultCallback.SingleCache<User> callback);

    /**
     * All three passwords reach the implementer as given; this contract does no comparison between
     * newPassword and confirmPassword.
     */
    void setUserPassword(String userId, String currentPassword, String newPassword, String confirmPassword,
                         DefaultCallback.SingleCache<User> callback);

    // SuscriptionRepository
    void getCurrentBranchBuilding(Boolean refresh, final DefaultCallback.SingleCache<BranchBuilding> listener);

    /**
     * Synchronous and argument-free; setSuscriptionSignTos reports the updated Suscription through
     * its callback.
     */
    boolean checkTOS();

    void setSuscriptionSignTos(DefaultCallback.SingleCache<Suscription> callback);

    /**
     * Returns the Suscription for a branch building id directly, with no callback and no declared
     * exception.
     */
    Suscription getSuscriptionByBranchBuildingId(String id);

    // CenterRepository
    void getCurrentCenter(DefaultCallback.SingleCache<Center> callback);

    void getAppCenters(DefaultCallback.MultipleCache<Center> callback);

    /**
     * Synchronous overload of the callback getCenter below; both take an id and a refresh flag.
     */
    Center getCenter(String id, Boolean refresh);

    void getCenter(String id, Boolean refresh, DefaultCallback.SingleCache<Center> callback);

    /**
     * page is a boxed Integer and results arrive through a MultiplePaginationCache; the same
     * page-plus-paginated-callback shape recurs for tickets, payments, purchases, notifications
     * and inbox messages.
     */
    void getCenters(Integer page, DefaultCallback.MultiplePaginationCache<Center> callback);

    void getCenterStory(String id, Boolean refresh, DefaultCallback.SingleCache<CenterStory> callback);

    // BranchBuildingRepository

    void getBranchBuildings(String centerId, DefaultCallback.MultipleCache<BranchBuilding> listener);

    ArrayList<BranchBuilding> getBranchBuildings(String centerId); //todo: usar callback

    /**
     * Unlike the synchronous getCenter, this lookup declares IOException, so callers must handle
     * it.
     */
    BranchBuilding getBranchBuilding(String id, Boolean refresh) throws IOException;

    void getBranchBuilding(String id, Boolean refresh, DefaultCallback.SingleCache<BranchBuilding> callback);

    void getBranchBuildingBySuscriptionId(String suscriptionId, DefaultCallback.SingleCache<BranchBuilding> callback);

    /**
     * The answer is a location String through OnRetrieveStringCallback, not a BranchBuilding
     * model.
     */
    void getLocationStringBranchBuilding(String id, OnRetrieveStringCallback callback);

    void getLocationStringBranchBuildingBySuscriptionId(String suscriptionId, OnRetrieveStringCallback callback);

    // UserSuscriptionRepository
    ArrayList<Suscription> loadSuscriptions() throws IOException;

    void getUserSuscriptions(String branchBuildingId, DefaultCallback.MultipleCache<Suscription> listener);

    /**
     * Synchronous twin of the callback version above; it declares IOException.
     */
    ArrayList<Suscription> getUserSuscriptions(String branchBuildingId) throws IOException;

    // ActivityRepository
    interface ActivityRepository extends DataManager {
        /**
         * Because ActivityRepository extends DataManager, an implementer must provide every
         * DataManager method as well as these.
         */
        void getByBranchBuilding(String branchBuildingId, DefaultCallback.MultipleCache<Activity> listener);

        void getByActivityGroup(String activityGroupId, DefaultCallback.MultipleCache<Activity> listener);

        void get(String id, Boolean refresh, DefaultCallback.SingleCache<Activity> listener);

        /**
         * Returns the Activity as a plain value, with no callback and no declared exception.
         */
        Activity getAsync(String id, Boolean refresh);
    }

    // ActivityGroupRepository
    interface ActivityGroupRepository extends DataManager {
        /**
         * Same shape as ActivityRepository, but the items are ActivityGroup objects.
         */
        void getByBranchBuilding(String branchBuildingId, DefaultCallback.MultipleCache<ActivityGroup> listener);

        void getByActivityGroup(String activityGroupId, DefaultCallback.MultipleCache<ActivityGroup> listener);

        void get(String id, Boolean refresh, DefaultCallback.SingleCache<ActivityGroup> listener);
    }

    // AutoTicketRepository
    void getAutoTickets(Integer page, DefaultCallback.MultiplePaginationCache<AutoTicket> listener);

    void removeAutoTicket(String id, DefaultCallback.SingleCache<Void> listener);

    // AdmissionRepository
    interface AdmissionRepository extends DataManager {
        /**
         * Admissions for an activity scoped by center; the next method scopes by professional
         * instead.
         */
        void getActivityAdmissions(String activityId, String centerId, DefaultCallback.MultipleCache<Admission> listener);

        void getActivityAdmissionsWithProfessional(String activityId, String professionalId, DefaultCallback.MultipleCache<Admission> listener);

        /**
         * responsibleId is the only parameter that may be null; the new ticket comes back inside a
         * list callback.
         */
        void addTicket(String activityId, Boolean auto, Boolean confirmed, @Nullable String responsibleId, DefaultCallback.MultipleCache<Ticket> listener);

        void getAdmission(String id, Boolean refresh, DefaultCallback.SingleCache<Admission> listener);

        Admission updateAdmission(String id);

        /**
         * Both checks take a whole Admission and answer with a boxed Boolean.
         */
        Boolean hasValidTickets(Admission admission);

        Boolean hasAtQueueTickets(Admission admission);
    }

    // TicketRepository

    TicketRepository getTicketRepository();

    void clearActivityTickets(String id);

    interface TicketRepository extends DataManager {
        /**
         * Callback overload scoped by center and user; the single-argument overload returns the
         * activity's tickets directly.
         */
        void getByActivity(String activityId, String currentCenterId, String userId, DefaultCallback.MultipleCache<Ticket> listener);

        void getPending(Integer page, DefaultCallback.MultiplePaginationCache<Ticket> listener);

        List<Ticket> getByActivity(String activityId);

        void getPredestroy(String id, DefaultCallback.SingleCache<TicketPredestroyResponse> listener); // TODO: INTERNAL USE ONLY

        void remove(String ticketId, DefaultCallback.SingleCache<Ticket> listener);

        void getHistory(Integer page, DefaultCallback.MultiplePaginationCache<Ticket> listener);

        /**
         * setConfirmed answers with one Ticket, while setConfirmedFromQueue takes an explicit flag
         * and answers with a list.
         */
        void setConfirmed(String id, DefaultCallback.SingleCache<Ticket> listener);

        /**
         * Returns the Ticket directly and declares IOException, unlike the callback get below.
         */
        Ticket getAsync(String id, Boolean refresh) throws IOException;

        void get(String id, Boolean refresh, DefaultCallback.SingleCache<Ticket> listener);

        List<Ticket> getByAdmissions(Admission admission);

        /**
         * Picks one Ticket for an Admission, where getByAdmissions returns all of them.
         */
        Ticket getCurrentByAdmission(Admission admission);

        void setConfirmedFromQueue(String id, Boolean confirmed, DefaultCallback.MultipleCache<Ticket> listener);
    }

    // CreditCard
    CreditCard getCreditCard(String id);

    /**
     * Token-based overload; the other overload takes raw card number, expiry, security code,
     * holder name and zipcode.
     */
    void setPaymentMethod(String token, String holderName, DefaultCallback.SingleCache<CreditCard> listener);

    void setPaymentMethod(String number, String expirationMonth, String expirationYear, String securityCode, String holderName, String zipcode, DefaultCallback.SingleCache<CreditCard> listener);

    void getPaymentMethods(DefaultCallback.MultipleCache<CreditCard> listener);

    void removePaymentMethods(String id, DefaultCallback.SingleCache<CreditCard> listener);

    // Suscription Payments
    void getSuscriptionPayments(Integer page, DefaultCallback.MultiplePaginationCache<SuscriptionPayment> listener);

    SuscriptionPayment getSuscriptionPayment(String id, Boolean refresh);

    void getSuscriptionPayment(String id, Boolean refresh, DefaultCallback.SingleCache<SuscriptionPayment> listener);

    /**
     * Accepting answers with a Purchase, while dismissing reports only completion through Void.
     */
    void setSuscriptionPaymentAcceptInApp(String id, DefaultCallback.SingleCache<Purchase> listener);

    void setSuscriptionPaymentDismissInApp(String id, DefaultCallback.SingleCache<Void> listener);

    // Purchase
    Purchase getPurchase(String id, Boolean refresh);

    void getPurchase(String id, Boolean refresh, DefaultCallback.SingleCache<Purchase> listener);

    /**
     * Takes only an id, with no refresh flag, unlike both getPurchase overloads.
     */
    Purchase loadPurchase(String id);

    void setVoucherBought(String centerId, String voucherNumber, DefaultCallback.SingleCache<Purchase> listener);

    void getSuscriptionPurchases(String suscriptionId, DefaultCallback.MultipleCache<Purchase> listener);

    /**
     * The receipt is delivered as a WebObject rather than a Purchase.
     */
    void getPurchaseReceipt(String id, DefaultCallback.SingleCache<WebObject> listener);

    void getSuscriptionDebits(Integer page, DefaultCallback.MultiplePaginationCache<Purchase> listener);

    void getAutoPurchases(Integer page, DefaultCallback.MultiplePaginationCache<Purchase> listener);

    // FeedRepository
    void getBranchBuildingFeed(DefaultCallback.MultipleCache<FeedItem> listener);

    // ProfessionalRepository
    void getProfessional(String id, Boolean refresh, DefaultCallback.SingleCache<Professional> listener);

    // Admin
    void getAdmin(String id, Boolean refresh, DefaultCallback.SingleCache<Admin> listener);

    // Folio
    void getFileUploadMetadata(String id, DefaultCallback.SingleCache<FileUploadMetadata> listener);

    /**
     * Sends a File with auth and metadata strings and reports through a retrofit2 Callback<Void>
     * instead of a DefaultCallback.
     */
    void uploadUserAvatar(String authKey, String authSignature, String identityHash, String description, String tags, String visibility,
                          String source, String sourceUrl, String originalUrl, String covert,
                          File file, Callback<Void> remoteCallback);

    SettingsRepository getSettingsRepository();

    interface SettingsRepository extends DataManager {
        boolean isInboxModuleEnable();

        boolean isRegisterModuleEnable();

        /**
         * The voucher flag is the only module check that answers through a callback; the others
         * return a boolean at once.
         */
        void isVoucherModuleEnable(OnRetrieveBooleanCallback onRetrieveBooleanCallback);

        boolean isTimp();

        boolean isMultiCenter();

        boolean isMultiBranchBuilding();

        /**
         * Signals an outdated app by throwing Exceptions.MinVersionRequired rather than returning
         * a value.
         */
        void checkMinVersion() throws Exceptions.MinVersionRequired;

        AppConfigLayer getAppConfigLayer();

        AppConfig loadAppConfig() throws IOException;
    }

    // Support
    void doLoginByPassword(String email, String password, DefaultCallback.SingleCache<AccessToken> callback);

    void removeSession(OnRetrieveBooleanCallback onRetrieveBooleanCallback);

    void validateEmail(String code, DefaultCallback.SingleCache<User> listener);

    void validateEmailRequest(DefaultCallback.SingleCache<Void> listener);

    void isUserEmailVerified(OnRetrieveBooleanCallback onRetrieveBooleanCallback);

    void getTos(String format, DefaultCallback.SingleCache<String> listener);

    void resetPassword(String email, DefaultCallback.SingleCache<Void> listener);

    /**
     * Takes an AppConfig, the same type loadAppConfig returns.
     */
    void setupDefaultBranchBuilding(AppConfig appConfig);

    void setCurrentBranchBuilding(BranchBuildingLayer newBranchBuilding);

    /**
     * No-argument overload returns a BranchBuildingLayer synchronously; the overload taking
     * refresh and a callback yields a BranchBuilding model.
     */
    BranchBuildingLayer getCurrentBranchBuilding();

    String getCurrentBranchBuildingId();

    String getBranchBuildingTimeZone();

    SuscriptionLayer getCurrentSuscription();

    /**
     * Success carries the token plus the user's subscriptions; failure carries no detail.
     */
    interface OnLogin {
        void loginSuccessful(AccessToken accessToken, ArrayList<Suscription> suscriptions);

        void loginError();
    }

    // Activity Group
    void getFeaturedActivitiesByGroup(String groupId, String tag, Integer type, DefaultCallback.MultiplePaginationCache<Activity> listener);

    // Enterprise
    void getFeaturedActivity(String id, Integer type, DefaultCallback.MultiplePaginationCache<Activity> listener);

    // Notifications
    void getNotifications(Integer page, DefaultCallback.MultiplePaginationCache<Notification> listener);

    void getNotification(String notificationId, DefaultCallback.SingleCache<Notification> listener);

    void removeNotification(String id, DefaultCallback.SingleCache<Notification> listener);

    /**
     * Eight boxed Boolean flags follow the id in fixed order; swapping two still compiles but
     * changes the wrong setting.
     */
    void setNotificationSettings(String id, Boolean notifyReservation, Boolean notifyReminder, Boolean notifyAttended, Boolean notifyCanceledAdmin, Boolean notifyCanceledUser, Boolean notifyFeedAd, Boolean notifyFeedEvent, Boolean notifyFeedSuscription, DefaultCallback.SingleCache<NotificationSettings> listener);

    void getSuscriptionNotificationSettings(String id, DefaultCallback.SingleCache<NotificationSettings> listener);

    /**
     * Both bulk actions take a centerId and answer with paginated notifications.
     */
    void hideAllNotifications(String centerId, DefaultCallback.MultiplePaginationCache<Notification> listener);

    void seenAllNotifications(String centerId, DefaultCallback.MultiplePaginationCache<Notification> listener);

    // InboxMessage
    interface InboxMessageRepository extends DataManager {
        void getPinnedInboxMessages(Integer page, DefaultCallback.MultiplePaginationCache<InboxMessage> listener);

        void getUserInboxMessages(Integer page, DefaultCallback.MultiplePaginationCache<InboxMessage> listener);

        void getInboxMessage(String id, Boolean refresh, DefaultCallback.SingleCache<InboxMessage> listener);

        /**
         * Synchronous overload of the callback getInboxMessage above.
         */
        InboxMessage getInboxMessage(String id, Boolean refresh);

        void setInboxMessageRead(String id, DefaultCallback.SingleCache<InboxMessage> listener);

        void setInboxMessageStarred(String id, DefaultCallback.SingleCache<InboxMessage> listener);
    }

    InboxMessageRepository getInboxMessageRepository();

    ActivityRepository getActivityRepository();

    ActivityGroupRepository getActivityGroupRepository();

    AdmissionRepository getAdmissionRepository();

    void restoreDataFromV1() throws IOException;

    void clearCacheData();
}
