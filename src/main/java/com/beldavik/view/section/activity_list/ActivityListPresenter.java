/*
 * Loads the three lists shown by ActivityListView for a branch building or an activity group,
 * tracks when each has arrived and drives the view's titles, block visibility, loading and empty
 * state. setupData sets titles, fetches the header name and starts the three loads. onRefresh
 * first clears lists, flags and view, then starts the same loads. Each callback stores its data
 * and sets its flag, then rechecks loading and empty state. The loading view is hidden only when
 * all three flags are set, and the empty view is shown only when, in addition, all three lists are
 * empty.
 */
package com.beldavik.view.section.activity_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.ActivityGroupLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.helper.BaseRowModelTransformer;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class ActivityListPresenter extends BasePresenter<ActivityListView> {

    /**
     * These lists hold what was delivered so far. They decide the empty state and whether a block
     * is re-shown when a load-more call finds its data already loaded.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    private final ArrayList<Activity> recentActivities = new ArrayList<>();
    private final ArrayList<ActivityGroupLayer> activityGroups = new ArrayList<>();
    private final String resourceId;
    private final String resourceType;
    /**
     * Each flag becomes true on its list's first response, or for the recent list when the type is
     * not BranchBuilding. While true, the matching load-more method re-shows its block instead of
     * fetching again.
     */
    private boolean groupAllLoaded = false;
    private boolean activityAllLoaded = false;
    private boolean recentAllLoaded = false;
    /**
     * Only the items are used; the page and count arguments are ignored, and just page 1 is ever
     * requested.
     */
    private DefaultCallback.MultiplePaginationCache<Activity> recentActivityCallback =
            new DefaultCallback.MultiplePaginationCache<Activity>() {
        @Override
        public void onData(ArrayList<Activity> items, Integer currentPage, Integer totalCount, Integer totalPages) {
            setRecentActivitiesBlock(items);
            hideLoadingView();
            setupEmptyView();
        }
    };
    private DefaultCallback.MultipleCache<Activity> activityCallback =
            new DefaultCallback.MultipleCache<Activity>() {
        @Override
        public void onData(ArrayList<Activity> data) {
            // The block setter runs first so its flag is set before hideLoadingView and
            // setupEmptyView read it.
            setOrphanActivitiesBlock(data);
            hideLoadingView();
            setupEmptyView();
        }
    };
    private DefaultCallback.MultipleCache<ActivityGroup> activityGroupCallback =
            new DefaultCallback.MultipleCache<ActivityGroup>() {
        @Override
        public void onData(ArrayList<ActivityGroup> data) {
            // Groups are converted to their layer form before being stored and shown.
            setActivityGroupsBlock(ActivityGroup.layerList(data));
            hideLoadingView();
            setupEmptyView();
        }
    };

    public ActivityListPresenter(Context context, String resourceId, String resourceType) {
        super(context);
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ActivityGroup");
        // An analytics list-view event is logged with category "ActivityGroup" every time a
        // presenter is constructed, whatever the resource type.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
    }

    @Override
    public void onRefresh() {
        // Clearing must come first: with the flags still true, the three loaders would only
        // re-show old blocks instead of fetching.
        clearLists();
        onRecentActivityLoadMore();
        onGroupLoadMore();
        onActivityLoadMore();
    }

    private void clearLists() {
        activities.clear();
        activityGroups.clear();
        recentActivities.clear();
        groupAllLoaded = false;
        activityAllLoaded = false;
        recentAllLoaded = false;
        // Lists and flags are reset even with no view attached; only the view updates are skipped.
        if (getView() != null) {
            getView().clearAll();
            getView().hideActivitiesGroupBlock();
            getView().hideOrphanActivitiesBlock();
            getView().hideRecentActivitiesBlock();
            getView().hideScheduleBlock();
        }
    }

    @Override
    public void setupData() {
        setupContext();
        getView().setActivitiesGroupTitle(Timp.getContext().getString(R.string.groups_header_group));
        getView().setRecentActivitiesTitle(Timp.getContext().getString(R.string.generic_recents));
        // "ActivityGroup" gets the activities header; any other type gets the orphan-activities
        // header.
        if (resourceType.equals("ActivityGroup")) {
            getView().setOrphanActivitiesTitle(Timp.getContext().getString(R.string.groups_header_activities));
        } else {
            getView().setOrphanActivitiesTitle(Timp.getContext().getString(R.string.groups_header_orphan_activities));
        }
        dataManager.getCurrentBranchBuilding(false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding data) {
            }
        });
        onRecentActivityLoadMore();
        onGroupLoadMore();
        onActivityLoadMore();
    }

    private void setupContext() {
        // A type other than the two known ones leaves the title and schedule text unset.
        if (resourceType.equals("BranchBuilding")) {
            setupBranchBuilding();
        } else if (resourceType.equals("ActivityGroup")) {
            setupActivityGroup();
        }
    }

    private void setupBranchBuilding() {
        dataManager.getBranchBuilding(this.resourceId, false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding data) {
                if (getView() != null) {
                    setHeader(data.getName());
                }
            }
        });
    }

    private void setupActivityGroup() {
        dataManager.getActivityGroupRepository().get(this.resourceId, false, new DefaultCallback.SingleCache<ActivityGroup>() {
            @Override
            public void onData(ActivityGroup data) {
                if (getView() != null) {
                    setHeader(data.getTitle());
                }
            }
        });
    }

    private void setHeader(String title) {
        if (getView() != null) {
            getView().setTitle(title);
            // The schedule string resource takes the resource's name as its format argument.
            getView().setScheduleTitle(getContext().getString(R.string.groups_button_schedule, title));
        }
    }

    /**
     * Opens the activity group screen with the row's id and type, carrying the transition views
     * through the event bus.
     */
    public void onGroupClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ACTIVITY_GROUP)
                .setId(row.getId())
                .setResourceType(row.getResourceType())
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    public void onActivityClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ACTIVITY)
                .setId(row.getId())
                .setResourceType(row.getResourceType())
                .setTransitionHolder(transitionHolder)
                .show(eventBus);
    }

    private void onGroupLoadMore() {
        // Any type other than "BranchBuilding" is queried by activity group. After the first
        // response, a later call refetches nothing and only re-shows the block if groups were
        // loaded.
        if (!groupAllLoaded) {
            showLoadingView();
            if (resourceType.equals("BranchBuilding")) {
                dataManager.getActivityGroupRepository().getByBranchBuilding(resourceId, activityGroupCallback);
            } else {
                dataManager.getActivityGroupRepository().getByActivityGroup(resourceId, activityGroupCallback);
            }
        } else {
            if (!activityGroups.isEmpty() && getView() != null) {
                getView().showActivitiesGroupBlock();
                getView().showScheduleBlock();
            }
        }
    }

    private void onActivityLoadMore() {
        // Follows the same pattern as onGroupLoadMore, for activities without a group.
        if (!activityAllLoaded) {
            showLoadingView();
            if (resourceType.equals("BranchBuilding")) {
                dataManager.getActivityRepository().getByBranchBuilding(resourceId, activityCallback);
            } else {
                dataManager.getActivityRepository().getByActivityGroup(resourceId, activityCallback);
            }
        } else {
            if (!activities.isEmpty() && getView() != null) {
                getView().showOrphanActivitiesBlock();
                getView().showScheduleBlock();
            }
        }
    }

    // Recent activities are only loaded for branch buildings; otherwise the block counts as loaded.
    private void onRecentActivityLoadMore() {
        // For type "ActivityGroup" the else branch runs with an empty list, so recentAllLoaded
        // becomes true at once and the loading view then waits only on the other two loads.
        if (!recentAllLoaded && resourceType.equals("BranchBuilding")) {
            if (resourceType.equals("BranchBuilding")) {
                showLoadingView();
                dataManager.getFeaturedActivity(resourceId, 1, recentActivityCallback);
            }
        } else {
            if (!recentActivities.isEmpty() && getView() != null && resourceType.equals("BranchBuilding")) {
                getView().showRecentActivitiesBlock();
                getView().showScheduleBlock();
            } else {
                recentAllLoaded = true;
                hideLoadingView();
            }
        }
    }

    private void setActivityGroupsBlock(ArrayList<ActivityGroupLayer> data) {
        // The flag is set before the view check, so the load counts as complete even when the view
        // is detached.
        groupAllLoaded = true;
        activityGroups.addAll(data);
        if (getView() != null && data != null && !data.isEmpty()) {
            getView().showScheduleBlock();
            getView().showActivitiesGroupBlock();
            getView().setActivityGroups(data);
        }
    }

    private void setOrphanActivitiesBlock(ArrayList<Activity> data) {
        activityAllLoaded = true;
        activities.addAll(data);
        if (getView() != null && data != null && !data.isEmpty()) {
            getView().showScheduleBlock();
            getView().showOrphanActivitiesBlock();
            getView().setOrphanActivities(Activity.fromList(data));
        }
    }

    private void setRecentActivitiesBlock(ArrayList<Activity> data) {
        recentAllLoaded = true;
        // Only the first two recent activities are shown
        ArrayList<Activity> newData = new ArrayList<>(data.subList(0, Math.min(data.size(), 2)));
        // For example, 5 fetched items keep indexes 0 and 1, 1 item keeps just itself, and 0 items
        // leave the block hidden.
        recentActivities.addAll(newData);
        if (getView() != null && newData != null && !newData.isEmpty()) {
            getView().showScheduleBlock();
            getView().showRecentActivitiesBlock();
            getView().setRecentActivities(Activity.fromList(newData));
        }
    }

    @Override
    public void hideLoadingView() {
        // Called after each response; e.g. if groups arrive while activities are still pending,
        // the loading view stays up.
        if (groupAllLoaded && activityAllLoaded && recentAllLoaded) {
            super.hideLoadingView();
        }
    }

    public void setupEmptyView() {
        // The empty view is shown only once every list has answered and all three came back empty;
        // anything else hides it.
        if (groupAllLoaded && activityAllLoaded && recentAllLoaded &&
                activityGroups.isEmpty() && activities.isEmpty() && recentActivities.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    public void onShowNextSessionsButtonClick() {
        ScreenSwitchEvent switchEvent = ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.FEATURED_SESSIONS);
        // The current branch building's id is always passed. The group id is added only when
        // browsing an activity group.
        switchEvent.setStringObject(dataManager.getCurrentBranchBuilding().getId());
        if (resourceType.equals("ActivityGroup")) {
            switchEvent.setId(resourceId);
        }
        switchEvent.show(eventBus);
    }
}
