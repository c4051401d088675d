/*
 * Runs the login screen: it sets up the form, validates input, and performs password, magic-link
 * or deep-link login through the data manager, reporting results back to the view. Password and
 * deep-link logins both end in onFinishLogin, which loads the user, updates the device, fetches
 * subscriptions and selects the branch building of the first subscription. From there a
 * UserAuthenticationEvent is posted at once, or, when terms of service are unsigned, the token is
 * parked in tempAccessToken until a TOS accept or reject event arrives on the event bus. Analytics
 * events are logged for the screen and for each login action.
 */
package com.beldavik.view.section.login;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.data.model.User;
import com.beldavik.model.event.UserAuthenticationEvent;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.ValidatorUtil;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPresenter extends BasePresenter<LoginFragmentView> {
    // Switch between magic link or password if true and false respectively
    private Boolean isMagicLinkSelected;
    /**
     * These three come from a deep link; login by link happens only when all three are non-null,
     * and accessTokenId takes part only in that check.
     */
    private final String userId;
    private final String accessTokenId;
    private final String accessTokenSerial;
    /**
     * Passed along unchanged in every UserAuthenticationEvent this presenter posts.
     */
    private final ScreenSwitchEvent screenSwitchEvent;

    /**
     * Set only when terms of service are unsigned, and read by showNext when the acceptance event
     * arrives; until then it is null.
     */
    private AccessToken tempAccessToken;

    public LoginPresenter(Context context, ScreenSwitchEvent screenSwitchEvent, String userId, String accessTokenId, String accessTokenSerial) {
        super(context);
        // Starts in password mode, matching the form that setupUI shows.
        isMagicLinkSelected = false;

        this.userId = userId;
        this.accessTokenId = accessTokenId;
        this.accessTokenSerial = accessTokenSerial;
        this.screenSwitchEvent = screenSwitchEvent;
        // Logs one analytics event for each presenter created.
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "login");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
    }

    /**
     * Does nothing if no view is attached; otherwise it shows the configured logo and resets the
     * screen to the password form.
     */
    private void setupUI(AppConfigLayer appConfigLayer) {
        if (getView() != null) {
            getView().setLoginIcon(appConfigLayer.getNavigationLogoUrl());
            getView().showPassLoginForm();
        }
    }

    /**
     * Sets up the UI and the register button before attempting deep-link login, which either
     * starts login from the link values or hands off to smart lock.
     */
    @Override
    public void setupData() {
        setupUI(dataManager.getSettingsRepository().getAppConfigLayer());
        setupRegisterButton();
        doLoginByDeepLinking();
    }

    private void setupRegisterButton() {
        if (getView() != null) {
            // The sign-up entry is shown only when the register module is enabled in settings.
            getView().setRegisterButtonVisible(dataManager.getSettingsRepository().isRegisterModuleEnable());
        }
    }

    public void switchMode() {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "login_method_swap");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login_method_swap");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        // Toggles the mode: from the initial false, the first call shows the magic-link form and
        // the second returns to the password form.
        isMagicLinkSelected = !isMagicLinkSelected;
        if (isMagicLinkSelected) {
            getView().showMagicLinkForm();
        } else {
            getView().showPassLoginForm();
        }
    }

    public void doLogin(final String email, final String password) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "login_password");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login_password");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        // The email is attached to crash reports before validation, so even an invalid entry is
        // recorded.
        Crashlytics.setUserEmail(email);

        // Email is checked first; if both fields are invalid, only the email error is shown and no
        // request is sent.
        if (ValidatorUtil.isEmailInvalid(email)) {
            getView().setEmailError(getContext().getString(R.string.validator_email_invalid));
        } else if (ValidatorUtil.isPassInvalid(password)) {
            getView().setPasswordError(getContext().getString(R.string.validator_password_invalid_length));
        } else {
            showLoadingView();

            // On success the loading view stays up, because onFinishLogin keeps loading while it
            // fetches the user, subscriptions and branch building.
            dataManager.doLoginByPassword(email, password, new DefaultCallback.SingleCache<AccessToken>() {
                @Override
                public void onData(AccessToken data) {
                    if (getView() != null) {
                        // Credentials reach the view only after the server accepts them, and only
                        // while a view is still attached.
                        getView().storeCredentials(email, password);
                    }
                    onFinishLogin(data);
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    // Loading is hidden before the default error handling runs.
                    hideLoadingView();
                    super.onError(errorBody);
                }
            });
        }
    }

    public void doLogin(final String email) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "login_magic");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login_magic");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        Crashlytics.setUserEmail(email);

        if (ValidatorUtil.isEmailInvalid(email)) {
            getView().setEmailError(getContext().getString(R.string.validator_email_invalid));
        } else {
            showLoadingView();

            // The magic-link request only sends an email and returns no token, so this flow ends
            // with a snackbar instead of calling onFinishLogin.
            dataManager.doLoginByMagicLink(email, new DefaultCallback.SingleCache<Void>() {
                @Override
                public void onData(Void data) {
                    hideLoadingView();
                    showLongSnackbar(getContext().getString(R.string.info_message_email_magic_link_sent));
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    hideLoadingView();
                    super.onError(errorBody);
                }
            });
        }
    }

    private void doLoginByDeepLinking() {
        // All three link values must be present; if any one is missing, the view handles smart
        // lock instead.
        if (userId != null && accessTokenId != null && accessTokenSerial != null) {
            showLoadingView();

            // The token is built locally from the link values and saved before the user is fetched
            // with it; the resource type User and the id 1 are fixed.
            AccessToken accessToken = new AccessToken();

            Crashlytics.setUserIdentifier(userId);

            accessToken.setResourceId(userId);
            accessToken.setResourceType("User");
            accessToken.setSerial(accessTokenSerial);
            accessToken.setId("1");
            accessToken.save();

            onFinishLogin(accessToken);
        } else {
            if (getView() != null) {
                getView().manageSmartLock();
            }
        }
    }

    /**
     * Chains four calls, each started from the previous one's success callback: user, device
     * update, subscriptions, then branch building. Failures fall through to the callbacks' default
     * onError.
     */
    private void onFinishLogin(final AccessToken accessToken) {
        showLoadingView();
        dataManager.getUser(accessToken.getResourceId(), true, new DefaultCallback.SingleCache<User>() {
            @Override
            public void onData(User data) {
                Crashlytics.setUserName(data.getName());
                // The device update is started once the user has loaded, before subscriptions are
                // requested.
                dataManager.updateDevice(getContext());
                dataManager.getUserSuscriptions(accessToken.getResourceId(), new DefaultCallback.MultipleCache<Suscription>() {
                    @Override
                    public void onData(ArrayList<Suscription> data) {
                        if (data.isEmpty()) {
                            // If user does not have a suscripcion then clear user data and advertise him
                            dataManager.clearUserData();
                            showNoSuscriptionDialog(dataManager.getSettingsRepository().isRegisterModuleEnable());
                        } else {
                            // Only the first subscription in the returned list is used; with
                            // subscriptions A and B, A's branch building becomes the current one.
                            dataManager.getBranchBuilding(data.get(0).getBranchBuildingId(), false, new DefaultCallback.SingleCache<BranchBuilding>() {
                                @Override
                                public void onData(BranchBuilding branchBuilding) {
                                    dataManager.setCurrentBranchBuilding(branchBuilding);
                                    // The switch event is posted after the building is stored, so
                                    // a subscriber that reads the current building gets the new
                                    // one.
                                    EventBus.getDefault().post(new Events.BranchBuilding.Switch(branchBuilding));
                                    if (getView() != null) {
                                        getView().hideLoading();
                                    }

                                    // When terms are not yet signed, authentication is deferred:
                                    // the token is kept and a sign request is posted, and showNext
                                    // or finishApp continues once the user answers.
                                    if (!dataManager.checkTOS()) {
                                        tempAccessToken = accessToken;
                                        EventBus.getDefault().post(new Events.Tos.UserShouldSign());
                                    } else {
                                        EventBus.getDefault().post(new UserAuthenticationEvent(accessToken, screenSwitchEvent));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles acceptance of the terms by posting the token that onFinishLogin parked; it expects
     * that token to have been stored first.
     */
    @Subscribe
    public void showNext(Events.Tos.UserAccept event) {
        EventBus.getDefault().post(new UserAuthenticationEvent(tempAccessToken, screenSwitchEvent));
    }

    /**
     * On rejection the view closes the app, if a view is attached.
     */
    @Subscribe
    public void finishApp(Events.Tos.UserReject event) {
        if (getView() != null) {
            getView().finishApp();
        }
    }

    /**
     * Checks for an attached view because it is called from a network callback.
     */
    private void showNoSuscriptionDialog(boolean registerTrue) {
        if (getView() != null) {
            getView().showNoSuscriptionDialog(registerTrue);
        }
    }

    public void register() {
        // Navigation to registration goes through the presenter's event bus rather than a direct
        // view call.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.REGISTER).show(eventBus);
    }

    /**
     * No loading view is shown for this request; results appear only as snackbars.
     */
    public void onForgotPasswordClick(final String email) {
        if (ValidatorUtil.isEmailInvalid(email)) {
            getView().setEmailError(getContext().getString(R.string.validator_email_invalid));
        } else {
            dataManager.resetPassword(email, new DefaultCallback.SingleCache<Void>() {
                @Override
                public void onData(Void data) {
                    showLongSnackbar(getContext().getString(R.string.info_message_password_sent_reset));
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    // Codes 400 and 404 get their own messages, for email not sent and email not
                    // found respectively; any other code falls back to the default handling.
                    if (errorBody.getCode() == 400) {
                        showLongSnackbar(getContext().getString(R.string.info_message_email_not_sent));
                    } else if (errorBody.getCode() == 404) {
                        showLongSnackbar(getContext().getString(R.string.info_message_email_not_found));
                    } else {
                        super.onError(errorBody);
                    }
                }
            });
        }
    }
}
