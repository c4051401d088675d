/*
 * Gives the app one entry point for its data, answering each request either from the local DBFlow
 * database or from the API reached through Server. getInstance builds one DataManagerImpl and six
 * repository objects and keeps them in static fields. Each repository class extends
 * DataManagerImpl, so it inherits every helper here, such as getCurrentUserId and
 * getCurrentSuscription. Most single-item reads look up a row by id and hand it to the callback
 * when it is found and not forced; otherwise they enqueue the matching API call with the same
 * callback, while the blocking variants use execute() and must run off the main thread. Login
 * state is the AccessToken row, while the chosen branch building, center and device id live in
 * SharedPreferencesManager, so calls based on the user id or the subscription need a saved token
 * and a current center first.
 */
package com.beldavik.model.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jaredrummler.android.device.DeviceName;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.Exceptions;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.data.model.ActivityGroup_Table;
import com.beldavik.model.data.model.Activity_Table;
import com.beldavik.model.data.model.Admin;
import com.beldavik.model.data.model.Admin_Table;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.data.model.Admission_Table;
import com.beldavik.model.data.model.AppConfig;
import com.beldavik.model.data.model.Attachment;
import com.beldavik.model.data.model.AutoTicket;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.BranchBuilding_Table;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.CenterStory;
import com.beldavik.model.data.model.CenterStory_Table;
import com.beldavik.model.data.model.Center_Table;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.data.model.CreditCard_Table;
import com.beldavik.model.data.model.Device;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.data.model.InboxMessage_Table;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.data.model.NotificationSettings;
import com.beldavik.model.data.model.Professional;
import com.beldavik.model.data.model.Professional_Table;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.data.model.Purchase_Table;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.data.model.SuscriptionPayment_Table;
import com.beldavik.model.data.model.Suscription_Table;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.data.model.Ticket_Table;
import com.beldavik.model.data.model.User;
import com.beldavik.model.data.model.User_Table;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.Server;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.FileUploadMetadata;
import com.beldavik.model.network.response.TicketPredestroyResponse;
import com.beldavik.model.network.response.WebObject;
import com.beldavik.util.LogUtils;
import com.beldavik.util.ValidatorUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DataManager and also serves as the base class of the repository implementations at
 * the end of the class. Those repositories reach the shared lookups through inheritance rather
 * than through a reference to the singleton.
 */
public class DataManagerImpl implements DataManager {

    private static DataManagerImpl mInstance = null; // preserve single instance
    /**
     * Like the other repository fields, this is set only inside getInstance, when the singleton is
     * first built, so the matching getter returns null until then. The objects are never replaced
     * afterwards.
     */
    private static DataManager.TicketRepository ticketRepository = null;
    private static DataManager.AdmissionRepository admissionRepository = null;
    private static DataManager.ActivityRepository activityRepository = null;
    private static DataManager.ActivityGroupRepository activityGroupRepository = null;
    private static DataManager.SettingsRepository settingsRepository = null;
    private static DataManager.InboxMessageRepository inboxMessageRepository = null;
    /**
     * Shared by AdmissionRepositoryImpl, which serializes the list of related objects to request
     * with an admission.
     */
    private static Gson gson = new Gson();

    /**
     * Synchronized, so two threads calling at once cannot build two singletons or two sets of
     * repositories. The repositories are created in the same block as mInstance, so once
     * getInstance has returned, all six repository getters return non-null objects.
     */
    public static synchronized DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManagerImpl();
            ticketRepository = new TicketRepositoryImpl();
            admissionRepository = new AdmissionRepositoryImpl();
            activityRepository = new ActivityRepositoryImpl();
            activityGroupRepository = new ActivityGroupRepositoryImpl();
            settingsRepository = new SettingsRepositoryImpl();
            inboxMessageRepository = new InboxMessageRepositoryImpl();
        }
        return mInstance;
    }

    @Override
    public SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    @Override
    public TicketRepository getTicketRepository() {
        return ticketRepository;
    }

    @Override
    public AdmissionRepository getAdmissionRepository() {
        return admissionRepository;
    }

    @Override
    public ActivityRepository getActivityRepository() {
        return activityRepository;
    }

    @Override
    public ActivityGroupRepository getActivityGroupRepository() {
        return activityGroupRepository;
    }

    @Override
    public InboxMessageRepository getInboxMessageRepository() {
        return inboxMessageRepository;
    }

    /**
     * Clears the stored user preferences and deletes the user, subscription
     * and access token tables, which logs the user out.
     */
    @Override
    public void clearUserData() {
        // The preferences are cleared first, outside the transaction, and the rows are then
        // removed together. Removing the AccessToken rows is what makes isUserAuthenticated return
        // false afterwards.
        SharedPreferencesManager.getInstance().clearuserData();

        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        database.executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {

                Delete.tables(User.class,
                        Suscription.class,
                        AccessToken.class);
            }
        });
    }

    /**
     * Deletes all the cached model tables.
     */
    @Override
    public void clearCacheData() {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        database.executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {

                // AccessToken and AppConfig are not in this list, so after a cache clear the user
                // stays authenticated and getAppConfigLayer still finds its row. User and
                // Suscription are removed too, so getCurrentUser falls back to the API and
                // getCurrentSuscription returns null until they are stored again.
                Delete.tables(ActivityGroup.class,
                        Activity.class,
                        Admin.class,
                        Admission.class,
                        Attachment.class,
                        BranchBuilding.class,
                        Center.class,
                        CenterStory.class,
                        CreditCard.class,
                        InboxMessage.class,
                        Professional.class,
                        Purchase.class,
                        User.class,
                        Suscription.class,
                        SuscriptionPayment.class,
                        Ticket.class);
            }
        });
    }

    /**
     * Blocking call: execute() runs the request on the calling thread, so this must not run on the
     * Android main thread. It needs a saved AccessToken, because getCurrentUserId throws
     * NullPointerException without one.
     */
    @Override
    public User loadUser() throws IOException, NullPointerException {
        User user = null;
        Response<User> getUserResponse = Server
                .getInstance()
                .getApi()
                .getUserById(getCurrentUserId())
                .execute();

        user = getUserResponse.body();
        // A response without a body, such as an HTTP error reply under Retrofit, leaves user null.
        // This save then throws the declared NullPointerException, and the Crashlytics block is
        // never reached.
        user.save();

        // Failures here are swallowed, so the user that was just loaded and saved is still
        // returned even when Crashlytics cannot be given the user's identity.
        try {
            Crashlytics.setUserIdentifier(user.getId());
            Crashlytics.setUserEmail(user.getEmail());
            Crashlytics.setUserName(user.getName() + " " + user.getSurname());
        } catch (NullPointerException e) {
            // If something happens with the user data just don't setup crashlytics data
        }

        return user;
    }

    /**
     * Blocking like loadUser, and it also needs a saved AccessToken. Each returned subscription is
     * saved on its own, so if one save throws, the subscriptions saved before it stay stored; the
     * same list is returned to the caller.
     */
    @Override
    public ArrayList<Suscription> loadSuscriptions() throws IOException, NullPointerException {

        ArrayList<Suscription> suscriptions = null;
        Response<ArrayList<Suscription>> getSuscriptionsResponse = Server
                .getInstance()
                .getApi()
                .getUserSuscriptions(getCurrentUserId())
                .execute();

        suscriptions = getSuscriptionsResponse.body();

        // A null body, for example from an error reply, makes this loop throw the declared
        // NullPointerException before anything is saved.
        for (Suscription suscription : suscriptions) {
            suscription.save();
        }

        return suscriptions;
    }

    @Override
    public boolean checkTOS() {

        // The result is true when no terms acceptance is pending: with no AccessToken row, with no
        // subscription saved for the current center, or when that subscription does not require
        // signing. Only a logged-in user whose current subscription reports shouldSignTos gets
        // false. getCurrentSuscription runs its query twice here, once for the null check and once
        // for the flag.
        return !isUserAuthenticated() || getCurrentSuscription() == null  || !getCurrentSuscription().shouldSignTos();
    }

    /**
     * Declared to throw IndexOutOfBoundsException because it reads the first center of appConfig
     * with get(0), which fails when the config lists no centers. It makes a blocking network call
     * through getBranchBuildings, so it must run off the main thread. Nothing happens when
     * isTimp() is true.
     */
    @Override
    public void setupDefaultBranchBuilding(AppConfig appConfig) throws IndexOutOfBoundsException {

        // If the branch building was previously set, then do not do anything
        if (!this.getSettingsRepository().isTimp() && getCurrentBranchBuildingId() == null) {
            // Load all branch buildings from first center
            ArrayList<BranchBuilding> list = getBranchBuildings(appConfig.getCenters().get(0).getId());

            // getBranchBuildings returns null after a network error, and then nothing is set up.
            // If no building is main, each one is saved but none is selected.
            if (list == null) {
                return;
            }

            // The loop returns on the first main building, so buildings listed after it are not
            // saved by this method.
            for (BranchBuilding branchBuilding : list) {

                // Save the selected branch building to table
                branchBuilding.save();

                // Defining the main selected branch building
                if (branchBuilding.isMain()) {
                    // setCurrentBranchBuilding also stores the building's center as the current
                    // center and posts the switch event, so from then on getCurrentSuscription
                    // matches against that center.
                    setCurrentBranchBuilding(branchBuilding);

                    return;
                }
            }
        }
    }

    @Override
    public String getCurrentBranchBuildingId() {
        // Returns null when no building has ever been chosen. getCurrentBranchBuilding and
        // setupDefaultBranchBuilding take null to mean that nothing is selected.
        return SharedPreferencesManager
                .getInstance()
                .getCurrentBranchBuldingId();
    }

    /**
     * Reads only the local table and never the API. It returns null when no id is stored, or when
     * the stored id has no saved BranchBuilding row, for example right after clearCacheData.
     */
    @Override
    public BranchBuildingLayer getCurrentBranchBuilding() {
        BranchBuilding bb = null;

        if (getCurrentBranchBuildingId() != null) {
            bb = SQLite
                    .select()
                    .from(BranchBuilding.class)
                    .where(BranchBuilding_Table.id.eq(getCurrentBranchBuildingId()))
                    .querySingle();
        }

        return bb;
    }

    @Override
    public void setCurrentBranchBuilding(BranchBuildingLayer branchBuilding) {
        // Both preferences are written before the event is posted, so a subscriber that reads the
        // current building or center from SharedPreferencesManager sees the new values. Changing
        // the center also changes which subscription getCurrentSuscription returns.
        SharedPreferencesManager
                .getInstance()
                .setCurrentBranchBuldingId(branchBuilding.getId());

        SharedPreferencesManager
                .getInstance()
                .setCurrentCenter(branchBuilding.getCenterId());

        EventBus
                .getDefault()
                .post(new Events.BranchBuilding.Switch(branchBuilding));
    }

    /**
     * Callback form of the lookup above. With a stored id it goes through getBranchBuilding, which
     * answers from the table unless forceApiCall is true or the row is missing. Without an id the
     * callback gets onError with a null error body.
     */
    @Override
    public void getCurrentBranchBuilding(Boolean forceApiCall,
                                         final DefaultCallback.SingleCache<BranchBuilding> callback) {
        String currentBranchBuilding = SharedPreferencesManager
                .getInstance()
                .getCurrentBranchBuldingId();

        if (currentBranchBuilding != null) {
            getBranchBuilding(currentBranchBuilding, forceApiCall, callback);

        } else {
            callback.onError(null);
        }
    }

    /**
     * Always looks in the cache first, since it passes false to getCenter. With no current center
     * stored, the callback gets onError(null), and isVoucherModuleEnable relies on that to report
     * false.
     */
    @Override
    public void getCurrentCenter(final DefaultCallback.SingleCache<Center> callback) {
        String currentCenterId = SharedPreferencesManager
                .getInstance()
                .getCurrentCenter();

        if (currentCenterId != null) {
            getCenter(currentCenterId, false, callback);

        } else {
            callback.onError(null);
        }
    }

    /**
     * The empty initial value is always replaced, either by the saved building's own time zone
     * text or by TimeZone.getDefault().getID() when no current building row is saved.
     */
    @Override
    public String getBranchBuildingTimeZone() {
        BranchBuildingLayer branchBuilding = getCurrentBranchBuilding();
        String timezone = "";

        if (branchBuilding != null) {
            timezone = branchBuilding.getTimeZone();

        } else {
            timezone = TimeZone.getDefault().getID();
        }

        return timezone;
    }

    @Override
    public SuscriptionLayer getCurrentSuscription() {

        // Filters on the current center id from the preferences and returns the first matching
        // row, or null when no subscription for that center is saved. Many calls below dereference
        // the result at once, so they need a current center whose subscription has been stored,
        // for example by loadSuscriptions.
        return SQLite
                .select()
                .from(Suscription.class)
                .where(Suscription_Table.centerId.eq(SharedPreferencesManager.getInstance().getCurrentCenter()))
                .querySingle();
    }

    /**
     * Gets the user's id value from the data base.
     *
     * @return String containing the user's id.
     */
    @Override
    public String getCurrentUserId() throws NullPointerException {

        // getCurrentAccessToken returns null when no one is logged in, so the next line then
        // throws NullPointerException. getCurrentUser and isMultiBranchBuilding catch that
        // exception and read it as having no user.
        AccessToken accessToken = getCurrentAccessToken();

        return accessToken.getResourceId();
    }

    /**
     * Gets the logged user from the data base, or from the API when it is missing or forced.
     * Passes null to the callback when there is no logged user.
     */
    @Override
    public void getCurrentUser(Boolean forceApi, final DefaultCallback.SingleCache<User> callback) {
        User user = null;

        try {
            // The id comes from the saved AccessToken. Without one, getCurrentUserId throws here,
            // before any query runs, and control passes to the catch below.
            user = SQLite
                    .select()
                    .from(User.class)
                    .where(User_Table.id
                            .eq(getCurrentUserId()))
                    .querySingle();

            // The cache is used only when the row exists and forceApi is false. Because forceApi
            // is a Boolean, a null value throws on unboxing when a row exists, and that also ends
            // in the catch below.
            if (user != null && !forceApi) {
                callback.onData(user);

            } else {
                // The forced or missing case also needs the token, which is read a second time to
                // build the request.
                Server
                        .getInstance()
                        .getApi()
                        .getUserById(getCurrentUserId())
                        .enqueue(callback);
            }

        } catch (NullPointerException e) {
            callback.onData(null);
        }
    }

    @Override
    public void isUserEmailVerified(final OnRetrieveBooleanCallback callback) {
        // The email is always reported as verified.
        callback.onBooleanRetrieved(true);
    }

    @Override
    public AccessToken getCurrentAccessToken() {

        // Takes the first AccessToken row without any filter, or returns null when the table is
        // empty. isUserAuthenticated counts the same table.
        return SQLite
                .select()
                .from(AccessToken.class)
                .querySingle();
    }

    @Override
    public void getUserSuscriptions(String userId, DefaultCallback.MultipleCache<Suscription> callback) {
        Server
                .getInstance()
                .getApi()
                .getUserSuscriptions(userId)
                .enqueue(callback);
    }

    @Override
    public ArrayList<Suscription> getUserSuscriptions(String userId) throws IOException {

        // Blocking variant, used by restoreDataFromV1. An IOException from the network propagates
        // to the caller, and an error reply gives a null list because Retrofit leaves body() null
        // in that case.
        return Server
                .getInstance()
                .getApi()
                .getUserSuscriptions(userId)
                .execute()
                .body();
    }

    @Override
    public boolean isUserAuthenticated() {

        // Login state is only whether any AccessToken row exists. clearUserData removes these
        // rows, and restoreDataFromV1 can add one.
        Long count = SQLite.selectCountOf().from(AccessToken.class).count();

        return count > 0;
    }

    /**
     * Moves the session held in SharedPreferencesManager's previous values into the AccessToken
     * table and the current preferences. Nothing happens when no previous token is stored. It
     * blocks on the network, so it must run off the main thread.
     */
    @Override
    public void restoreDataFromV1() throws IOException {

        AccessToken accessToken = SharedPreferencesManager
                .getInstance()
                .getPreviousAccessToken();

        if (accessToken != null) {
            accessToken.save();

            SharedPreferencesManager
                    .getInstance()
                    .setDeviceId(SharedPreferencesManager.getInstance().getPreviousDeviceId());

            SharedPreferencesManager
                    .getInstance()
                    .setCurrentCenter(SharedPreferencesManager.getInstance().getPreviousCurrentCenterId());

            // The previous values are cleared before the network calls below. If those calls throw
            // IOException, the token, device id and center are already migrated, and a second call
            // finds nothing to restore.
            SharedPreferencesManager
                    .getInstance()
                    .clearPrevious();

            ArrayList<Suscription> suscriptions = getUserSuscriptions(accessToken.getResourceId());

            if (suscriptions != null && !suscriptions.isEmpty()) {
                // The first subscription decides the building. getBranchBuilding reads the table
                // first and calls the API only when the row is missing. setCurrentBranchBuilding
                // then replaces the center set a few lines above with that building's center.
                setCurrentBranchBuilding(getBranchBuilding(suscriptions
                        .get(0)
                        .getBranchBuildingId(), false));
            }
        }
    }

    /**
     * Sends the profile fields exactly as given. No validation or local save happens in this
     * method.
     */
    @Override
    public void setUserData(String id,
                            String name,
                            String surname,
                            String email,
                            String phone,
                            String gender,
                            String birthday,
                            DefaultCallback.SingleCache<User> callback) {

        Server
                .getInstance()
                .getApi()
                .setUser(id, name, surname, email, phone, gender, birthday)
                .enqueue(callback);
    }

    /**
     * Registers a new user with the chosen branch building. Like setUserData, it only enqueues the
     * request and leaves the result to the callback.
     */
    @Override
    public void setUser(String name,
                        String surname,
                        String email,
                        String phone,
                        String password,
                        String comment,
                        String branchBuldingId,
                        DefaultCallback.SingleCache<User> callback) {
        Server
                .getInstance()
                .getApi()
                .setNewUser(name, surname, email, phone, password, comment, branchBuldingId)
                .enqueue(callback);

    }

    @Override
    public void uploadUserAvatar(String url,
                                 String policy,
                                 String key,
                                 String xAmzAlgorithm,
                                 String xAmzCredential,
                                 String xAmzDate,
                                 String xAmzSignature,
                                 String acl,
                                 String contentType,
                                 String successActionStatus,
                                 File file,
                                 Callback<Void> callback) {
        // The file part carries the type given in contentType, and the same string is also sent
        // again as a plain form field below.
        RequestBody requestFile = RequestBody.create(MediaType.parse(contentType), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody
                        .Part
                        .createFormData("file", file.getName(), requestFile);

        // Each signing value is wrapped as its own multipart form field with the FORM media type,
        // in the order the API method declares them, and the file part is the last argument. The
        // reply has no body, so the Callback<Void> only learns whether the call succeeded or
        // failed.
        Server
                .getInstance()
                .getApi()
                .uploadUserAvatar(url,
                        RequestBody.create(MultipartBody.FORM, policy),
                        RequestBody.create(MultipartBody.FORM, key),
                        RequestBody.create(MultipartBody.FORM, xAmzAlgorithm),
                        RequestBody.create(MultipartBody.FORM, xAmzCredential),
                        RequestBody.create(MultipartBody.FORM, xAmzDate),
                        RequestBody.create(MultipartBody.FORM, xAmzSignature),
                        RequestBody.create(MultipartBody.FORM, acl),
                        RequestBody.create(MultipartBody.FORM, contentType),
                        RequestBody.create(MultipartBody.FORM, successActionStatus),
                        body)
                .enqueue(callback);
    }

    @Override
    public void setUserAvatar(String userId, String userAvatar, DefaultCallback.SingleCache<User> callback) {
        Server
                .getInstance()
                .getApi()
                .setUserAvatar(userId, userAvatar)
                .enqueue(callback);
    }

    /**
     * The old password and both copies of the new one are sent as given. This method does not
     * check that the two new values match.
     */
    @Override
    public void setUserPassword(String userId,
                                String userOldPassword,
                                String userPassword,
                                String userPasswordAgain,
                                DefaultCallback.SingleCache<User> callback) {
        Server
                .getInstance()
                .getApi()
                .setUserPassword(userId,
                        userOldPassword,
                        userPassword,
                        userPasswordAgain)
                .enqueue(callback);
    }

    @Override
    public void getFileUploadMetadata(String contentType, DefaultCallback.SingleCache<FileUploadMetadata> callback) {
        // The content type string is forwarded unchanged. The result goes to the callback and is
        // not stored here.
        Server
                .getInstance()
                .getApi()
                .getFileUploadMetadata(contentType)
                .enqueue(callback);
    }

    @Override
    public void setSuscriptionSignTos(DefaultCallback.SingleCache<Suscription> callback) {

        // Signs for the current subscription. If no subscription is saved for the current center,
        // this throws NullPointerException before any request is made.
        Server
                .getInstance()
                .getApi()
                .setSuscriptionSignTos(getCurrentSuscription().getId())
                .enqueue(callback);
    }

    /**
     * Perform a remove session to the database via API call, we wait for a response
     * before do the logout.
     */
    @Override
    public void removeSession(final OnRetrieveBooleanCallback callback) {

        // The device id stored by updateDevice tells the server which session to remove.
        Server
                .getInstance()
                .getApi()
                .removeSession(SharedPreferencesManager.getInstance().getDeviceId())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Retrofit calls onResponse for any HTTP reply, error statuses included.
                        // So local user data is cleared and true is reported whenever the server
                        // answered, and the callback already sees the logged-out state.
                        clearUserData();
                        callback.onBooleanRetrieved(true);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Only a transport failure lands here. The local session is kept, so the
                        // user stays logged in.
                        callback.onBooleanRetrieved(false);
                    }
                });
    }

    /**
     * Cache-first lookup for any user id. Unlike getCurrentUser, it needs no AccessToken.
     * forceApiCall is tested first, so a null value throws on unboxing.
     */
    @Override
    public void getUser(String userId, Boolean forceApiCall, final DefaultCallback.SingleCache<User> callback) {
        User user = SQLite
                .select()
                .from(User.class)
                .where(User_Table
                        .id
                        .eq(userId))
                .querySingle();

        if (forceApiCall || user == null) {
            Server
                    .getInstance()
                    .getApi()
                    .getUserById(userId)
                    .enqueue(callback);

        } else {
            callback.onData(user);
        }
    }

    @Override
    public void getPurchase(String purchaseId, Boolean forceApiCall, final DefaultCallback.SingleCache<Purchase> callback) {
        Purchase purchase = SQLite
                .select()
                .from(Purchase.class)
                .where(Purchase_Table
                        .id
                        .eq(purchaseId))
                .querySingle();

        // !forceApiCall is evaluated first, so a null flag always throws on unboxing. A cached
        // purchase is used only when the call is not forced.
        if (!forceApiCall && purchase != null) {
            callback.onData(purchase);

        } else {
            Server
                    .getInstance()
                    .getApi()
                    .getPurchaseById(purchaseId)
                    .enqueue(callback);
        }
    }

    @Override
    public Purchase getPurchase(String purchaseId, Boolean forceApiCall) {
        Purchase purchase = SQLite
                .select()
                .from(Purchase.class)
                .where(Purchase_Table
                        .id
                        .eq(purchaseId))
                .querySingle();

        // Blocking: a network failure returns null, and an error reply also gives null because
        // Retrofit leaves body() null. The fetched purchase is returned without being saved here.
        if (forceApiCall || purchase == null) {
            try {
                purchase = Server
                        .getInstance()
                        .getApi()
                        .getPurchaseById(purchaseId)
                        .execute()
                        .body();
            } catch (IOException e) {
                return null;
            }
        }

        return purchase;
    }

    @Override
    public Purchase loadPurchase(String purchaseId) {

        // Reads the table only and never the network, so it returns null when the purchase has not
        // been saved.
        return SQLite.select()
                .from(Purchase.class)
                .where(Purchase_Table
                        .id
                        .eq(purchaseId))
                .querySingle();
    }

    @Override
    public void getCenter(String centerId, Boolean forceApiCall, final DefaultCallback.SingleCache<Center> callback) {
        Center center = SQLite
                .select()
                .from(Center.class)
                .where(Center_Table.id.eq(centerId))
                .querySingle();

        // A forced call, or a missing row, goes to getDeprecatedCenter. getCurrentCenter passes
        // false, so it always takes the cached path when the row exists.
        if (forceApiCall || center == null) {
            Server
                    .getInstance()
                    .getApi()
                    .getDeprecatedCenter(centerId)
                    .enqueue(callback);

        } else {
            callback.onData(center);
        }
    }

    @Override
    public Center getCenter(String centerId, Boolean forceApiCall) {
        Center center = SQLite
                .select()
                .from(Center.class)
                .where(Center_Table.id.eq(centerId))
                .querySingle();

        // Blocking variant: an IOException is printed and turned into null. The fetched center is
        // returned without being saved here.
        if (forceApiCall || center == null) {
            try {
                center = Server
                        .getInstance()
                        .getApi()
                        .getDeprecatedCenter(centerId)
                        .execute()
                        .body();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return center;
    }

    @Override
    public void getCenterStory(String centerStoryId, Boolean forceApiCall, final DefaultCallback.SingleCache<CenterStory> callback) {
        CenterStory centerStory = SQLite
                .select()
                .from(CenterStory.class)
                .where(CenterStory_Table
                        .id
                        .eq(centerStoryId))
                .querySingle();

        if (!forceApiCall && centerStory != null) {
            callback.onData(centerStory);

        } else {
            // The request includes the current building id from the preferences, which is null
            // when no building has been chosen.
            Server
                    .getInstance()
                    .getApi()
                    .getCenterStory(getCurrentBranchBuildingId(), centerStoryId)
                    .enqueue(callback);
        }
    }

    @Override
    public void getBranchBuilding(String branchBuildingId, Boolean forceApiUpdate, final DefaultCallback.SingleCache<BranchBuilding> callback) {
        BranchBuilding branchBuilding = SQLite
                .select()
                .from(BranchBuilding.class)
                .where(BranchBuilding_Table
                        .id
                        .eq(branchBuildingId))
                .querySingle();

        // If the row is missing, or an update is forced, while branchBuildingId is null, neither
        // branch runs and the callback is never called. Callers must not wait on the callback in
        // that case.
        if (!forceApiUpdate && branchBuilding != null) {
            callback.onData(branchBuilding);

        } else if (branchBuildingId != null) {
            Server
                    .getInstance()
                    .getApi()
                    .getDeprecatedBranchBuildingById(branchBuildingId)
                    .enqueue(callback);
        }
    }

    @Override
    public BranchBuilding getBranchBuilding(String branchBuildingId, Boolean forceApiUpdate) throws IOException {

        BranchBuilding branchBuilding = SQLite.select()
                .from(BranchBuilding.class)
                .where(BranchBuilding_Table.id
                        .eq(branchBuildingId))
                .querySingle();

        if (forceApiUpdate || branchBuilding == null) {

            // Unlike the other blocking getters, this one does not catch IOException but lets it
            // reach the caller. The fetched building is returned without being saved here.
            branchBuilding = Server
                    .getInstance()
                    .getApi()
                    .getDeprecatedBranchBuildingById(branchBuildingId)
                    .execute()
                    .body();
        }

        return branchBuilding;
    }

    @Override
    public void getAdmin(String adminId, Boolean forceApiUpdate, final DefaultCallback.SingleCache<Admin> callback) {
        // Same cache-first rule as getUser: the cached admin is used only when it is present and
        // the call is not forced.
        Admin admin = SQLite
                .select()
                .from(Admin.class)
                .where(Admin_Table.id.eq(adminId))
                .querySingle();

        if (!forceApiUpdate && admin != null) {
            callback.onData(admin);

        } else {
            Server
                    .getInstance()
                    .getApi()
                    .getAdminById(adminId)
                    .enqueue(callback);
        }
    }

    @Override
    public void getProfessional(String professionalId,
                                Boolean forceApiUpdate,
                                final DefaultCallback.SingleCache<Professional> callback) {
        Professional professional = SQLite
                .select()
                .from(Professional.class)
                .where(Professional_Table
                        .id
                        .eq(professionalId))
                .querySingle();

        // As with admins, the saved professional wins unless forceApiUpdate is true, and a null
        // flag throws on unboxing.
        if (!forceApiUpdate && professional != null) {
            callback.onData(professional);

        } else {
            Server
                    .getInstance()
                    .getApi()
                    .getProfessionalById(professionalId)
                    .enqueue(callback);
        }
    }

    @Override
    public void getSuscriptionPayment(String suscriptionPaymentId,
                                      Boolean forceApiCall,
                                      final DefaultCallback.SingleCache<SuscriptionPayment> callback) {
        SuscriptionPayment suscriptionPayment = SQLite
                .select()
                .from(SuscriptionPayment.class)
                .where(SuscriptionPayment_Table
                        .id
                        .eq(suscriptionPaymentId))
                .querySingle();

        if (!forceApiCall && suscriptionPayment != null) {
            callback.onData(suscriptionPayment);

        } else {
            Server
                    .getInstance()
                    .getApi()
                    .getSuscriptionPaymentById(suscriptionPaymentId)
                    .enqueue(callback);
        }
    }

    @Override
    public SuscriptionPayment getSuscriptionPayment(String suscriptionPaymentId, Boolean forceApiCall) {
        SuscriptionPayment suscriptionPayment = SQLite
                .select()
                .from(SuscriptionPayment.class)
                .where(SuscriptionPayment_Table
                        .id
                        .eq(suscriptionPaymentId))
                .querySingle();

        // Blocking, like getCenter: an IOException or an error reply gives null, and the payment
        // is not saved here.
        if (forceApiCall || suscriptionPayment == null) {
            try {
                suscriptionPayment = Server
                        .getInstance()
                        .getApi()
                        .getSuscriptionPaymentById(suscriptionPaymentId)
                        .execute()
                        .body();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return suscriptionPayment;
    }

    @Override
    public void setPaymentMethod(String suscriptionId,
                                 String cardHolder,
                                 String cardNumber,
                                 String cardExpiryMonth,
                                 String cardExpiryYear,
                                 String cardCvc,
                                 DefaultCallback.SingleCache<CreditCard> callback) {
        // Only the last two characters of the expiry year are sent. A four-character value such as
        // "1234" becomes "34", while a one-character value stays whole because Math.max keeps the
        // start index at 0. The holder, number, month and CVC are forwarded untouched.
        Server
                .getInstance()
                .getApi()
                .setPaymentMethod(suscriptionId,
                        cardHolder,
                        cardNumber,
                        cardExpiryMonth,
                        cardExpiryYear.substring(Math.max(0, cardExpiryYear.length() - 2)),
                        cardCvc)
                .enqueue(callback);
    }

    @Override
    public void setPaymentMethod(String suscriptionId, String cardToken, DefaultCallback.SingleCache<CreditCard> callback) {
        // Sends only the subscription id and a card token, with no raw card fields.
        Server
                .getInstance()
                .getApi()
                .setPaymentMethod(suscriptionId,
                        cardToken)
                .enqueue(callback);
    }

    @Override
    public void doLoginByPassword(String email,
                                  String password,
                                  DefaultCallback.SingleCache<AccessToken> callback) {
        // Only requests the session. Nothing here saves the returned AccessToken, so
        // isUserAuthenticated stays false until that row is stored.
        Server
                .getInstance()
                .getApi()
                .getSession(email, password)
                .enqueue(callback);
    }

    @Override
    public void doLoginByMagicLink(String email,
                                   DefaultCallback.SingleCache<Void> callback) {
        // The Void callback learns only whether the server accepted the request to email a login
        // link.
        Server
                .getInstance()
                .getApi()
                .sendSessionEmail(email)
                .enqueue(callback);
    }

    @Override
    public void resetPassword(String email,
                              DefaultCallback.SingleCache<Void> callback) {
        Server
                .getInstance()
                .getApi()
                .sendResetPassword(email)
                .enqueue(callback);
    }

    @Override
    public void getNotifications(Integer forcePage,
                                 DefaultCallback.MultiplePaginationCache<Notification> callback) {
        // forcePage is forwarded unchanged, and the pagination callback receives whatever page the
        // server returns.
        Server
                .getInstance()
                .getApi()
                .getNotifications(forcePage)
                .enqueue(callback);
    }

    @Override
    public void getNotification(String notificationId, DefaultCallback.SingleCache<Notification> callback) {
        Server
                .getInstance()
                .getApi()
                .getNotification(notificationId)
                .enqueue(callback);

    }

    @Override
    public void removeNotification(String notificationId, DefaultCallback.SingleCache<Notification> callback) {
        Server
                .getInstance()
                .getApi()
                .removeNotification(notificationId)
                .enqueue(callback);

    }

    @Override
    public void seenAllNotifications(String notificationId, DefaultCallback.MultiplePaginationCache<Notification> callback) {

        Server
                .getInstance()
                .getApi()
                .seenAllNotifications(notificationId)
                .enqueue(callback);
    }

    @Override
    public void hideAllNotifications(String notificationId, DefaultCallback.MultiplePaginationCache<Notification> callback) {

        // No need to perform a call if there are no items in the list.
        if (notificationId != null && notificationId.length() > 0) {

            // When the guard fails, no request is made and the callback is never invoked.
            Server
                    .getInstance()
                    .getApi()
                    .hideAllNotifications(notificationId)
                    .enqueue(callback);
        }
    }

    @Override
    public void getSuscriptionNotificationSettings(String suscriptionId, DefaultCallback.SingleCache<NotificationSettings> callback) {
        Server
                .getInstance()
                .getApi()
                .getSuscriptionNotificationSettings(suscriptionId)
                .enqueue(callback);
    }

    @Override
    public void setNotificationSettings(String notificationSettingsId, Boolean purchaseConfirmPush, Boolean purchaseConfirmEmail, Boolean queueAlertPush, Boolean queueAlertEmail, Boolean cancelationAlertPush, Boolean cancelationAlertEmail, Boolean promoPush, Boolean promoEmail, DefaultCallback.SingleCache<NotificationSettings> callback) {
        // The eight switches are passed by position, so their order here must match the API
        // method's parameter order. Any of the Booleans may be null and is forwarded as is.
        Server
                .getInstance()
                .getApi()
                .setNotificationSettings(notificationSettingsId, purchaseConfirmPush, purchaseConfirmEmail, queueAlertPush, queueAlertEmail, cancelationAlertPush, cancelationAlertEmail, promoPush, promoEmail)
                .enqueue(callback);
    }

    @Override
    public void getBranchBuildings(String centerId, DefaultCallback.MultipleCache<BranchBuilding> callback) {
        Server
                .getInstance()
                .getApi()
                .getBranchBuildings(centerId)
                .enqueue(callback);
    }

    @Override
    public ArrayList<BranchBuilding> getBranchBuildings(String centerId) {
        ArrayList<BranchBuilding> result = null;

        try {
            result = Server
                    .getInstance()
                    .getApi()
                    .getBranchBuildings(centerId)
                    .execute()
                    .body();
        } catch (IOException e) {
            // The IOException is printed and swallowed, leaving result null; an error reply also
            // gives null. setupDefaultBranchBuilding reads that null as a network error.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void getCenters(Integer forcePage,
                           DefaultCallback.MultiplePaginationCache<Center> callback) {
        Server
                .getInstance()
                .getApi()
                .getCenters(forcePage)
                .enqueue(callback);
    }

    @Override
    public void getAppCenters(final DefaultCallback.MultipleCache<Center> callback) {
        // The query runs on DBFlow's background transaction queue, so the method returns before
        // the callback fires.
        SQLite.select()
                .from(Center.class)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Center>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @Nullable List<Center> tResult) {
                        // The List is cast to ArrayList to fit the callback. tResult is marked
                        // @Nullable and is passed on as is.
                        callback.onData((ArrayList<Center>) tResult);

                    }
                })
                .execute();
    }

    @Override
    public void getBranchBuildingFeed(DefaultCallback.MultipleCache<FeedItem> callback) {
        // When no branch building is selected, nothing is requested and the callback is never
        // called.
        if (SharedPreferencesManager.getInstance().getCurrentBranchBuldingId() != null) {
            // Calendar.getInstance uses the default time zone and locale, so the current week
            // follows the device's settings.
            Calendar calendar = Calendar.getInstance();
            int dow = calendar.get(Calendar.DAY_OF_WEEK);

            // The feed is requested from the Monday of the current calendar week
            switch (dow) {
                // Each case ends up setting DAY_OF_WEEK to Monday, and Sunday falls through.
                // Calendar keeps the week that the default locale defines, including its first day
                // of week. So on a Sunday the date first moves back to Saturday, whose week holds
                // the Monday six days before in any locale.
                case Calendar.SUNDAY: {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                default:
                    // Worked case: on a Wednesday this moves the date back two days to that week's
                    // Monday. On a Sunday, after the step back to Saturday, it moves back five
                    // more days, six in total.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            }

            // The pattern gives a four-digit year, then month and day, separated by dashes.
            // SimpleDateFormat formats in the default time zone, the same one the Calendar above
            // uses.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            String outputDate = dateFormat.format(calendar.getTime());

            Server.getInstance()
                    .getApi()
                    .getFeed(SharedPreferencesManager.getInstance().getCurrentBranchBuldingId(), outputDate)
                    .enqueue(callback);
        }
    }

    @Override
    public void getSuscriptionPurchases(String suscriptionId, DefaultCallback.MultipleCache<Purchase> callback) {
        Server
                .getInstance()
                .getApi()
                .getSuscriptionPurchases(suscriptionId)
                .enqueue(callback);
    }

    @Override
    public void getSuscriptionPayments(Integer forcePage,
                                       DefaultCallback.MultiplePaginationCache<SuscriptionPayment> callback) {
        // Needs a current subscription; without one, the dereference throws before the request is
        // built.
        Server
                .getInstance()
                .getApi()
                .getSuscriptionPayments(getCurrentSuscription().getId(), forcePage)
                .enqueue(callback);
    }

    @Override
    public void getSuscriptionDebits(Integer forcePage,
                                     DefaultCallback.MultiplePaginationCache<Purchase> callback) {
        // Same precondition as getSuscriptionPayments: a subscription must be saved for the
        // current center.
        Server
                .getInstance()
                .getApi()
                .getSuscriptionDebits(getCurrentSuscription().getId(), forcePage)
                .enqueue(callback);
    }

    @Override
    public void getAutoPurchases(Integer forcePage,
                                 DefaultCallback.MultiplePaginationCache<Purchase> callback) {
        // Same precondition. This overload of getAutoPurchases takes the subscription id, unlike
        // the one getAutoTickets uses.
        Server
                .getInstance()
                .getApi()
                .getAutoPurchases(getCurrentSuscription().getId(), forcePage)
                .enqueue(callback);
    }

    @Override
    public void getPurchaseReceipt(String purchaseId, DefaultCallback.SingleCache<WebObject> callback) {
        Server
                .getInstance()
                .getApi()
                .getPurchaseReceipt(purchaseId)
                .enqueue(callback);
    }

    @Override
    public void setVoucherBought(String voucherId, String admissionId,
                                 DefaultCallback.SingleCache<Purchase> callback) {
        Server
                .getInstance()
                .getApi()
                .setVoucherBought(voucherId, admissionId)
                .enqueue(callback);
    }

    @Override
    public void setSuscriptionPaymentAcceptInApp(String suscriptionId,
                                                 DefaultCallback.SingleCache<com.beldavik.model.data.model.Purchase> callback) {
        Server
                .getInstance()
                .getApi()
                .setSuscriptionPaymentAcceptInApp(suscriptionId)
                .enqueue(callback);
    }

    @Override
    public void setSuscriptionPaymentDismissInApp(String suscriptionId, DefaultCallback.SingleCache<Void> callback) {
        Server
                .getInstance()
                .getApi()
                .setSuscriptionPaymentDismissInApp(suscriptionId)
                .enqueue(callback);
    }

    @Override
    public void getAutoTickets(Integer forcePage, DefaultCallback.MultiplePaginationCache<AutoTicket> callback) {
        // Uses the getAutoPurchases overload that takes only the page and no subscription id, so
        // it does not depend on a current subscription.
        Server
                .getInstance()
                .getApi()
                .getAutoPurchases(forcePage)
                .enqueue(callback);
    }

    @Override
    public void removeAutoTicket(String autoTicketId,
                                 DefaultCallback.SingleCache<Void> callback) {
        Server
                .getInstance()
                .getApi()
                .removeAutoPurchases(autoTicketId)
                .enqueue(callback);
    }

    /**
     * Deletes the locally stored tickets of the given activity.
     */
    @Override
    public void clearActivityTickets(String activityId) {
        // Local delete only, with no API call. Every ticket row of the activity is removed,
        // whatever its canceled or queue state.
        SQLite
                .delete()
                .from(Ticket.class)
                .where(Ticket_Table.activityId.eq(activityId))
                .execute();
    }

    @Override
    public void getLocationStringBranchBuildingBySuscriptionId(String suscriptionId,
                                                               final OnRetrieveStringCallback onRetrieveStringCallback) {

        // A chain of three lookups: the subscription row, then its branch building, then the
        // location text. If the subscription is not saved locally,
        // getBranchBuildingBySuscriptionId does nothing and onRetrieveStringCallback is never
        // called.
        getBranchBuildingBySuscriptionId(suscriptionId, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding object) {

                // Only the id is passed on, so getLocationStringBranchBuilding repeats the lookup,
                // from the table when the row exists and from the API otherwise.
                getLocationStringBranchBuilding(object.getId(), onRetrieveStringCallback);
            }
        });
    }

    @Override
    public void getLocationStringBranchBuilding(String branchBuildingId,
                                                final OnRetrieveStringCallback onRetrieveStringCallback) {

        getBranchBuilding(branchBuildingId, false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(final BranchBuilding branchBuilding) {

                // When isTimp() is true, the text also names the center, which costs one more
                // cache-first lookup through getCenter. Otherwise the building name alone is
                // returned at once.
                if (getSettingsRepository().isTimp()) {
                    getCenter(branchBuilding.getCenterId(), false, new DefaultCallback.SingleCache<Center>() {
                        @Override
                        public void onData(Center center) {

                            // The separator_point_spaces resource is filled with the center name
                            // first and the building name second, and Timp.getContext supplies the
                            // resources.
                            onRetrieveStringCallback.onStringRetrieved(Timp
                                    .getContext()
                                    .getString(R.string.separator_point_spaces, center.getName(), branchBuilding.getName()));
                        }
                    });

                } else {
                    onRetrieveStringCallback.onStringRetrieved(branchBuilding.getName());
                }
            }
        });
    }

    /**
     * Registers this device for push messages, but only when isUserAuthenticated is true. Three
     * steps run in order: the Firebase token is read, DeviceName resolves the device details
     * asynchronously, and the result is sent. The device id in the reply is what removeSession
     * later uses.
     */
    @Override
    public void updateDevice(final Context context) {
        if (isUserAuthenticated()) {

            String refreshedToken = null;

            try {
                // Any exception while reading or storing the token is ignored. The registration
                // below still runs with whatever value refreshedToken holds, which may be null.
                refreshedToken = FirebaseInstanceId.getInstance().getToken();

                SharedPreferencesManager
                        .getInstance()
                        .setPushToken(refreshedToken);

                LogUtils.d("push token refreshed");
            } catch (Exception e) {
                // There was an error trying to get the instance token
            }

            // Copied to a final local because the anonymous callbacks below can only capture
            // effectively final variables.
            final String finalToken = refreshedToken;
            DeviceName
                    .with(context)
                    .request(new DeviceName.Callback() {
                        @Override
                        public void onFinished(DeviceName.DeviceInfo info, Exception error) {

                            // If DeviceName reports an error, or reading the package info fails,
                            // the object stays empty or partly filled and is still sent. When
                            // nothing was added, it is sent as the text {}.
                            JSONObject agentObject = new JSONObject();

                            if (error == null) {
                                try {
                                    // Flags of 0 ask only for the basic PackageInfo, and
                                    // versionName is the app's version string.
                                    PackageInfo pInfo = context
                                            .getPackageManager()
                                            .getPackageInfo(context.getPackageName(), 0);

                                    agentObject.put("timp_version", pInfo.versionName);
                                    agentObject.put("device_manufacturer", info.manufacturer);
                                    agentObject.put("device_codename", info.codename);
                                    agentObject.put("device_model", info.model);
                                    agentObject.put("device_market", info.marketName);
                                    agentObject.put("device_os_version", Build.VERSION.RELEASE);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Server
                                    .getInstance()
                                    .getApi()
                                    .setDeviceToken("android",
                                            finalToken,
                                            agentObject.toString())
                                    .enqueue(new Callback<Device>() {
                                        @Override
                                        public void onResponse(Call<Device> call, Response<Device> response) {
                                            try {
                                                // An error reply has no body, so getId() throws and
                                                // the catch keeps the previous device id.
                                                SharedPreferencesManager.getInstance().setDeviceId(response.body().getId());
                                            } catch (NullPointerException ex) {
                                                // Response body is empty (error)
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Device> call, Throwable t) {

                                            // A transport failure is only printed, and the stored
                                            // device id and push token stay as they were.
                                            t.printStackTrace();
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void validateEmailRequest(DefaultCallback.SingleCache<Void> callback) {
        // Uses the user id of the current subscription rather than the AccessToken, so a
        // subscription must be saved for the current center.
        Server
                .getInstance()
                .getApi()
                .sendValidateEmailRequest(getCurrentSuscription().getUserId())
                .enqueue(callback);
    }

    @Override
    public void validateEmail(String token, DefaultCallback.SingleCache<User> callback) {
        // Same precondition as validateEmailRequest; the token is sent together with that user id.
        Server
                .getInstance()
                .getApi()
                .sendValidateEmail(getCurrentSuscription().getUserId(), token)
                .enqueue(callback);

    }

    @Override
    public void getFeaturedActivity(String branchBuildingId,
                                    Integer forcePage,
                                    DefaultCallback.MultiplePaginationCache<Activity> callback) {
        Server
                .getInstance()
                .getApi()
                .getFeaturedActivities(branchBuildingId, forcePage)
                .enqueue(callback);
    }

    @Override
    public void getFeaturedActivitiesByGroup(String branchBuildingId,
                                             String activityGroupId,
                                             Integer forcePage,
                                             DefaultCallback.MultiplePaginationCache<Activity> callback) {
        Server
                .getInstance()
                .getApi()
                .getFeaturedActivitiesByGroup(branchBuildingId, activityGroupId, forcePage)
                .enqueue(callback);
    }

    @Override
    public Suscription getSuscriptionByBranchBuildingId(String branchBuildingId) {

        // Returns the first matching row or null. When several subscriptions share one building,
        // only one of them is returned.
        return SQLite
                .select()
                .from(Suscription.class)
                .where(Suscription_Table.branchBuildingId.eq(branchBuildingId))
                .querySingle();
    }

    @Override
    public void getBranchBuildingBySuscriptionId(String id,
                                                 DefaultCallback.SingleCache<BranchBuilding> callback) {
        // Reads the local table only. With no saved subscription the method returns without
        // calling the callback.
        Suscription suscription = SQLite
                .select()
                .from(Suscription.class)
                .where(Suscription_Table
                        .id
                        .eq(id))
                .querySingle();

        if (suscription != null) {
            getBranchBuilding(suscription.getBranchBuildingId(),
                    false, callback);
        }
    }

    @Override
    public void getTos(String branchBuildingId, DefaultCallback.SingleCache<String> callback) {
        Server
                .getInstance()
                .getApi()
                .getTos(branchBuildingId)
                .enqueue(callback);
    }

    @Override
    public void getPaymentMethods(final DefaultCallback.MultipleCache<CreditCard> callback) {
        // The local CreditCard table is emptied on the calling thread before the request is even
        // enqueued. So getCreditCard returns null until cards are stored again, and keeps doing so
        // if the request fails.
        Delete.table(CreditCard.class);

        // Needs an AccessToken; without one, getCurrentUserId throws after the table has already
        // been cleared.
        Server
                .getInstance()
                .getApi()
                .getPaymentMethods(getCurrentUserId())
                .enqueue(callback);
    }

    @Override
    public void removePaymentMethods(String paymentMethodId, DefaultCallback.SingleCache<CreditCard> callback) {
        Server
                .getInstance()
                .getApi()
                .deletePaymentMethods(paymentMethodId)
                .enqueue(callback);
    }

    @Override
    public CreditCard getCreditCard(String suscriptionId) {

        // Only a card of this subscription whose removed flag is false counts. The first such row
        // is returned, or null if there is none.
        return SQLite
                .select()
                .from(CreditCard.class)
                .where(CreditCard_Table
                        .suscriptionId
                        .eq(suscriptionId))
                .and(CreditCard_Table
                        .removed
                        .eq(false))
                .querySingle();
    }

    /**
     * Inbox message lookups. Extending DataManagerImpl gives this class every inherited helper,
     * and its single instance lives in the inboxMessageRepository field.
     */
    private static class InboxMessageRepositoryImpl extends DataManagerImpl implements InboxMessageRepository {

        @Override
        public void getInboxMessage(String inboxMessageId, Boolean forceApiCall,
                                    final DefaultCallback.SingleCache<InboxMessage> callback) {
            InboxMessage inboxMessage = SQLite
                    .select()
                    .from(InboxMessage.class)
                    .where(InboxMessage_Table
                            .id
                            .eq(inboxMessageId))
                    .querySingle();

            // A saved message is used unless forceApiCall is true, and a null flag throws on
            // unboxing.
            if (!forceApiCall && inboxMessage != null) {
                callback.onData(inboxMessage);

            } else {
                Server
                        .getInstance()
                        .getApi()
                        .getInboxMessageById(inboxMessageId)
                        .enqueue(callback);
            }
        }

        @Override
        public InboxMessage getInboxMessage(String inboxMessageId, Boolean forceApiCall) {

            InboxMessage inboxMessage = SQLite
                    .select()
                    .from(InboxMessage.class)
                    .where(InboxMessage_Table
                            .id
                            .eq(inboxMessageId))
                    .querySingle();

            // Blocking: an IOException is printed and returns null, an error reply also gives
            // null, and the fetched message is not saved here.
            if (forceApiCall || inboxMessage == null) {
                try {

                    inboxMessage = Server
                            .getInstance()
                            .getApi()
                            .getInboxMessageById(inboxMessageId)
                            .execute()
                            .body();

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            return inboxMessage;
        }

        @Override
        public void getUserInboxMessages(Integer forcePage,
                                         DefaultCallback.MultiplePaginationCache<InboxMessage> callback) {

            Server
                    .getInstance()
                    .getApi()
                    .getUserInboxMessages(forcePage)
                    .enqueue(callback);
        }

        @Override
        public void getPinnedInboxMessages(Integer forcePage,
                                           DefaultCallback.MultiplePaginationCache<InboxMessage> callback) {

            Server
                    .getInstance()
                    .getApi()
                    .getPinnedInboxMessages(forcePage)
                    .enqueue(callback);
        }

        @Override
        public void setInboxMessageStarred(String inboxMessageId,
                                           DefaultCallback.SingleCache<InboxMessage> callback) {

            // Only the server request is made; no local InboxMessage row is changed by this
            // method.
            Server
                    .getInstance()
                    .getApi()
                    .setInboxMessageStarred(inboxMessageId)
                    .enqueue(callback);
        }

        @Override
        public void setInboxMessageRead(String inboxMessageId,
                                        DefaultCallback.SingleCache<InboxMessage> callback) {

            Server
                    .getInstance()
                    .getApi()
                    .setInboxMessageRead(inboxMessageId)
                    .enqueue(callback);
        }
    }

    /**
     * Activity group lookups: one cache-first lookup by id and two list requests that always go to
     * the API.
     */
    private static class ActivityGroupRepositoryImpl extends DataManagerImpl implements ActivityGroupRepository {

        @Override
        public void get(String activityGroupId, Boolean forceApiCall,
                        final DefaultCallback.SingleCache<ActivityGroup> callback) {
            ActivityGroup activityGroup = SQLite
                    .select()
                    .from(ActivityGroup.class)
                    .where(ActivityGroup_Table
                            .id
                            .eq(activityGroupId))
                    .querySingle();

            // As in the other repositories, a forced or missing row leads to getActivityGroupById
            // with the same callback.
            if (!forceApiCall && activityGroup != null) {
                callback.onData(activityGroup);

            } else {
                Server
                        .getInstance()
                        .getApi()
                        .getActivityGroupById(activityGroupId)
                        .enqueue(callback);
            }
        }

        @Override
        public void getByBranchBuilding(String branchBuildingId,
                                        DefaultCallback.MultipleCache<ActivityGroup> callback) {

            Server
                    .getInstance()
                    .getApi()
                    .getActivityGroupsByBranchBuildingId(branchBuildingId)
                    .enqueue(callback);
        }

        @Override
        public void getByActivityGroup(String activityGroupId,
                                       DefaultCallback.MultipleCache<ActivityGroup> callback) {

            Server
                    .getInstance()
                    .getApi()
                    .getActivityGroupsByActivityGroupId(activityGroupId)
                    .enqueue(callback);
        }
    }

    /**
     * Activity lookups. getAsync blocks: it runs execute() on the calling thread, so it must run
     * off the main thread.
     */
    private static class ActivityRepositoryImpl extends DataManagerImpl implements ActivityRepository {

        @Override
        public void get(String activityId, Boolean forceApiCall,
                        final DefaultCallback.SingleCache<Activity> callback) {
            Activity activity = SQLite
                    .select()
                    .from(Activity.class)
                    .where(Activity_Table
                            .id
                            .eq(activityId))
                    .querySingle();

            if (!forceApiCall && activity != null) {
                callback.onData(activity);
            } else {
                Server
                        .getInstance()
                        .getApi()
                        .getActivityById(activityId)
                        .enqueue(callback);
            }
        }

        @Override
        public Activity getAsync(String activityId, Boolean forceApiCall) {
            Activity activity = SQLite
                    .select()
                    .from(Activity.class)
                    .where(Activity_Table
                            .id
                            .eq(activityId))
                    .querySingle();

            // An IOException gives null, and an error reply also gives null through body(). The
            // fetched activity is not saved here.
            if (forceApiCall || activity == null) {
                try {
                    activity = Server
                            .getInstance()
                            .getApi()
                            .getActivityById(activityId)
                            .execute()
                            .body();
                } catch (IOException e) {

                    e.printStackTrace();
                    return null;
                }
            }

            return activity;
        }

        @Override
        public void getByBranchBuilding(String branchBuildingId,
                                        DefaultCallback.MultipleCache<Activity> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getActivitiesByBranchBuildingId(branchBuildingId)
                    .enqueue(callback);
        }

        @Override
        public void getByActivityGroup(String activityGroupId,
                                       DefaultCallback.MultipleCache<Activity> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getActivitiesByActivityGroupId(activityGroupId)
                    .enqueue(callback);
        }
    }

    /**
     * Admission lookups, plus local queries that check the saved Ticket rows of an admission and
     * its linked admissions.
     */
    private static class AdmissionRepositoryImpl extends DataManagerImpl implements AdmissionRepository {

        @Override
        public void getAdmission(String admissionId,
                                 Boolean forceApiCall,
                                 final DefaultCallback.SingleCache<Admission> callback) {
            Admission admission = SQLite
                    .select()
                    .from(Admission.class)
                    .where(Admission_Table
                            .id
                            .eq(admissionId))
                    .querySingle();

            if (!forceApiCall && admission != null) {
                callback.onData(admission);

            } else {
                // The second argument is JSON text that Gson builds from the three names:
                // ["professional","activity","current_user_tickets"].
                Server
                        .getInstance()
                        .getApi()
                        .getAdmissionById(admissionId,
                                gson.toJson(new String[]{
                                        "professional",
                                        "activity",
                                        "current_user_tickets"
                                }))
                        .enqueue(callback);
            }
        }

        @Override
        public Admission updateAdmission(String admissionId) {
            Admission admission;
            try {
                admission = Server
                        .getInstance()
                        .getApi()
                        .getAdmissionById(admissionId, null)
                        .execute()
                        .body();
            } catch (ClassCastException | NullPointerException | IOException e) {
                // Always goes to the API, with a null second argument, unlike getAdmission.
                // ClassCastException, NullPointerException and IOException all end as null, so a
                // null result does not tell a network failure from a bad reply.
                admission = null;
            }

            return admission;
        }

        @Override
        public void getActivityAdmissions(String activityId, String dateYmd,
                                          DefaultCallback.MultipleCache<Admission> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getActivityAdmissions(activityId, dateYmd, null, null)
                    .enqueue(callback);
        }

        @Override
        public void getActivityAdmissionsWithProfessional(String activityId, String dateYmd,
                                                          DefaultCallback.MultipleCache<Admission> callback) {
            // Here the professional relation is passed as a String array, not as the Gson JSON
            // text that getAdmission sends.
            Server
                    .getInstance()
                    .getApi()
                    .getActivityAdmissions(activityId, dateYmd, null, new String[]{"professional"})
                    .enqueue(callback);
        }

        @Override
        public void addTicket(String admissionId,
                              Boolean force,
                              Boolean enableAutoPurchase,
                              @Nullable String comment,
                              DefaultCallback.MultipleCache<Ticket> callback) {

            // A null force is sent as false, while enableAutoPurchase and comment are forwarded
            // even when null.
            Boolean forceValue = force == null ? false : force;

            Server
                    .getInstance()
                    .getApi()
                    .addAdmissionTicket(admissionId, comment, enableAutoPurchase, forceValue)
                    .enqueue(callback);
        }

        @Override
        public Boolean hasValidTickets(Admission admission) {
            // Matches tickets on the admission itself, on its linked admission, or on any id in
            // its full linked-admissions cache, then keeps only tickets that are neither at the
            // queue nor canceled. Only local rows are read, so tickets that have not been saved
            // are not seen.
            return SQLite
                    .selectCountOf()
                    .from(Ticket.class)
                    .where(OperatorGroup
                            .clause()
                            .or(Ticket_Table.admissionId.is(admission.getId()))
                            .or(Ticket_Table.admissionId.eq(String.valueOf(admission.getLinkedAdmissionId())))
                            .or(Ticket_Table.admissionId.in(admission.getFullLinkedAdmissionsIdsCache())))
                    .and(Ticket_Table.atQueue.is(false))
                    .and(Ticket_Table.canceled.is(false)).hasData();
        }

        @Override
        public Boolean hasAtQueueTickets(Admission admission) {
            // Same three-way admission match as hasValidTickets, but with atQueue set to true, so
            // it looks at live tickets waiting in the queue instead of those outside it.
            return SQLite
                    .selectCountOf()
                    .from(Ticket.class)
                    .where(OperatorGroup
                            .clause()
                            .or(Ticket_Table.admissionId.is(admission.getId()))
                            .or(Ticket_Table.admissionId.eq(String.valueOf(admission.getLinkedAdmissionId())))
                            .or(Ticket_Table.admissionId.in(admission.getFullLinkedAdmissionsIdsCache())))
                    .and(Ticket_Table.atQueue.is(true))
                    .and(Ticket_Table.canceled.is(false)).hasData();
        }
    }

    /**
     * Ticket lookups: cache-first and blocking single reads, local list queries, and API calls for
     * pages and ticket state changes.
     */
    private static class TicketRepositoryImpl extends DataManagerImpl implements TicketRepository {

        @Override
        public void get(String ticketId, Boolean forceApiCall,
                        final DefaultCallback.SingleCache<Ticket> callback) {
            Ticket ticket = SQLite
                    .select()
                    .from(Ticket.class)
                    .where(Ticket_Table
                            .id
                            .eq(ticketId))
                    .querySingle();

            if (!forceApiCall && ticket != null) {
                callback.onData(ticket);
            } else {
                Server
                        .getInstance()
                        .getApi()
                        .getTicketById(ticketId)
                        .enqueue(callback);
            }
        }

        @Override
        public Ticket getAsync(String ticketId, Boolean forceApiCall) throws IOException {
            Ticket ticket = SQLite
                    .select()
                    .from(Ticket.class)
                    .where(Ticket_Table
                            .id
                            .eq(ticketId))
                    .querySingle();

            if (forceApiCall || ticket == null) {
                // Unlike ActivityRepositoryImpl.getAsync, this lets an IOException reach the
                // caller. An error reply gives null.
                ticket = Server
                        .getInstance()
                        .getApi()
                        .getTicketById(ticketId)
                        .execute()
                        .body();
            }

            return ticket;
        }

        @Override
        public void getByActivity(String activityId,
                                  String from,
                                  String to,
                                  DefaultCallback.MultipleCache<Ticket> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getActivityTickets(activityId, from, to)
                    .enqueue(callback);
        }

        @Override
        public List<Ticket> getByActivity(String activityId) {
            // Local only, and canceled tickets are left out. clearActivityTickets removes the same
            // activity's rows from this table.
            return SQLite
                    .select()
                    .from(Ticket.class)
                    .where(Ticket_Table.activityId.eq(activityId))
                    .and(Ticket_Table.canceled.is(false))
                    .queryList();
        }

        @Override
        public List<Ticket> getByAdmissions(Admission admission) {
            // Same admission match as hasValidTickets, with no filter on queue or canceled state,
            // so canceled tickets are included.
            return SQLite
                    .select()
                    .from(Ticket.class)
                    .where(OperatorGroup
                            .clause()
                            .or(Ticket_Table.admissionId.is(admission.getId()))
                            .or(Ticket_Table.admissionId.eq(String.valueOf(admission.getLinkedAdmissionId())))
                            .or(Ticket_Table.admissionId.in(admission.getFullLinkedAdmissionsIdsCache())))
                    .queryList();
        }

        @Override
        public Ticket getCurrentByAdmission(Admission admission) {
            // Ascending order on canceled puts tickets stored as false ahead of canceled ones. So
            // querySingle returns a live ticket when one exists, and a canceled one only
            // otherwise.
            return SQLite
                    .select()
                    .from(Ticket.class)
                    .where(OperatorGroup
                            .clause()
                            .or(Ticket_Table.admissionId.is(admission.getId()))
                            .or(Ticket_Table.admissionId.eq(String.valueOf(admission.getLinkedAdmissionId())))
                            .or(Ticket_Table.admissionId.in(admission.getFullLinkedAdmissionsIdsCache())))
                    .orderBy(Ticket_Table.canceled, true)
                    .querySingle();
        }

        @Override
        public void getPending(Integer forcePage,
                               DefaultCallback.MultiplePaginationCache<Ticket> callback) {
            // Needs a current subscription, as getHistory below does; without one the dereference
            // throws before the request.
            Server
                    .getInstance()
                    .getApi()
                    .getPendingTickets(getCurrentSuscription().getId(), forcePage)
                    .enqueue(callback);
        }

        @Override
        public void getHistory(Integer forcePage,
                               DefaultCallback.MultiplePaginationCache<Ticket> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getHistoryTickets(getCurrentSuscription().getId(), forcePage)
                    .enqueue(callback);
        }

        @Override
        public void setConfirmed(String ticketId,
                                 DefaultCallback.SingleCache<Ticket> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .setTicketConfirmed(ticketId)
                    .enqueue(callback);
        }

        /**
         * Confirms a ticket that is at the queue.
         *
         * @param force sent as false when null.
         */
        @Override
        public void setConfirmedFromQueue(String ticketId, Boolean force,
                                          DefaultCallback.MultipleCache<Ticket> callback) {

            Boolean forceValue = force == null ? false : force;

            Server
                    .getInstance()
                    .getApi()
                    .setTicketConfirmedFromQueue(ticketId, forceValue)
                    .enqueue(callback);
        }

        /**
         * Get some useful information about the current ticket status.
         */
        @Override
        public void getPredestroy(String ticketId,
                                  DefaultCallback.SingleCache<TicketPredestroyResponse> callback) {
            Server
                    .getInstance()
                    .getApi()
                    .getTicketPredestroy(ticketId)
                    .enqueue(callback);
        }

        @Override
        public void remove(String ticketId, DefaultCallback.SingleCache<Ticket> callback) {
            // Only the server removes the ticket. The local Ticket row stays until something else
            // deletes it, such as clearActivityTickets.
            Server
                    .getInstance()
                    .getApi()
                    .removeTicketById(ticketId)
                    .enqueue(callback);
        }
    }

    /**
     * Feature switches and app configuration, derived from Timp.isTimp() and from the saved
     * Center, Suscription and AppConfig rows.
     */
    private static class SettingsRepositoryImpl extends DataManagerImpl implements SettingsRepository {

        @Override
        public boolean isTimp() {
            return Timp.isTimp();
        }

        @Override
        public boolean isMultiBranchBuilding() {
            try {
                // Counts the subscriptions saved for the current user: two or more gives true, and
                // one or none gives false.
                return SQLite
                        .selectCountOf()
                        .from(Suscription.class)
                        .where(Suscription_Table.userId.eq(getCurrentUserId()))
                        .count() > 1L;
            } catch (NullPointerException e) {
                // A missing AccessToken makes getCurrentUserId throw, and that case counts as a
                // single building.
                return false;
            }
        }

        @Override
        public boolean isMultiCenter() {
            // True whenever isTimp() is true. Otherwise it is true unless exactly one center is
            // saved, so an empty Center table also counts as multi-center.
            return isTimp() || SQLite
                    .selectCountOf()
                    .from(Center.class)
                    .count() != 1;
        }

        @Override
        public AppConfig loadAppConfig() throws IOException, NullPointerException {
            // Blocking. An error reply leaves config null, and save() then throws the declared
            // NullPointerException.
            AppConfig config = Server
                    .getInstance()
                    .getApi()
                    .getAppConfig()
                    .execute()
                    .body();

            config.save();

            return config;
        }

        @Override
        public AppConfigLayer getAppConfigLayer() {
            // Returns the first AppConfig row or null. checkMinVersion needs a non-null row, which
            // loadAppConfig provides by saving the config.
            return SQLite.select()
                    .from(AppConfig.class)
                    .querySingle();
        }

        @Override
        public boolean isRegisterModuleEnable() {
            // False whenever isTimp() is true; otherwise true when at least one saved center has
            // moduleSignup set.
            return !isTimp() && SQLite
                    .selectCountOf()
                    .from(Center.class)
                    .where(Center_Table.moduleSignup.eq(true))
                    .count() > 0;
        }

        @Override
        public boolean isInboxModuleEnable() {
            // The precedence is the reverse of isRegisterModuleEnable: true whenever isTimp() is
            // true, and otherwise true when any saved center has moduleInboxMessages set.
            return isTimp() || SQLite
                    .selectCountOf()
                    .from(Center.class)
                    .where(Center_Table.moduleInboxMessages.eq(true))
                    .count() > 0;
        }

        @Override
        public void isVoucherModuleEnable(final OnRetrieveBooleanCallback callback) {
            getCurrentCenter(new DefaultCallback.SingleCache<Center>() {
                @Override
                public void onData(Center object) {
                    // The center comes from the table when it is cached, and from
                    // getDeprecatedCenter otherwise.
                    callback.onBooleanRetrieved(object.isAppsShowMyTokensButton());
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    // getCurrentCenter calls this with null when no center is selected, so the
                    // module is reported as off.
                    callback.onBooleanRetrieved(false);
                }
            });
        }

        @Override
        public void checkMinVersion() throws Exceptions.MinVersionRequired {

            // A negative comparison result means the running version is below the configured
            // minimum. getAppConfigLayer must return a row, or this line throws
            // NullPointerException instead of the declared exception.
            if (ValidatorUtil.versionCompare(Timp.getAppVersion(),
                    getAppConfigLayer().getMinVersionRequired()) < 0) {

                throw new Exceptions.MinVersionRequired(Timp.getAppVersion());
            }
        }
    }
}
