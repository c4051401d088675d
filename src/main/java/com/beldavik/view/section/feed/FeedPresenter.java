/*
 * Drives the feed screen: setupData asks dataManager for the current branch building, center, feed
 * items and user, and each callback pushes its result into the attached FeedView after checking
 * getView() for null, since a result may arrive when no view is attached. The allLoaded flag stops
 * repeated setupData calls from requesting the feed list again until onRefresh clears the view and
 * resets it. User authentication and user-change events from the event bus rerun the button setup
 * and a full refresh. Clicks reported through FeedAdapter.OnFeedClick mostly become
 * ScreenSwitchEvent posts on eventBus, while contact clicks are handed to the view.
 */
package com.beldavik.view.section.feed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.model.User;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.model.event.UserAuthenticationEvent;
import com.beldavik.model.manager.SharedPreferencesManager;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;

public class FeedPresenter extends BasePresenter<FeedView> implements FeedAdapter.OnFeedClick {

    /**
     * Set true only when the feed callback delivers data and reset to false only in onRefresh;
     * while it is false, each setupData call shows the loading view and requests the feed.
     */
    boolean allLoaded = false;

    public FeedPresenter(Context context) {
        super(context);
        Bundle bundle = new Bundle();
        // Logged once per presenter instance, at construction, not on each refresh.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "CenterStory");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    /**
     * Custom colors reach ThemeRepository only when isModuleCustom is non-null and true; in every
     * other case both colors are set to null, so a building without a custom module does not keep
     * colors set by an earlier one. The null test comes first because unboxing a null Boolean
     * would throw.
     */
    private void setupBranchBuilding(BranchBuildingLayer branchBuildingLayer) {
        if (getView() != null) {
            if (branchBuildingLayer.isModuleCustom() != null && branchBuildingLayer.isModuleCustom()) {
                ThemeRepository.getInstance().setBranchBuildingPrimaryColor(branchBuildingLayer.getPrimaryColor());
                ThemeRepository.getInstance().setBranchBuildingAccentColor(branchBuildingLayer.getAccentColor());
            } else {
                ThemeRepository.getInstance().setBranchBuildingPrimaryColor(null);
                ThemeRepository.getInstance().setBranchBuildingAccentColor(null);
            }
            getView().setToolbarTitle(branchBuildingLayer.getName());
            getView().setToolbarImage(branchBuildingLayer.getImageUrl());
            getView().setToolbarLogo(branchBuildingLayer.getLogo());

            // Runs only while a view is attached, because it is inside the same null check as the
            // toolbar updates.
            checkTimeZone(branchBuildingLayer);
        }
    }

    /**
     * Shows the reminder when the device's default time-zone ID differs from the building's time
     * zone; for example "Europe/Prague" against "Europe/London" shows it, and a null building time
     * zone also shows it because equals(null) is false.
     */
    private void checkTimeZone(BranchBuildingLayer branchBuildingLayer) {
        if (TimeZone.getDefault().getID() != null && !TimeZone.getDefault().getID().equals(branchBuildingLayer.getTimeZone())) {
            if(getView() != null)
                getView().showLongSnackbar(R.string.info_message_timezone_remember);
        }
    }

    /**
     * Also refreshes the switch button, so its visibility is recomputed each time a center
     * arrives.
     */
    private void setupCenter(Center center) {
        if (getView() != null) {
            getView().setBookingButtonEnable(center.isAppsShowBookButton());
            setupSwitchButton();
        }
    }

    @Override
    public void setupData() {

        dataManager.getCurrentBranchBuilding(true, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding object) {
                setupBranchBuilding(object);
                // Besides updating this screen, the loaded building is posted so that other bus
                // subscribers can react to it.
                eventBus.post(new Events.BranchBuilding.Load(object));
            }
        });

        dataManager.getCurrentCenter(new DefaultCallback.SingleCache<Center>() {
            @Override
            public void onData(Center object) {
                setupCenter(object);
            }
        });
        // The feed list is requested only when it has not been loaded yet; the building, center
        // and user lookups above and below run on every call.
        if (!allLoaded) {
            showLoadingView();
            dataManager.getBranchBuildingFeed(new DefaultCallback.MultipleCache<FeedItem>() {
                @Override
                public void onData(ArrayList<FeedItem> object) {
                    // The flag is set before the view check, so a result that arrives with no view
                    // attached still counts as loaded, and hideLoadingView is called whether or
                    // not a view is attached.
                    allLoaded = true;
                    if (getView() != null)
                    getView().setData(FeedItemLayer.fromList(object));
                    hideLoadingView();
                }
            });
        }

        // Runs on every setupData call, independent of allLoaded.
        setupButtons();
    }

    /**
     * Login state changed: buttons are set up right away, and the refresh then runs setupData,
     * which calls setupButtons a second time.
     */
    @Subscribe
    public void onUserAuthentication(UserAuthenticationEvent event) {
        setupButtons();
        onRefresh();
    }

    @Subscribe
    public void onUserChange(Events.User.Change event) {
        setupButtons();
        onRefresh();
    }

    /**
     * A null user puts the view in guest mode; otherwise the logged-in mode gets the user, and the
     * new-booking tooltip is shown only when the stored flag for NEW_BOOKING returns true, after
     * which setTooltip is called for that same key.
     */
    private void setupButtons() {
        dataManager.getCurrentUser(false, new DefaultCallback.SingleCache<User>() {
            @Override
            public void onData(User object) {
                if (getView() != null) {
                    if (object == null) {
                        getView().setGuestMode();
                    } else {
                        getView().setLogedMode(object);
                        if (SharedPreferencesManager.getInstance().getTooltip(SharedPreferencesManager.Tooltip.NEW_BOOKING)) {
                            getView().showTooltipNewBooking();
                            SharedPreferencesManager.getInstance().setTooltip(SharedPreferencesManager.Tooltip.NEW_BOOKING);
                        }
                    }
                }
            }
        });
    }

    /**
     * Order matters: the view is emptied first, and allLoaded is reset before setupData so that
     * setupData requests the feed again instead of skipping it.
     */
    @Override
    public void onRefresh() {
        clearFeed();
        allLoaded = false;
        setupData();
    }

    private void clearFeed() {
        if (getView() != null) {
            getView().clearData();
        }
    }

    /**
     * Logs a select-content event with "main_book" as item and content type, then opens the
     * activity group screen for the current branch building id with resource type
     * "BranchBuilding".
     */
    public void newBooking(TransitionHolder transitionHolder) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "main_book");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "main_book");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ACTIVITY_GROUP)
                .setId(dataManager.getCurrentBranchBuildingId())
                .setResourceType("BranchBuilding")
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    /**
     * Opens the same ticket list as onShowTickets, but with no transition.
     */
    @Override
    public void onShowMoreTickets() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_LIST_NEXT).show(eventBus);
    }

    @Override
    public void onShowVoucher() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.VOUCHER_LIST).show(eventBus);
    }

    @Override
    public void onShowTickets(TransitionHolder transitionHolder) {
        ScreenSwitchEvent
                .to(ScreenSwitchEvent.FragmentType.TICKET_LIST_NEXT)
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    @Override
    public void onShowNotifications() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.NOTIFICATIONS).show(eventBus);
    }

    @Override
    public void onShowTicket(TicketLayer ticketLayer) {
        // The admission id goes in as the id and the ticket's own id as the string object.
        ScreenSwitchEvent
                .to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS)
                .setId(ticketLayer.getAdmissionId())
                .setStringObject(ticketLayer.getId())
                .show(eventBus);
    }

    @Override
    public void onShowWallEntry(CenterStoryLayer centerStoryLayer, TransitionHolder transitionHolder) {
        ScreenSwitchEvent
                .to(ScreenSwitchEvent.FragmentType.FEED_WALL_DETAILS)
                .setObject(centerStoryLayer)
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    @Override
    public void onShowGalleryEntry(ArrayList<GallerySlide> slides, int position, TransitionHolder transitionHolder) {
        // Opens the zoomable gallery on the given slides starting at index position.
        new ScreenSwitchEvent.ZoomableGallery(slides, position)
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    @Override
    public void onContactMapClick(Double latitude, Double longitude) {
        // Contact clicks are handed to the view to start the map, phone, email or web action; with
        // no view attached the click is dropped.
        if (getView() != null) {
            getView().sendToAddress(latitude, longitude);
        }
    }

    @Override
    public void onContactPhoneClick(String phone) {
        if (getView() != null) {
            getView().sendToPhone(phone);
        }
    }

    @Override
    public void onContactEmailClick(String email) {
        if (getView() != null) {
            getView().sendToEmail(email);
        }
    }

    @Override
    public void onContactWebsiteClick(String website) {
        if (getView() != null) {
            getView().sendToWeb(website);
        }
    }

    @Override
    public void onServiceClick(FeedItemLayer.Service.ActivityGroup data, TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.FEED_SERVICE_DETAILS)
                .setObject(data)
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    @Override
    public void onLoginButtonClick(TransitionHolder transitionHolder) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "main_login");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "main_login");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LOGIN)
                .setTransitionHolder(transitionHolder).show(eventBus);
    }

    @Override
    public void onCustomClick(FeedItem.CustomHolder data, TransitionHolder transitionHolder) {
        // The URL is passed as the id and the title as the string object; no transition is set on
        // this event.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
                .setId(data.getUrl())
                .setStringObject(data.getTitle())
                .show(eventBus);
    }

    @Override
    public void onShowProfile(TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE)
                .setTransitionHolder(transitionHolder).show(eventBus);
    }

    @Override
    public void onShowStore(TransitionHolder transitionHolder) {
        // Unlike the other switches here, this one sets setParent(true) and setForce(false) on the
        // event.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CENTER_ITEM_LIST)
                .setParent(true)
                .setForce(false)
                .setTransitionHolder(transitionHolder).show(eventBus);
    }

    @Override
    public void onShowCenterItem(TransitionHolder transitionHolder, CenterItem centerItemLayer) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CENTER_ITEM)
                .setId(centerItemLayer.getId())
                .setTransitionHolder(transitionHolder).show(eventBus);
    }

    public void onSwithButtonClick() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CENTER_SWITCH).show(eventBus);
    }

    /**
     * Visible unless the settings report isTimp() as true and the user is not authenticated:
     * isTimp false gives true whatever the login state, and isTimp true gives true only for a
     * logged-in user.
     */
    public void setupSwitchButton() {
        if (getView() != null) {
            boolean visible = !dataManager.getSettingsRepository().isTimp() || dataManager.isUserAuthenticated();
            getView().setSwitchButtonEnable(visible);
        }
    }
}
