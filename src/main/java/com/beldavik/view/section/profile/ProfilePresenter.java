/*
 * Supplies ProfileFragment with the current user and turns its clicks into navigation and logout.
 * User data comes from two dataManager lookups in setupData or from a user change event. Each
 * source stores the result in userLayer, then pushes name, email and avatar to the view when one
 * is attached. Navigation methods post a ScreenSwitchEvent for the chosen screen. Logout removes
 * the session through dataManager and then announces it on eventBus. Analytics events are logged
 * when the presenter is created and when logout is requested.
 */
package com.beldavik.view.section.profile;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.model.data.model.User;
import com.beldavik.model.event.UserAuthenticationEvent;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.transition.TransitionHolder;

import org.greenrobot.eventbus.Subscribe;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    private UserLayer userLayer;

    public ProfilePresenter(Context context) {
        super(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "profile");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "profile");
        // Logged once per presenter instance, at construction, not each time data is shown.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void setupData() {
        // With no user yet, two lookups run with different flags. Each result overwrites userLayer
        // and redraws, so the view may be filled twice and the later callback wins.
        if (userLayer == null) {
            dataManager.getCurrentUser(false, new DefaultCallback.SingleCache<User>() {
                @Override
                public void onData(User object) {
                    userLayer = object;
                    setUserData();
                }
            });
            dataManager.getCurrentUser(true, new DefaultCallback.SingleCache<User>() {
                @Override
                public void onData(User object) {
                    userLayer = object;
                    setUserData();
                }
            });
        } else {
            // A user is already held, so the view is refilled without asking dataManager again.
            setUserData();
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    @Subscribe
    public void onUserChange(Events.User.Change event) {
        // Replaces whatever setupData stored, so a change posted on the bus shows right away.
        userLayer = event.getUser();
        setUserData();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    private void setUserData() {
        // With no attached view nothing is drawn, but userLayer keeps the data and the next
        // setupData call shows it.
        if (getView() != null) {
            getView().setTitle(userLayer.getFullName());
            getView().setSubtitle(userLayer.getEmail());
            getView().setImage(userLayer.getThumbUrl(), userLayer.getFullName());
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    public void showProfileInformation(TransitionHolder transitionHolder) {
        // The transition holder travels with the event so the next screen can use it.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_INFO_DATA).setTransitionHolder(transitionHolder).show(eventBus);
    }

    public void showProfilePassword(TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_PASSWORD).setTransitionHolder(transitionHolder).show(eventBus);
    }

    public void showProfilePaymentMethod(TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_PAYMENT_METHOD).setTransitionHolder(transitionHolder).show(eventBus);
    }

    public void showProfileNotificationSettings(TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_NOTIFICATION_SETTINGS).setTransitionHolder(transitionHolder).show(eventBus);
    }

    public void showToS() {
        Bundle bundle = new Bundle();
        // showActions is false for the terms screen opened from here, and the screen is keyed by
        // the current branch building id.
        bundle.putBoolean("showActions", false);
        ScreenSwitchEvent
                .to(ScreenSwitchEvent.FragmentType.TOS)
                .setId(dataManager.getCurrentBranchBuildingId())
                .setForce(false)
                .setBundle(bundle)
                .setObject(null)
                .show();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    public void onDeleteSessionClick() {
        dataManager.removeSession(new DataManager.OnRetrieveBooleanCallback() {
            @Override
            public void onBooleanRetrieved(Boolean booleano) {
                // Both events are posted whatever boolean the removal reports.
                eventBus.post(new UserAuthenticationEvent());
                eventBus.post(new Events.User.Logut());
            }
        });

        // Logged at once, without waiting for removal. It reads userLayer, and logs no id if no user
        // has been loaded or received yet.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userLayer != null ? userLayer.getId() : null);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "profile_logout");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

}
