/*
 * Loads one activity, shows its title and days on the view, then flags each day that holds a
 * non-canceled ticket for it. setupData fetches the activity; its callback stores the days, pushes
 * them to the view and requests tickets spanning the first to last day. When they arrive, or a
 * ticket-update event comes in, the flags are recomputed, the list is pushed again and an
 * OnAdmissionUpdateEvent is posted. The click handlers log a Firebase select-content event and
 * post a screen switch.
 */
package com.beldavik.view.section.activity;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.events.OnAdmissionUpdateEvent;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class ActivityPresenter extends BasePresenter<ActivityView> {

    private final String activityId;
    /**
     * Null until the activity loads with a view attached; both ticket methods do nothing while it
     * is null.
     */
    private ArrayList<ActivityDaysTransformer> formatedDays;

    public ActivityPresenter(Context context, String activityId) {
        super(context);
        this.activityId = activityId;
    }

    @Override
    public void setupData() {
        dataManager.getActivityRepository().get(activityId, false, new DefaultCallback.SingleCache<Activity>() {
            @Override
            public void onData(Activity activity) {
                setActivityData(activity);
            }
        });
    }

    /**
     * With priority 1, EventBus delivers this before default-priority subscribers of the same
     * thread mode.
     */
    @Subscribe(priority = 1)
    public void onTicketUpdated(Events.TicketEvents.Updated event) {
        updateTicketIndicator();

        EventBus.getDefault().post(new OnAdmissionUpdateEvent());
    }

    private void setupTicketIndicator() {
        if (formatedDays != null && formatedDays.size() > 0) {
            dataManager.clearActivityTickets(activityId);
            // The size check above keeps get(0) and get(size - 1) valid; those two full dates
            // bound the request.
            dataManager.getTicketRepository().getByActivity(activityId,
                    formatedDays.get(0).getFullDate(),
                    formatedDays.get(formatedDays.size() - 1).getFullDate(),
                    new DefaultCallback.MultipleCache<Ticket>() {
                        @Override
                        public void onData(ArrayList<Ticket> tickets) {
                            updateTicketIndicator();

                            EventBus.getDefault().post(new OnAdmissionUpdateEvent());
                        }
                    });
        }
    }

    private void updateTicketIndicator() {
        if (getView() != null && formatedDays != null) {
            // Each day is reset, then set on the first non-canceled ticket whose start-of-day
            // instant equals the day's. For example, a day with only a canceled ticket stays
            // unflagged.
            for (ActivityDaysTransformer day : formatedDays) {
                day.setIndicatorEnabled(false);
                // The repository is queried again for every day.
                for (Ticket ticket : dataManager.getTicketRepository().getByActivity(activityId)) {
                    DateTime theDay = day.getDateTime().withTimeAtStartOfDay();
                    DateTime theTicket = new DateTime(ticket.getStartingAt()).withTimeAtStartOfDay();
                    if (theDay.isEqual(theTicket) && !ticket.isCanceled()) {
                        day.setIndicatorEnabled(true);
                        break;
                    }
                }
            }
            getView().setAllDays(formatedDays);
        }
    }

    private void setActivityData(Activity activity) {
        if (getView() != null) {
            getView().setTitle(activity.getTitle());
        }

        // Days are computed even without a view; setAvailableDays then drops them.
        setAvailableDays(activity.setupAvailableDays());
    }

    private void setAvailableDays(ArrayList<ActivityDaysTransformer> days) {
        if (getView() != null) {
            formatedDays = days;
            getView().setAllDays(formatedDays);
            setupTicketIndicator();
        }
    }

    public void onShowPurchaseListClick() {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_my_purchases");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity_my_purchases");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.VOUCHER_LIST).show(eventBus);
    }

    public void onItemClickListener(AdmissionLayer admissionLayer) {
        Bundle bundleAnalytics = new Bundle();
        // The phantom id is both the analytics item id and the id passed to the admission details
        // screen.
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, admissionLayer.getPhantomId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity_admission_details");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ADMISSION_DETAILS)
                .setId(admissionLayer.getPhantomId())
                .show(eventBus);
    }
}
