/*
 * Presents a paged list of activities for a branch building, optionally narrowed to one activity
 * group, and keeps only activities with available days. setupData creates a PaginationHelper once,
 * with this presenter as its callback, and asks it for the first page; onLoadMoreData then fetches
 * the requested page, gives the helper the paging totals and passes the filtered list to the view.
 * A refresh clears the view before resetting the helper, and a ticket update event triggers the
 * same refresh. Analytics events are logged at construction and on each admission click.
 */
package com.beldavik.view.section.schedule;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SchedulePresenter extends BasePresenter<ScheduleView> implements PaginationHelper.OnPaginationCallback {
    private final String branchBuildingId;
    private final String activityGroupId;
    /**
     * Null until setupData first runs, so onRefresh and onLoadMoreActivities need setupData to
     * have run before them.
     */
    private PaginationHelper paginationHelper;

    public SchedulePresenter(Context context, String branchBuildingId, String activityGroupId) {
        super(context);
        this.branchBuildingId = branchBuildingId;
        this.activityGroupId = activityGroupId;
        // A non-null building id logs the "group" variant and a null one logs the "all" variant;
        // the list-view event below is logged in both cases.
        if (branchBuildingId != null) {
            Bundle bundleAnalytics = new Bundle();
            bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "next_session_group");
            bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "next_session_group");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        }else{
            Bundle bundleAnalytics = new Bundle();
            bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "next_session_all");
            bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "next_session_all");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        }
        Bundle bundleAnalytics2 = new Bundle();
        bundleAnalytics2.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AutoTicket");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics2);
    }

    @Override
    public void onRefresh() {
        // The view is emptied first so that no rows from before the refresh remain once reloading
        // starts; a detached view is skipped.
        if(getView() != null) {
            getView().clearAll();
        }
        paginationHelper.onRefresh();
    }

    @Override
    protected void setupData() {
        // The null check creates the helper and requests the first page only once, even if
        // setupData runs again, while the header lookup below runs on every call.
        if(paginationHelper == null) {
            paginationHelper = new PaginationHelper(this, this);
            paginationHelper.onLoadMore();
        }
        dataManager.getCurrentBranchBuilding(false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(BranchBuilding object) {
                if(getView() != null){
                    // The header shows the current building's name, and only while a view is
                    // attached.
                    getView().setHeaderText(object.getName());
                }
            }
        });
    }

    @Override
    public void onLoadMoreData(int page) {
        // A null group id queries all featured activities for the building; otherwise the query is
        // restricted to that group. Both callbacks handle the result the same way.
        if (activityGroupId == null) {
            dataManager.getFeaturedActivity(branchBuildingId, page, new DefaultCallback.MultiplePaginationCache<Activity>() {
                @Override
                public void onData(ArrayList<Activity> arrayList, Integer currentPage, Integer totalResults, Integer totalPages) {
                    // The helper gets the server's page counters before the rows are rendered.
                    paginationHelper.update(currentPage, totalResults, totalPages);
                    setActivities(arrayList);
                }
            });
        } else {
            dataManager.getFeaturedActivitiesByGroup(branchBuildingId, activityGroupId, page, new DefaultCallback.MultiplePaginationCache<Activity>() {
                @Override
                public void onData(ArrayList<Activity> arrayList, Integer currentPage, Integer totalResults, Integer totalPages) {
                    paginationHelper.update(currentPage, totalResults, totalPages);
                    setActivities(arrayList);
                }
            });
        }
    }

    /**
     * Activities are wrapped as ActivityLayer and filtered lazily, then copied into the ArrayList
     * the view expects; for example, 5 activities of which 2 have no available days yield 3 shown.
     * With no view attached, the page is dropped.
     */
    private void setActivities(ArrayList<Activity> arrayList) {
        if (getView() != null) {
            Iterable<ActivityLayer> filtered = Iterables.filter(Activity.fromList(arrayList), new Predicate<ActivityLayer>() {
                @Override
                public boolean apply(ActivityLayer input) {
                    return input.hasAvailableDays();
                }
            });

            getView().showActivities(Lists.newArrayList(filtered));
        }
    }

    /**
     * Delegates to the helper, which calls back into onLoadMoreData with the page to fetch.
     */
    public void onLoadMoreActivities() {
        paginationHelper.onLoadMore();
    }

    public void onAdmissionClick(AdmissionLayer admissionLayer) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "next_session_admission_details");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "next_session_admission_details");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        // The admission's phantom id is posted with the screen switch on the event bus, so the
        // details screen opens for that admission.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ADMISSION_DETAILS).setId(admissionLayer.getPhantomId()).show(eventBus);
    }

    @Subscribe
    public void onTicketRemoved(Events.TicketEvents.Updated event) {
        hideLoadingView();
        onRefresh();
    }
}
