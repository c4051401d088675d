/*
 * Declares the app's REST endpoints as a Retrofit service interface, from which Retrofit builds a
 * client that turns each call into an HTTP request. Most methods return a Call that the caller
 * runs or enqueues, often with one of the DefaultCallback classes. Some return LiveData wrapping
 * an ApiResponse, which needs a matching call adapter factory on the Retrofit instance. Form
 * methods send bracketed keys such as user[name], and path ids are substituted into relative paths
 * that resolve against the Retrofit base URL. The interface also holds string constants read from
 * Android resources, so the application context must exist before any of them is read.
 */
package com.beldavik.model.network;

import android.arch.lifecycle.LiveData;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.data.model.Admin;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.data.model.AppConfig;
import com.beldavik.model.data.model.AutoTicket;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.data.model.CenterStory;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.data.model.Device;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.data.model.Professional;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.response.ApiResponse;
import com.beldavik.model.network.response.FileUploadMetadata;
import com.beldavik.model.network.response.PaginationResponse;
import com.beldavik.model.network.response.TicketPredestroyResponse;
import com.beldavik.model.network.response.WebObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation, so each method is defined only by its annotations,
 * parameter annotations and return type. Relative paths here have no leading slash, so they are
 * appended to the base URL's path rather than replacing it.
 */
public interface API {
    /**
     * Interface fields are implicitly static and final. This one is not a compile-time constant,
     * so reading it initializes the interface and calls Timp.getContext(), which must already
     * return a usable Context.
     */
    String URL = Timp.getContext().getString(R.string.api_url);
    /**
     * These names, and ACCESS_TOKEN_SERIAL, ACCEPT and APP_VERSION below, are compile-time
     * constants, so reading them is inlined and does not trigger the resource lookups of URL and
     * ACCES_KEY.
     */
    String API_ACCESS_KEY = "API-ACCESS-KEY";
    /**
     * Also read from string resources when the interface is initialized, so it shares the Context
     * requirement of URL.
     */
    String ACCES_KEY = Timp.getContext().getString(R.string.api_access_key);
    String ACCESS_TOKEN_SERIAL = "ACCESS_TOKEN_SERIAL";
    /**
     * Literal value, unlike the resource-backed URL and ACCES_KEY, so changing it means changing
     * this line rather than a resource file.
     */
    String API_VERSION_CODE = "application/timp.v4";
    String ACCEPT = "ACCEPT";
    String APP_VERSION = "APP-VERSION";

    /**
     * Registers a device with three form fields nested under device[...]. A null argument is
     * dropped from the form body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("devices")
    Call<Device> setDeviceToken(@Field("device[platform]") String platform, @Field("device[token]") String token, @Field("device[agent_string]") String agentString);

    /**
     * Exchanges email and password for an AccessToken. Both go as form fields in the POST body,
     * not as query parameters.
     */
    @FormUrlEncoded
    @POST("sessions")
    Call<AccessToken> getSession(@Field("email") String email, @Field("password") String password);

    /**
     * Sends the id and token of an existing AccessToken and gets an AccessToken back, using PUT
     * rather than POST.
     */
    @FormUrlEncoded
    @PUT("sessions/refresh")
    Call<AccessToken> setSession(@Field("access_token[id]") String accessTokenId, @Field("access_token[token]") String token);

    /**
     * DELETE requests carry no body here, so the device id travels as the device[id] query
     * parameter.
     */
    @DELETE("sessions")
    Call<Void> removeSession(@Query("device[id]") String device);

    @FormUrlEncoded
    @POST("sessions/reset_password_request")
    Call<Void> sendResetPassword(@Field("email") String email);

    /**
     * Returns Call<Void>, so only the status code matters and any response body is discarded.
     */
    @FormUrlEncoded
    @POST("sessions/login_by_email_request")
    Call<Void> sendSessionEmail(@Field("email") String email);

    @Multipart
    @POST
    Call<Void> uploadUserAvatar(
            @Url String url,
            @Part("policy") RequestBody policy,
            @Part("key") RequestBody key,
            @Part("X-Amz-Algorithm") RequestBody basestring,
            @Part("X-Amz-Credential") RequestBody credential,
            @Part("X-Amz-Date") RequestBody date,
            @Part("X-Amz-Signature") RequestBody signature,
            @Part("acl") RequestBody acl,
            @Part("Content-Type") RequestBody contentType,
            @Part("success_action_status") RequestBody actionStatus,
            @Part MultipartBody.Part file
    );

    @GET("sessions/app_settings")
    Call<AppConfig> getAppConfig();

    @GET("professionals/{id}")
    Call<Professional> getProfessionalById(@Path("id") String professionalId);

    @GET("admins/{id}")
    Call<Admin> getAdminById(@Path("id") String adminId);

    // Notification

    @GET("notifications")
    Call<PaginationResponse<Notification>> getNotifications(@Query("page") Integer page);

    @GET("notifications/{id}")
    Call<Notification> getNotification(@Path("id") String notificationId);

    /**
     * Takes a last_id rather than a page and returns a page of notifications. Unlike the GET
     * listings, this one is sent as a PATCH with a form body.
     */
    @FormUrlEncoded
    @PATCH("notifications/seen_all")
    Call<PaginationResponse<Notification>> seenAllNotifications(@Field("last_id") String lastId);

    /**
     * Same idea as seenAllNotifications, but as a DELETE, so last_id goes in the query string
     * instead of a form body.
     */
    @DELETE("notifications/hide_all")
    Call<PaginationResponse<Notification>> hideAllNotifications(@Query("last_id") String lastId);

    @DELETE("notifications/{id}")
    Call<Notification> removeNotification(@Path("id") String notificationId);

    // InboxMessage

    @GET("inbox_messages")
    Call<PaginationResponse<InboxMessage>> getUserInboxMessages(@Query("page") Integer page);

    /**
     * Paged like getUserInboxMessages. A null page omits the page parameter and leaves the default
     * to the server.
     */
    @GET("inbox_messages/favorites")
    Call<PaginationResponse<InboxMessage>> getPinnedInboxMessages(@Query("page") Integer page);

    @GET("inbox_messages/{id}")
    Call<InboxMessage> getInboxMessageById(@Path("id") String inboxMessageId);

    /**
     * PUT with no body parameter, so Retrofit sends an empty request body. Because the endpoint
     * toggles, calling it twice restores the previous starred state.
     */
    @PUT("inbox_messages/{id}/toggle_favorite")
    Call<InboxMessage> setInboxMessageStarred(@Path("id") String inboxMessageId);

    /**
     * Also a bodyless PUT. The updated InboxMessage comes back, so the caller can replace its
     * local copy.
     */
    @PUT("inbox_messages/{id}/mark_as_read")
    Call<InboxMessage> setInboxMessageRead(@Path("id") String inboxMessageId);


    // Activity
    @GET("activities_groups/{id}")
    Call<ActivityGroup> getActivityGroupById(@Path("id") String activityGroupId);

    @GET("activities/{id}")
    Call<Activity> getActivityById(@Path("id") String activityId);

    @GET("activities_groups/{activity_group_id}/activities")
    Call<ArrayList<Activity>> getActivitiesByActivityGroupId(@Path("activity_group_id") String activityGroupId);

    @GET("activities_groups/{activities_group_id}/activities_groups")
    Call<ArrayList<ActivityGroup>> getActivityGroupsByActivityGroupId(@Path("activities_group_id") String activityGroupId);

    @GET("branch_buildings/{branch_building_id}/activities")
    Call<ArrayList<Activity>> getActivitiesByBranchBuildingId(@Path("branch_building_id") String branchBuildingId);

    @GET("branch_buildings/{branch_building_id}/activities_groups")
    Call<ArrayList<ActivityGroup>> getActivityGroupsByBranchBuildingId(@Path("branch_building_id") String branchBuildingId);

    /**
     * Two path ids and a page. Both ids are URL-encoded into the path, and a null id makes
     * Retrofit throw when it builds the request.
     */
    @GET("branch_buildings/{branch_building_id}/activities_groups/{activities_group_id}/activities/featured")
    Call<PaginationResponse<Activity>> getFeaturedActivitiesByGroup(@Path("branch_building_id") String branchBuildingId, @Path("activities_group_id") String activityGroupId, @Query("page") Integer page);

    @GET("branch_buildings/{branch_building_id}/activities/featured")
    Call<PaginationResponse<Activity>> getFeaturedActivities(@Path("branch_building_id") String branchBuildingId, @Query("page") Integer page);

    /**
     * From here on several endpoints return LiveData<ApiResponse<...>>, which the caller observes
     * instead of enqueueing a Call.
     */
    @GET("branch_buildings/{branch_building_id}/center_items")
    LiveData<ApiResponse<PaginationResponse<CenterItem>>> getCenterItems(@Path("branch_building_id") String branchBuildingId, @Query("page") Integer page);

    @GET("branch_buildings/{branch_building_id}/center_item_categories")
    LiveData<ApiResponse<ArrayList<CenterItemCategory>>> getCenterItemCategories(@Path("branch_building_id") String branchBuildingId);

    @GET("center_items/{center_item_id}")
    LiveData<ApiResponse<CenterItem>> getCenterItem(@Path("center_item_id") String centerItemId);

    @GET("center_item_categories/{center_item_category_id}/center_items")
    LiveData<ApiResponse<PaginationResponse<CenterItem>>> getCenterItemsByCategoryId(@Path("center_item_category_id") String categoryId, @Query("page") Integer page);

    @GET("center_item_categories/{center_item_category_id}")
    LiveData<ApiResponse<CenterItemCategory>> getCenterItemCategory(@Path("center_item_category_id") String categoryId);

    /**
     * Bodyless POST, sent with an empty request body. The purchased item is chosen only by the
     * path id.
     */
    @POST("center_items/{id}/purchase")
    LiveData<ApiResponse<Purchase>> postCenterItemPurchase(@Path("id") String centerItemId);

    @GET("branch_buildings/{branch_building_id}/leaderboards")
    LiveData<ApiResponse<ArrayList<Leaderboard>>> getAllLeaderboards(@Path("branch_building_id") String branchBuildingId);

    @GET("leaderboards/{id}")
    LiveData<ApiResponse<Leaderboard>> getLeaderboard(@Path("id") String branchBuildingId);

    /**
     * The week key is sent under the query parameter named query, for example
     * leaderboards/5/leaderboard_rows?query=<weekKey>.
     */
    @GET("leaderboards/{id}/leaderboard_rows")
    LiveData<ApiResponse<ArrayList<LeaderboardRow>>> getLeaderboardRows(@Path("id") String leaderboardId, @Query("query") String weekKey);

    /**
     * All row values travel as one form field named values, so the caller must encode them into a
     * single string first.
     */
    @FormUrlEncoded
    @POST("leaderboards/{id}/leaderboard_rows")
    LiveData<ApiResponse<LeaderboardRow>> setLeaderboardRow(@Path("id") String leaderboardId, @Field("values") String values);

    /**
     * The body is deserialized straight into a String array, so the converter factory must accept
     * a JSON array of strings.
     */
    @GET("activities/{id}/dates_available")
    Call<String[]> getActivityDatesAvailable(@Path("id") String activityId);

    /**
     * Both dates are plain query strings, so their format must match what the server parses. A
     * null date drops that parameter.
     */
    @GET("activities/{id}/tickets")
    Call<ArrayList<Ticket>> getActivityTickets(@Path("id") String managerItemId, @Query("from_date") String fromDate, @Query("to_date") String toDate);

    /**
     * Array query parameters repeat the key once per element, for example only[]=a&only[]=b. A
     * null array sends no such key.
     */
    @GET("activities/{id}/admissions")
    Call<ArrayList<Admission>> getActivityAdmissions(@Path("id") String managerItemId, @Query("date") String date, @Query("only[]") String[] only, @Query("include[]") String[] includes);

    @GET("admissions/{id}")
    Call<Admission> getAdmissionById(@Path("id") String admissionId, @Query("query") String query);

    /**
     * Returns a list of tickets, not one. Boolean fields are sent as true or false, and a null
     * Boolean omits the field.
     */
    @FormUrlEncoded
    @POST("admissions/{id}/tickets")
    Call<ArrayList<Ticket>> addAdmissionTicket(@Path("id") String admissionId, @Field("ticket[user_details]") String queuePlace, @Field("ticket[create_auto_purchase_setting]") Boolean autopurchase, @Field("force") Boolean force);

    // User

    @FormUrlEncoded
    @PUT("users/{id}")
    Call<User> setUser(@Path("id") String userId, @Field("user[name]") String name, @Field("user[surname]") String surname, @Field("user[email]") String email, @Field("user[phone]") String phone, @Field("user[gender]") String gender, @Field("user[birthday]") String birthday);

    /**
     * Same PUT users/{id} endpoint as setUser, but with only the password fields. Because null
     * fields are dropped, each method sends just its own subset.
     */
    @FormUrlEncoded
    @PUT("users/{id}")
    Call<User> setUserPassword(@Path("id") String userId, @Field("user[password_current]") String currentPassword, @Field("user[password]") String newPassword, @Field("user[password_confirmation]") String passwordConfirmation);

    /**
     * A third form of PUT users/{id} that sends only the avatar's direct-upload key.
     */
    @FormUrlEncoded
    @PUT("users/{id}")
    Call<User> setUserAvatar(@Path("id") String userId, @Field("user[avatar_direct_upload_key]") String direct_upload_key);

    /**
     * Creates an account with form fields. branch_building_id and other sit at the top level,
     * outside the user[...] group.
     */
    @FormUrlEncoded
    @POST("users")
    Call<User> setNewUser(@Field("user[name]") String name, @Field("user[surname]") String surname, @Field("user[email]") String email, @Field("user[phone]") String phone, @Field("user[password]") String password, @Field("other") String toSetEnd, @Field("branch_building_id") String branchBuildingId);

    @GET("users/{id}")
    Call<User> getUserById(@Path("id") String userId);

    /**
     * Bodyless PUT that returns nothing. sendValidateEmail takes the token and returns the updated
     * User.
     */
    @PUT("users/{id}/verify_my_email_request")
    Call<Void> sendValidateEmailRequest(@Path("id") String userId);

    @FormUrlEncoded
    @PUT("users/{id}/verify_my_email")
    Call<User> sendValidateEmail(@Path("id") String userId, @Field("verify_token") String verify_token);

    // BranchBuilding

    @GET("centers/{id}/branch_buildings")
    Call<ArrayList<BranchBuilding>> getBranchBuildings(@Path("id") String centerId);

    /**
     * Paged listing that is not tied to a center, unlike getBranchBuildings, which returns a plain
     * list for one center id.
     */
    @GET("branch_buildings/featured")
    Call<PaginationResponse<BranchBuilding>> getFeaturedbranchBuildings(@Query("page") Integer page);

    // Center

    @GET("centers")
    Call<PaginationResponse<Center>> getCenters(@Query("page") Integer page);

    /**
     * Same path as getBranchBuildingById but returned as a Call. That LiveData variant is the
     * non-deprecated one.
     */
    @Deprecated
    @GET("branch_buildings/{id}")
    Call<BranchBuilding> getDeprecatedBranchBuildingById(@Path("id") String branchBuildingId);

    /**
     * Passes the since value as the date query parameter, and the feed comes back as an unpaged
     * list.
     */
    @GET("branch_buildings/{id}/feed")
    Call<ArrayList<FeedItem>> getFeed(@Path("id") String branchBuildingId, @Query("date") String since);

    @GET("branch_buildings/{id}")
    LiveData<ApiResponse<BranchBuilding>> getBranchBuildingById(@Path("id") String branchBuildingId);

    @GET("centers/{id}")
    LiveData<ApiResponse<Center>> getCenter(@Path("id") String centerId);

    // Purchases

    @GET("suscriptions/{suscriptionId}/purchases/available_or_in_use")
    Call<ArrayList<Purchase>> getSuscriptionPurchases(@Path("suscriptionId") String suscriptionId);

    @GET("purchases/{purchaseId}")
    Call<Purchase> getPurchaseById(@Path("purchaseId") String purchaseId);

    /**
     * Returns a WebObject rather than a Purchase, and uses the same purchase id as
     * getPurchaseById.
     */
    @GET("purchases/{purchaseId}/receipt")
    Call<WebObject> getPurchaseReceipt(@Path("purchaseId") String purchaseId);

    /**
     * The voucher id goes in the path and the admission id in the form body.
     */
    @FormUrlEncoded
    @POST("vouchers/{id}/purchase")
    Call<Purchase> setVoucherBought(@Path("id") String voucherPurchaseId, @Field("admission_id") String admissionId);

    @GET("suscriptions/{id}/notifications_settings")
    Call<NotificationSettings> getSuscriptionNotificationSettings(@Path("id") String suscriptionId);

    /**
     * Every toggle is a nullable Boolean, and any null is left out of the form, so a caller can
     * send a subset of the settings.
     */
    @FormUrlEncoded
    @PUT("notifications_settings/{id}")
    Call<NotificationSettings> setNotificationSettings(@Path("id") String notificationsSettingId,
                                                       @Field("notifications_setting[purchase_confirm_push]") Boolean purchaseConfirmPush,
                                                       @Field("notifications_setting[purchase_confirm_email]") Boolean purchaseConfirmEmail,
                                                       @Field("notifications_setting[queue_alert_push]") Boolean queueAlertPush,
                                                       @Field("notifications_setting[queue_alert_email]") Boolean queueAlertEmail,
                                                       @Field("notifications_setting[cancelation_alert_push]") Boolean cancelationAlertPush,
                                                       @Field("notifications_setting[cancelation_alert_email]") Boolean cancelationAlertEmail,
                                                       @Field("notifications_setting[promo_push]") Boolean promoPush,
                                                       @Field("notifications_setting[promo_email]") Boolean promoEmail);

    @GET("users/{id}/suscriptions")
    Call<ArrayList<Suscription>> getUserSuscriptions(@Path("id") String userId);

    @GET("suscriptions/{suscriptionId}/purchases/debits")
    Call<PaginationResponse<Purchase>> getSuscriptionDebits(@Path("suscriptionId") String suscriptionId, @Query("page") Integer page);

    /**
     * Pending and history tickets share the same paging shape and differ only in the last path
     * segment (valid or history).
     */
    @GET("suscriptions/{suscriptionId}/tickets/valid")
    Call<PaginationResponse<Ticket>> getPendingTickets(@Path("suscriptionId") String suscriptionId, @Query("page") Integer page);

    @GET("suscriptions/{suscriptionId}/tickets/history")
    Call<PaginationResponse<Ticket>> getHistoryTickets(@Path("suscriptionId") String suscriptionId, @Query("page") Integer page);

    @GET("tickets/{id}")
    Call<Ticket> getTicketById(@Path("id") String ticketId);

    /**
     * DELETE that still expects the removed Ticket in the response body.
     */
    @DELETE("tickets/{id}")
    Call<Ticket> removeTicketById(@Path("id") String ticketId);

    /**
     * Read-only GET before removeTicketById, returning a TicketPredestroyResponse for the same
     * ticket id.
     */
    @GET("tickets/{id}/pre_destroy")
    Call<TicketPredestroyResponse> getTicketPredestroy(@Path("id") String ticketId);

    /**
     * Annotation order does not matter to Retrofit. Like addAdmissionTicket, it takes a force flag
     * and returns a list of tickets.
     */
    @PUT("tickets/{id}/get_admission_from_queue")
    @FormUrlEncoded
    Call<ArrayList<Ticket>> setTicketConfirmedFromQueue(@Path("id") String ticketId, @Field("force") Boolean force);

    @PUT("tickets/{id}/confirm_attendance")
    Call<Ticket> setTicketConfirmed(@Path("id") String ticketId);

    @GET("users/{userId}/payment_methods")
    Call<ArrayList<CreditCard>> getPaymentMethods(@Path("userId") String userId);

    @DELETE("payment_methods/{paymentMehtodId}")
    Call<CreditCard> deletePaymentMethods(@Path("paymentMehtodId") String paymentMehtodId);

    /**
     * Sends the card fields one by one under payment_method[...]. The overload below posts to the
     * same URL with a single card_object field.
     */
    @FormUrlEncoded
    @POST("suscriptions/{suscriptionId}/payment_methods")
    Call<CreditCard> setPaymentMethod(@Path("suscriptionId") String suscriptionId, @Field("payment_method[card_holder]") String card_holder,
                                      @Field("payment_method[card_pan]") String card_pan,
                                      @Field("payment_method[card_expiry_month]") String card_expiry_month,
                                      @Field("payment_method[card_expiry_year]") String card_expiry_year,
                                      @Field("payment_method[card_cvv]") String card_cvv);

    /**
     * Overloaded by parameter count. Both variants POST to
     * suscriptions/{suscriptionId}/payment_methods.
     */
    @FormUrlEncoded
    @POST("suscriptions/{suscriptionId}/payment_methods")
    Call<CreditCard> setPaymentMethod(@Path("suscriptionId") String suscriptionId, @Field("payment_method[card_object]") String card_object);

    @PUT("suscriptions/{suscriptionId}/sign_tos")
    Call<Suscription> setSuscriptionSignTos(@Path("suscriptionId") String suscriptionId);

    /**
     * Returns Call<String>, so the configured converters must be able to produce a String from
     * this response.
     */
    @GET("branch_buildings/{branchBuildingId}/tos")
    Call<String> getTos(@Path("branchBuildingId") String branchBuildingId);

    @GET("suscription_payments/{id}")
    Call<SuscriptionPayment> getSuscriptionPaymentById(@Path("id") String suscriptionPaymentId);

    /**
     * Accept returns the resulting Purchase, while dismiss returns no body.
     */
    @PUT("suscription_payments/{id}/accept_in_app")
    Call<Purchase> setSuscriptionPaymentAcceptInApp(@Path("id") String id);

    @PUT("suscription_payments/{id}/dismiss_in_app")
    Call<Void> setSuscriptionPaymentDismissInApp(@Path("id") String id);

    @GET("suscriptions/{suscriptionId}/suscription_payments")
    Call<PaginationResponse<SuscriptionPayment>> getSuscriptionPayments(@Path("suscriptionId") String suscriptionId, @Query("page") Integer page);

    /**
     * Overloaded with the next method, but the two reach different resources. This one lists
     * AutoTicket settings page by page. The other lists a subscription's automatic purchases page
     * by page.
     */
    @GET("auto_purchase_settings")
    Call<PaginationResponse<AutoTicket>> getAutoPurchases(@Query("page") Integer page);

    @GET("suscriptions/{suscriptionId}/purchases/autopurchases")
    Call<PaginationResponse<Purchase>> getAutoPurchases(@Path("suscriptionId") String suscriptionId, @Query("page") Integer page);

    /**
     * Takes the id of a setting from the one-argument getAutoPurchases.
     */
    @DELETE("auto_purchase_settings/{id}")
    Call<Void> removeAutoPurchases(@Path("id") String autopurchaseId);

    /**
     * Content type is passed as a query parameter, and the reply is FileUploadMetadata for a
     * direct upload.
     */
    @GET("images/direct_upload_fields")
    Call<FileUploadMetadata> getFileUploadMetadata(@Query("content_type") String content_type);

    /**
     * Call-based twin of getCenter, which is the non-deprecated LiveData version.
     */
    @Deprecated
    @GET("centers/{id}")
    Call<Center> getDeprecatedCenter(@Path("id") String centerId);

    @GET("branch_buildings/{id}/center_stories")
    Call<PaginationResponse<CenterStory>> getCenterStories(@Path("id") String branchBuildingId, @Query("page") Integer page);

    /**
     * Both ids are required path segments, so a null for either makes Retrofit throw when it
     * builds the request.
     */
    @GET("branch_buildings/{branchBuildingId}/center_stories/{centerStoryId}")
    Call<CenterStory> getCenterStory(@Path("branchBuildingId") String branchBuildingId, @Path("centerStoryId") String centerStoryId);

}
