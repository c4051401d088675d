/*
 * Shows one activity group on a FeedServiceView and turns user actions into screen-switch events
 * posted on the event bus inherited from BasePresenter. setupData pushes the group's name,
 * description, header image, activity list and professional list into the view and then shows the
 * action button. It does this only when a view is attached and a group was given. The three
 * navigation methods build ScreenSwitchEvents for the zoomable image, a single activity or the
 * whole group, and the two that read the group return silently when it is null.
 */
package com.beldavik.view.section.feed.service;

import android.content.Context;
import android.support.annotation.Nullable;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.transition.TransitionHolder;

public class FeedServicePresenter extends BasePresenter<FeedServiceView> {
    /**
     * Null means there is no group, and then bind, onShowZoomableImage and onShowActivityGroup do
     * nothing.
     */
    @Nullable
    private final FeedItemLayer.Service.ActivityGroup activityGroup;

    public FeedServicePresenter(Context context, @Nullable FeedItemLayer.Service.ActivityGroup activityGroup) {
        super(context);
        this.activityGroup = activityGroup;
    }

    @Override
    public void setupData() {
        bind(activityGroup);
    }

    private void bind(FeedItemLayer.Service.ActivityGroup activityGroup) {
        // Both checks guard every setter, so calling setupData before a view is attached, or
        // without a group, leaves the view untouched and the action button hidden or as it was.
        if (getView() != null && activityGroup != null) {
            getView().setTitle(activityGroup.getName());
            getView().setDescription(activityGroup.getDescription());
            getView().setHeaderImage(activityGroup.getImageUrl());
            getView().setServiceList(activityGroup.getActivities());
            getView().setProfessionalList(activityGroup.getProfessionals());
            getView().showActionButton();
        }
    }

    /**
     * Reads the field without a null check; its only caller, onShowZoomableImage, has already
     * returned when the group is null.
     */
    private String getImage() {
        return activityGroup.getImageUrl();
    }

    public void onShowZoomableImage() {
        if (activityGroup == null) {
            return;
        }
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ZOOMABLE_IMAGE)
                .setId(getImage())
                .show(eventBus);
    }

    /**
     * Needs no group, so it runs even when activityGroup is null; the id comes from the caller.
     */
    public void onShowActivity(String activityId, TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ACTIVITY)
                .setId(activityId)
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    public void onShowActivityGroup(TransitionHolder transitionHolder) {
        if (activityGroup == null) {
            return;
        }
        // The group id is sent together with the resource type "ActivityGroup" and the caller's
        // transition views.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ACTIVITY_GROUP)
                .setId(activityGroup.getGroupId())
                .setResourceType("ActivityGroup")
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }
}
