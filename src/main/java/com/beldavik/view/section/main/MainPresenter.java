/*
 * Coordinates the main activity's startup and navigation. Setup applies the app config to the
 * header, then either continues to user setup or posts a sign-terms event; accepting the terms
 * re-enters that setup through the bus. User setup fills the drawer menu and user header, opens a
 * deep link, home, or a notification screen, and checks email verification last. Afterwards, most
 * navigation arrives as ScreenSwitchEvent posts that onFragmentChange maps to a view call. Screens
 * that need a signed-in user are sent to login with the original event attached, and
 * onUserAuthentication reposts that event after sign-in. Menu clicks log a select-content
 * analytics event before posting their switch.
 */
package com.beldavik.view.section.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.events.FragmentBackEvent;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.model.data.model.User;
import com.beldavik.model.event.UserAuthenticationEvent;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.helper.DrawerManager;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.section.admission.AdmissionFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<MainActivityView> {
    /**
     * Raw deep-link URI from the launch; null is tolerated because checkDeepLinking swallows the
     * parse failure.
     */
    private final String deepLink;
    /**
     * Launch intent action, compared with the notification action strings in
     * checkNotificationLinking.
     */
    private final String action;
    private final Bundle extras;
    /**
     * Set only by an email-verification deep link, so the unverified-email prompt is not shown
     * while that verification is still in flight.
     */
    private boolean skipEmailVerification = false;

    public MainPresenter(Context context, String deepLink, String action, Bundle extras) {
        super(context);
        this.deepLink = deepLink;
        this.action = action;
        this.extras = extras;
    }

    @Override
    public void setupData() {
        // The header logo and color are applied before the TOS check, so they show even while the
        // terms screen is up.
        setupUI(dataManager.getSettingsRepository().getAppConfigLayer());

        // When terms are already accepted, setupUser is called directly with a null event;
        // otherwise the posted event leads to the TOS screen, and the UserAccept event later
        // re-enters setupUser.
        if (dataManager.checkTOS()) {
            setupUser(null);
        } else {
            EventBus.getDefault().post(new Events.Tos.UserShouldSign());
        }
    }

    @Subscribe
    public void setupUser(Events.Tos.UserAccept event) {
        // The order matters: setLaunchView runs the deep-link check, which may set
        // skipEmailVerification, before setupEmailValidation reads that flag.
        setupSuscription();
        setLaunchView();
        setupEmailValidation();
    }

    /**
     * Rejecting the terms opens the center switcher without forcing it.
     */
    @Subscribe
    public void finishApp(Events.Tos.UserReject event) {
        if (getView() != null) {
            getView().showCenterSwitcher(false);
        }
    }

    /**
     * Assumes the config layer is non-null; a missing view skips the header update entirely.
     */
    private void setupUI(AppConfigLayer appConfig) {
        if (getView() != null) {
            getView().setHeaderImage(appConfig.getNavigationLogoUrl());
            getView().setTask(appConfig.getColor());
        }
    }

    private void setupEmailValidation() {
        // The verification result arrives through a callback, so the prompt may appear after the
        // launch screen is already showing.
        if (dataManager.isUserAuthenticated() && !skipEmailVerification) {
            dataManager.isUserEmailVerified(new DataManager.OnRetrieveBooleanCallback() {
                @Override
                public void onBooleanRetrieved(Boolean isVerified) {
                    // An unverified email posts an EMAIL_VALIDATION switch, which onFragmentChange
                    // turns into the link-email suggestion.
                    if (!isVerified) {
                        ScreenSwitchEvent
                                .to(ScreenSwitchEvent.FragmentType.EMAIL_VALIDATION)
                                .show(eventBus);
                    }
                }
            });
        }
    }

    private void setLaunchView() {
        if (getView() != null) {
            // Home is shown only when no login deep link was opened; the email-verification link
            // returns false, so home still appears under it.
            if (!checkDeepLinking()){
                showHome();
            }

            // Runs after the home or deep-link screen, so a notification screen opened here goes
            // on top of it; its boolean result is not used.
            checkNotificationLinking();
        }
    }

    /**
     * The plain notification action opens the notifications list as a non-parent screen; the
     * positive and negative actions pass the action and extras on. Any other action, or a null
     * one, returns false.
     */
    private boolean checkNotificationLinking() {
        if (getView() != null) {
            if (action != null) {
                if (action.equals(getContext().getString(R.string.action_notification))) {
                    getView().showNotifications(false);
                    return true;
                } else if (action.equals(getContext().getString(R.string.action_notification_positive)) ||
                        action.equals(getContext().getString(R.string.action_notification_negative))) {
                    getView().showNotifications(action, extras);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only for a login-by-mail link. Example: a path /sessions/login_by_mail/a/b/c
     * gives segments [sessions, login_by_mail, a, b, c], so showLogin receives a, b and c.
     */
    private boolean checkDeepLinking() {
        boolean result = false;

        try {
            // A null deepLink makes the parse throw NullPointerException, and a short path makes
            // get throw IndexOutOfBoundsException; both are caught below, leaving result false.
            List<String> uriPathSegments = Uri.parse(deepLink).getPathSegments();
            // getView() is not null-checked here because the only caller has already checked it.
            if (uriPathSegments.get(0).equals("sessions") && (uriPathSegments.get(1).equals("login_by_mail"))) {
                getView().showLogin(uriPathSegments.get(2), uriPathSegments.get(3), uriPathSegments.get(4));
                result = true;
            } else if (uriPathSegments.get(0).equals("users") && (uriPathSegments.get(2).equals("verify_my_email"))) {
                // Set before the request is sent, so setupEmailValidation, which runs after this,
                // skips the verification check.
                skipEmailVerification = true;
                dataManager.validateEmail(uriPathSegments.get(3), new DefaultCallback.SingleCache<User>() {
                    @Override
                    public void onData(User object) {
                        showLongSnackbar(getContext().getString(R.string.info_message_email_validated));
                    }
                });
            }
        } catch (NullPointerException | IndexOutOfBoundsException | ClassCastException e) {
            // Ignore
        }

        // A login link that matched its first two segments but has fewer than five segments throws
        // before result is set, so home is shown instead.
        return result;
    }

    /**
     * A signed-out user gets the guest menu right away; a signed-in user gets the logged-in menu
     * only once the user fetch calls back.
     */
    private void setupSuscription() {
        if (getView() != null) {
            if (!dataManager.isUserAuthenticated()) {
                getView().showNotLoggedInMenu();
                getView().hideUserInfo();
            } else {
                dataManager.getCurrentUser(false, new DefaultCallback.SingleCache<User>() {
                    @Override
                    public void onData(User object) {
                        // The view is checked again because the fetch can complete after the view
                        // is gone.
                        if (getView() != null) {
                            getView().showLoggedInMenu();
                            getView().setUserInfo(object);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onUserChange(Events.User.Change event) {
        // Replaces the header user info directly; unlike most handlers here, this one does not
        // check for a view first.
        getView().setUserInfo(event.getUser());
    }

    /**
     * A branch switch also reruns the menu and user setup, which a plain branch load does not.
     */
    @Subscribe
    public void onBranchBuildingSwitch(Events.BranchBuilding.Switch event) {
        setupBranchBuiliding(event.getBranchBuilding());
        setupSuscription();
    }

    /**
     * Same handler name as above; EventBus routes by the parameter type, so this overload handles
     * only Load events.
     */
    @Subscribe
    public void onBranchBuildingSwitch(Events.BranchBuilding.Load event) {
        setupBranchBuiliding(event.getBranchBuilding());
    }

    /**
     * A null branch leaves the current name and center-button state unchanged.
     */
    private void setupBranchBuiliding(BranchBuildingLayer branchBuilding) {
        if (getView() != null && branchBuilding != null) {
            getView().setBranchBuildingName(branchBuilding.getName());
            getView().setCenterButtonEnable(true);
        }
    }

    /**
     * After sign-in, the menu is rebuilt, the wall is shown and the drawer is enabled, then any
     * screen that was deferred behind login is posted so it opens over the wall.
     */
    @Subscribe
    public void onUserAuthentication(UserAuthenticationEvent event) {
        setupSuscription();
        if (getView() != null) {
            getView().showWall();
            getView().setDrawerEnable(true);

            if (event.getNextScreenSwitchEvent() != null) {
                EventBus.getDefault().post(event.getNextScreenSwitchEvent());
            }
        }
    }

    @Subscribe
    public void onLogout(Events.User.Logut event) {
        if (getView() != null) {
            getView().relaunchApp();
        }
    }

    /**
     * Each menu handler puts the same string in item_id and content_type and logs it as a
     * SELECT_CONTENT event before navigating.
     */
    public void onCenterSwitchClick() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_center_switch");
        bundle.putString("content_type", "navigation_center_switch");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        ScreenSwitchEvent
                .to(ScreenSwitchEvent.FragmentType.CENTER_SWITCH)
                .setForce(false)
                .show(eventBus);
    }

    public void onMenuItemHome() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_wall");
        bundle.putString("content_type", "navigation_wall");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            // Home is routed through the bus rather than calling showHome directly, so it goes
            // through onFragmentChange, which re-enables the drawer first.
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.HOME).show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    public void onMenuItemInbox() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_inbox");
        bundle.putString("content_type", "navigation_inbox");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.INBOX)
                    .setParent(true)
                    .setForce(false)
                    .show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    public void onMenuItemNotification() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_notifications");
        bundle.putString("content_type", "navigation_notifications");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.NOTIFICATIONS)
                    .setParent(true)
                    .show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    public void onMenuItemTickets() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_tickets");
        bundle.putString("content_type", "navigation_tickets");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            // The tickets menu opens the upcoming tab, forced, as a parent screen.
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_LIST_NEXT)
                    .setParent(true)
                    .setForce(true)
                    .show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    /**
     * Vouchers and purchases skip the analytics log that the other menu items write.
     */
    public void onMenuItemVouchers() {
        if (getView() != null) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.VOUCHER_LIST)
                    .setParent(true).show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    public void onMenuItemPurchase() {
        if (getView() != null) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PURCHASE_LIST)
                    .setParent(true).show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    public void onMenuItemLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_login");
        bundle.putString("content_type", "navigation_login");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LOGIN).show(eventBus);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    /**
     * Left empty, so the presenter does nothing on back presses; fragment pops come through
     * onFragmentBack instead.
     */
    @Override
    public void onBackButtonClick() {

    }

    public void onUserClick() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "navigation_profile");
        bundle.putString("content_type", "navigation_profile");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getView() != null) {
            // Calls the view directly with force and no transition, so the switch handler's drawer
            // re-enable is skipped.
            getView().showProfile(true, null);
            ((DrawerManager) getView()).closeDrawer();
        }
    }

    @Subscribe
    public void onFragmentBack(FragmentBackEvent event) {
        if (getView() != null) {
            getView().removeLastFragment();
        }
    }

    /**
     * The showActions flag read by the TOS case in onFragmentChange is supplied here. That case
     * reads the bundle without a null check, so any TOS event needs one. Server's interceptor posts
     * the event from an OkHttp thread, so it is handled on the main thread, where screens switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserShouldSignTos(Events.Tos.UserShouldSign event) {
        if (getView() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showActions", true);
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TOS)
                    .setId(dataManager.getCurrentBranchBuildingId())
                    .setForce(true)
                    .setBundle(bundle).show(eventBus);
        }
    }

    /**
     * Clears the back stack first so home becomes the root. A signed-out user sees the tutorial,
     * whose finish event then leads to login or the wall.
     */
    private void showHome() {
        if (getView() != null) {
            getView().resetStack();
            ((DrawerManager) getView()).closeDrawer();

            if (!dataManager.isUserAuthenticated()) {
                ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TUTORIAL).show(eventBus);
            } else {
                getView().setDrawerEnable(true);
                getView().showWall();
            }
        }
    }

    @Subscribe
    public void onShowZoomableGallery(ScreenSwitchEvent.ZoomableGallery event) {
        if (getView() != null) {
            getView().showZoomableGallery(event.getGallery(), event.getIndex(), event.getTransitionHolder());
        }
    }

    @Subscribe
    public void onShowZoomableImage(ScreenSwitchEvent.ZoomableImage event) {
        if (getView() != null) {
            getView().showZoomableImage(event.getImage());
        }
    }

    @Subscribe
    public void onTutorialFinish(Events.TutorialFinish event) {
        // Only when isTimp is set and no user is signed in is login forced after the tutorial;
        // otherwise the wall opens with the drawer enabled.
        if (dataManager.getSettingsRepository().isTimp() && !dataManager.isUserAuthenticated()) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LOGIN)
                    .setForce(true)
                    .show(eventBus);
        } else {
            getView().setDrawerEnable(true);
            getView().showWall();
        }
    }

    /**
     * Maps each switch type to a view call. The drawer is enabled first, and only the LOGIN,
     * REGISTER and TUTORIAL cases turn it off again; types with no case leave just that drawer
     * change.
     */
    @Subscribe
    public void onFragmentChange(ScreenSwitchEvent event) {
        if (getView() != null) {
            getView().setDrawerEnable(true);

            switch (event.getType()) {
                case HOME:
                    showHome();
                    break;
                case CENTER_ITEM_LIST:
                    getView().showCenterItemList(event.getForce(), event.getId(), event.getTransitionHolder(), event.isParent());
                    break;
                case FEED_WALL_DETAILS:
                    // The three detail cases cast event.getObject() to the layer type their switch
                    // type implies, so the posted object must match that type or the cast throws.
                    getView().showSlideDetails((CenterStoryLayer) event.getObject(), event.getTransitionHolder());
                    break;
                case FEED_GALLERY_DETAILS:
                    getView().showSlideDetails((ImageLayer) event.getObject());
                    break;
                case FEED_SERVICE_DETAILS:
                    getView().showSlideDetails((FeedItemLayer.Service.ActivityGroup) event.getObject(), event.getTransitionHolder());
                    break;
                case LOGIN:
                    getView().setDrawerEnable(false);
                    getView().showLogin(event.getForce(), event.getNext(), event.getTransitionHolder());
                    break;
                case REGISTER:
                    getView().setDrawerEnable(false);
                    getView().showRegister();
                    break;
                case EMAIL_VALIDATION:
                    getView().showLinkEmailSuggestion();
                    break;
                case ACTIVITY_GROUP:
                    // A signed-out user is sent to login with this event attached as next;
                    // onUserAuthentication reposts it after sign-in, so the activity group opens
                    // then.
                    if (dataManager.isUserAuthenticated()) {
                        getView().showActivityGroup(event.getId(), event.getResourceType(), event.getTransitionHolder());
                    } else {
                        ScreenSwitchEvent
                                .to(ScreenSwitchEvent.FragmentType.LOGIN)
                                .setNext(event)
                                .show(eventBus);
                    }
                    break;
                // Profile, like most cases, passes the event's force flag and transition through
                // unchanged.
                case PROFILE:
                    getView().showProfile(event.getForce(), event.getTransitionHolder());
                    break;
                case PROFILE_INFO_DATA:
                    getView().showProfileInfo(event.getTransitionHolder());
                    break;
                case PROFILE_PASSWORD:
                    getView().showProfilePassword(event.getTransitionHolder());
                    break;
                case PROFILE_PAYMENT_METHOD:
                    getView().showProfilePaymentMethod(event.getTransitionHolder());
                    break;
                case PROFILE_NOTIFICATION_SETTINGS:
                    getView().showProfileNotificationSettings(event.getTransitionHolder());
                    break;
                case ACTIVITY:
                    // Same deferral as ACTIVITY_GROUP: login first, then this event is replayed.
                    if (dataManager.isUserAuthenticated()) {
                        getView().showActivity(event.getId(), event.getTransitionHolder());
                    } else {
                        ScreenSwitchEvent
                                .to(ScreenSwitchEvent.FragmentType.LOGIN)
                                .setNext(event)
                                .show(eventBus);
                    }
                    break;
                case VOUCHER_LIST:
                    getView().showVouchersList(event.isParent());
                    break;
                case PURCHASE_LIST:
                    getView().showPaymentsFragment(event.isParent());
                    break;
                case AUTO_PURCHASES:
                    getView().showAutoPurchases();
                    break;
                case CENTER_SWITCH:
                    getView().showCenterSwitcher(event.getForce());
                    break;
                case INBOX:
                    getView().showInbox(event.getId(), event.getForce(), event.isParent());
                    break;
                case NOTIFICATIONS:
                    getView().showNotifications(event.isParent());
                    break;
                case CREDIT_CARD_LINK:
                    getView().showCreditCardLink();
                    break;
                case AUTO_TICKETS:
                    getView().showAutoTickets();
                    break;
                case FEATURED_SESSIONS:
                    // The event's string object is passed as the language and its id as the
                    // admission id.
                    getView().showFeaturedAdmissions(event.getStringObject(), event.getId());
                    break;
                case TUTORIAL:
                    getView().setDrawerEnable(false);
                    getView().showTutorial();
                    break;
                case ADMISSION_DETAILS:
                    // The admission cases differ only in action and queue id: plain details pass
                    // NONE with no queue, a ticket passes NONE with its string object, a new
                    // ticket passes BOOK, and confirmation passes BOOK_FROM_QUEUE with the string
                    // object.
                    getView().showAdmissionDetails(event.getId(), AdmissionFragment.Action.NONE, null);
                    break;
                case TICKET_DETAILS:
                    getView().showAdmissionDetails(event.getId(), AdmissionFragment.Action.NONE, event.getStringObject());
                    break;
                case ADMISSION_DETAILS_NEW_TICKET:
                    getView().showAdmissionDetails(event.getId(), AdmissionFragment.Action.BOOK, null);
                    break;
                case TICKET_RESULT:
                    getView().showTicketResult(event.getId());
                    break;
                case ADMISSION_DETAILS_CONFIRM_TICKET:
                    getView().showAdmissionDetails(event.getId(), AdmissionFragment.Action.BOOK_FROM_QUEUE, event.getStringObject());
                    break;
                case TICKET_LIST_NEXT:
                    // Tab 0 is upcoming tickets; the past-tickets case below passes 1.
                    getView().showMyTickets(event.getForce(), 0, event.getTransitionHolder(), event.isParent());
                    break;
                case TICKET_LIST_PAST:
                    getView().showMyTickets(event.getForce(), 1, event.getTransitionHolder(), event.isParent());
                    break;
                case CENTER_ITEM:
                    // The center item is shown without the event's transition holder.
                    getView().showCenterItem(event.getId(), null);
                    break;
                case WEB_VIEW:
                    // The id is passed as the endpoint and the string object as the id.
                    getView().showWebView(event.getId(), event.getStringObject(), event.getResourceType());
                    break;
                case TOS:
                    // Reads showActions from the event bundle; a TOS event posted without a bundle
                    // would throw here.
                    getView().showSignTos(event.getId(), event.getBundle().getBoolean("showActions"), event.getForce());
                    break;
                case LEADERBOARD:
                    getView().showLeaderboard(event.getId(), event.getTransitionHolder());
                    break;
                case LEADERBOARD_LIST:
                    getView().showLeaderboardList(event.getTransitionHolder());
                    break;
            }
        }
    }


}
