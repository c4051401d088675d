/*
 * Declares the screen operations the main activity offers to its presenter: switching to each
 * section, opening detail and media screens, toggling the drawer and center button, and showing or
 * hiding user and branch header info. MainPresenter drives every call, mostly from its handler for
 * screen-switch events, so each section reachable through that handler has a method here. Several
 * methods take a TransitionHolder and a Boolean force or parent flag, which the presenter copies
 * from the event unchanged.
 */
package com.beldavik.view.section.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.view.section.BaseActivityView;
import com.beldavik.view.section.admission.AdmissionFragment;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public interface MainActivityView extends BaseActivityView {
    void relaunchApp();

    void removeLastFragment();

    void showSlideDetails(CenterStoryLayer layer, TransitionHolder transitionHolder);

    void showSlideDetails(FeedItemLayer.Service.ActivityGroup activityGroup, TransitionHolder transitionHolder);

    void showSlideDetails(ImageLayer layer);

    void showActivity(String id, TransitionHolder transitionHolder);

    void showActivityGroup(String id, String resourceType, TransitionHolder transitionHolder);

    void showVouchersList(Boolean parent);

    void showPaymentsFragment(Boolean parent);

    void showCenterItem(String id, TransitionHolder transitionHolder);

    void showCenterItemList(final boolean force, String categories, TransitionHolder transitionHolder, Boolean parent);

    void showCenterSwitcher(Boolean force);

    void showProfile(Boolean force, TransitionHolder transitionHolder);

    void showProfileInfo(TransitionHolder transitionHolder);

    void showProfilePassword(TransitionHolder transitionHolder);

    void showProfilePaymentMethod(TransitionHolder transitionHolder);

    void showProfileNotificationSettings(TransitionHolder transitionHolder);

    void showFeaturedAdmissions(@Nullable String lang, @Nullable String id);

    void showLeaderboard(String endpoint, TransitionHolder transitionHolder);

    void showLeaderboardList(TransitionHolder transitionHolder);

    void showLinkEmailSuggestion();

    /**
     * The tab index is chosen by the presenter: 0 for the upcoming-tickets switch and 1 for the
     * past-tickets switch.
     */
    void showMyTickets(boolean force, Integer tab, TransitionHolder transitionHolder, Boolean parent);

    void showAutoPurchases();

    void showInbox(String id, boolean force, Boolean parent);

    void showNotifications(Boolean parent);

    void showWebView(String endpoint, String id, String resourceType);

    void showAdmissionDetails(String id, AdmissionFragment.Action action, String ticketQueueId);

    void showLoggedInMenu();

    void showNotLoggedInMenu();

    void resetStack();

    void showWall();

    void showTutorial();

    /**
     * The presenter passes the launch intent's action string as id, together with the intent
     * extras, for the positive and negative notification actions.
     */
    void showNotifications(String id, Bundle extraLink);

    void showAutoTickets();

    void showTicketResult(String externalReference);

    void showCreditCardLink();

    void setDrawerEnable(boolean isEnabled);

    void setBranchBuildingName(String name);

    /**
     * The three strings come from path segments 2, 3 and 4 of a sessions/login_by_mail deep link,
     * in that order.
     */
    void showLogin(String email, String password, String tag);

    void showLogin(Boolean force, ScreenSwitchEvent next, TransitionHolder transitionHolder);

    void showRegister();

    void setUserInfo(UserLayer user);

    void hideUserInfo();

    /**
     * For the TOS switch, the presenter fills the second argument from the event bundle's
     * showActions flag and the third from the event's force flag.
     */
    void showSignTos(String branchBrandingId, Boolean showGeneralTos, Boolean showMercadoTos);

    void setCenterButtonEnable(boolean enabled);

    /**
     * The index selects which slide of the list opens first.
     */
    void showZoomableGallery(ArrayList<GallerySlide> gallery, Integer index, TransitionHolder transitionHolder);

    void showZoomableImage(String image);

    @Override
    void finishApp();

    void setHeaderImage(String image);
}
