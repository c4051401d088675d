/*
 * Loads an activity's admissions for one date, sorts them by ending time and hands them to the
 * list view together with a scroll index. A fetched list is kept as a cache that setupAdmissions
 * reuses. onRefresh and admission update events clear that cache, so the next pass fetches again.
 * The activity record is fetched alongside the admissions only to set the view's progress and
 * professional flags.
 */
package com.beldavik.view.section.admission_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.OnAdmissionUpdateEvent;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class AdmissionListPresenter extends BasePresenter<AdmissionListView> {

    private final String activityId;
    private final String admissionDate;

    private final Integer position;

    private ArrayList<AdmissionLayer> admissionDataSource;

    public AdmissionListPresenter(Context context, String activityId, String admissionDate, Integer position) {
        super(context);
        this.activityId = activityId;
        this.admissionDate = admissionDate;
        this.position = position;

        // Logs an item-list view event tagged with the admission category each time a presenter is
        // constructed.
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Admission");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);

    }


    @Override
    public void setupData() {
        setupAdmissions();
    }

    @Override
    public void onRefresh() {
        // Emptying the cache makes setupAdmissions skip its reuse branch and request fresh data.
        if (admissionDataSource != null)
            admissionDataSource.clear();
        setupAdmissions();
    }

    private void setupAdmissions() {
        showLoadingView();
        if (admissionDataSource != null && !admissionDataSource.isEmpty()) {
            setAdmissions(admissionDataSource);
            hideLoadingView();
        } else {
            // The two requests run independently, and the loading view is hidden only when the
            // admissions callback fires, whatever the activity request does.
            dataManager.getActivityRepository().get(activityId, false, new DefaultCallback.SingleCache<Activity>() {
                @Override
                public void onData(Activity object) {
                    if (getView() != null) {
                        getView().setShouldShowProgress(object.isShowTicketsCount());
                        getView().setShouldShowProfessional(object.isShowProfessionals());
                    }
                }
            });
            dataManager.getAdmissionRepository().getActivityAdmissionsWithProfessional(activityId, admissionDate, new DefaultCallback.MultipleCache<Admission>() {
                @Override
                public void onData(ArrayList<Admission> objects) {
                    setAdmissions(Admission.fromList(objects));
                    hideLoadingView();
                }
            });
        }
    }

    /**
     * Sorts the given list in place before storing it as the cache, so on the cached path the
     * cache itself is reordered.
     */
    private void setAdmissions(ArrayList<AdmissionLayer> admissionLayers) {
        // Order the elements by ending time.
        Collections.sort(admissionLayers, new Comparator<AdmissionLayer>() {
            @Override
            public int compare(AdmissionLayer admissionLayer, AdmissionLayer t1) {
                DateTime firstDateTime = new DateTime(admissionLayer.getEndingAt());
                DateTime secondDateTime = new DateTime(t1.getEndingAt());
                return firstDateTime.compareTo(secondDateTime);
            }
        });
        admissionDataSource = admissionLayers;
        // Because the list is sorted ascending, firstIndex ends as the last position whose ending
        // time has already passed. With endings at 9:00, 10:00 and 11:00 and the time now 10:30,
        // it is 1. It stays 0 when none has ended.
        int firstIndex = 0;
        for(int i=0; i<admissionDataSource.size(); i++){
            if(new DateTime(admissionDataSource.get(i).getEndingAt()).isBefore(DateTime.now()))
                firstIndex = i;
        }


        // A detached view receives nothing, but the sorted list is still cached for the next
        // setup.
        if (getView() != null) {
            if (!admissionDataSource.isEmpty()) {
                getView().hideEmptyView();
                getView().setRows(admissionDataSource, firstIndex);
            } else {
                getView().showEmptyView();
            }
        }
    }

    /**
     * Any admission update event triggers a full refresh, which drops the cache and refetches.
     */
    @Subscribe
    public void onAdmissionUpdate(OnAdmissionUpdateEvent event) {
        onRefresh();
    }
}
