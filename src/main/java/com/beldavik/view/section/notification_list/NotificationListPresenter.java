/*
 * Drives a paged notification list: pages are requested through the pagination helper and data
 * manager, each page is converted and preloaded off the UI thread, then handed to the view on the
 * main thread, and the newest item is marked seen. It also replays a positive or negative button
 * action that arrived with a system notification's action string and bundle. Card quick actions
 * become analytics events plus a server call, a payment process or a screen-switch event. The
 * notifications field mirrors what the view shows, so refresh and remove-all work from its first
 * item.
 */
package com.beldavik.view.section.notification_list;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.model.Notification;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.manager.TimpProcess;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.PaginationHelper;
import com.beldavik.util.notification.NotificationUtils;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class NotificationListPresenter extends BasePresenter<NotificationListView>
        implements Notification.NotificationClick, PaginationHelper.OnPaginationCallback {

    /**
     * Kept so the in-app payment action can hand it to TimpProcess.
     */
    private Fragment fragment;
    /**
     * Read from the launching bundle. These stay null when the bundle lacks them or reading it
     * throws.
     */
    private String selectedNotificationId;
    private String selectedNotificationAction;
    private Integer selectedNotificationHash;

    /**
     * Raw items received since the last clear, in load order. Index 0 is the first item of the
     * first page, and its id is the reference sent for seen-all and hide-all.
     */
    private final ArrayList<Notification> notifications = new ArrayList<>();

    /**
     * Created lazily in setupData. onRefresh, onLoadMoreCallback and the page callbacks
     * dereference it, so they need setupData to have run first.
     */
    private PaginationHelper paginationHelper;


    /**
     * Action is assigned before the bundle is read, so after a caught NullPointerException the
     * action can be set while the id is null, and checkActions then does nothing.
     */
    public NotificationListPresenter(Fragment fragment, String action,  Bundle bundle) {
        super(fragment.getContext());
        this.fragment = fragment;
        try {
            this.selectedNotificationAction = action;
            this.selectedNotificationId = NotificationUtils.getNotificationId(bundle);
            this.selectedNotificationHash = NotificationUtils.getNotificationHash(bundle);
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void setupData() {
        // The null check makes setupData run once per presenter, so a repeat call neither reloads
        // page one nor replays the pending notification action.
        if (paginationHelper == null) {
            //Setup pagination
            paginationHelper = new PaginationHelper(this, this);
            paginationHelper.setLoadingEnabled(false);

            //Get first page
            paginationHelper.onLoadMore();

            //checks if there is any pending action
            checkActions();
        }
    }

    @Override
    public void onRefresh() {
        // The local list and the view are emptied before the helper restarts, so the reloaded
        // first page is appended to an empty list instead of after stale items.
        clearNotifications();
        paginationHelper.onRefresh();
    }

    private void clearNotifications() {
        notifications.clear();

        if (getView() != null) {
            getView().clearAll();
        }
    }

    private void checkActions() {
        // Runs only when the screen was opened with both a notification id and an action.
        if (selectedNotificationId != null && selectedNotificationAction != null) {
            if (getView() != null) {
                // Removes the matching entry from the system tray, keyed by the hash from the
                // bundle.
                getView().clearSystemNotification(selectedNotificationHash);
            }
            // Fetches the full notification by id, because the button handlers need the model, not
            // just the id.
            dataManager.getNotification(selectedNotificationId, new DefaultCallback.SingleCache<Notification>() {
                @Override
                public void onData(final Notification notification) {
                    performAction(notification);
                }

            });
        }
    }

    /**
     * Registers this presenter as the click callback, so the notification's button handlers route
     * back into the go-to and card-action methods here.
     */
    private void performAction(final Notification selectedNotification) {
        selectedNotification.setNotificationClickCallback(this);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // preloadSync blocks, so it runs on AsyncTask's background executor. The button
                // handler then runs on the main looper.
                selectedNotification.preloadSync();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The action string is matched against the two string resources. Any other
                        // value does nothing. The button handlers receive null in place of a view.
                        if (Timp.getContext().getString(R.string.action_notification_positive).equals(selectedNotificationAction)) {
                            selectedNotification.onPositiveButtonClick(null);
                        } else if (Timp.getContext().getString(R.string.action_notification_negative).equals(selectedNotificationAction)) {
                            selectedNotification.onNegativeButtonClick(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMoreData(int page) {
        // Hidden again in the main-thread post at the end of setNotifications.
        showLoadingView();
        dataManager.getNotifications(page, new DefaultCallback.MultiplePaginationCache<Notification>() {
            @Override
            public void onData(ArrayList<Notification> items, Integer currentPage, Integer totalCount, Integer totalPages) {
                //Update pagination helper
                paginationHelper.update(currentPage, totalCount, totalPages);
                // Button visibility follows the server's total count, not the size of this page.
                setupDeleteAllButton(totalCount);
                setNotifications(items);
            }
        });
    }

    /**
     * The icon is hidden only when the total is exactly zero, and any other count shows it. Both
     * branches do nothing while no view is attached.
     */
    private void setupDeleteAllButton(Integer totalCount) {
        if (totalCount == 0 && getView() != null) {
            getView().hideClearAllIcon();
        } else if (getView() != null) {
            getView().showClearAllIcon();
        }
    }

    /**
     * Entry point for the view when it needs the next page. The helper decides the page number and
     * calls back into onLoadMoreData.
     */
    public void onLoadMoreCallback() {
        paginationHelper.onLoadMore();
    }

    private void setNotifications(final ArrayList<Notification> items) {
        //Converts and preloads all notifications off the UI thread
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Wraps each item as a layer with this presenter as its click callback. Inside the
                // nested Runnable, notifications means this local layer list, which is why the
                // field below is qualified with the outer this.
                final ArrayList<NotificationLayer> notifications = Notification.fromList(items, NotificationListPresenter.this);

                // Every layer is preloaded before any reaches the view, so the adapter gets fully
                // loaded items in one batch.
                for (NotificationLayer notification : notifications) {
                    notification.preloadSync();
                }

                //Add all notifications on UI thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is changed only on the UI thread, as clearNotifications does.
                        NotificationListPresenter.this.notifications.addAll(items);
                        if (getView() != null) {
                            getView().addNotifications(notifications);
                        }
                        // Runs after the items are appended, so it checks the newest first item.
                        updateLastSeen();
                        hideLoadingView();
                    }
                });
            }
        });
    }

    private void updateLastSeen() {
        // Sends a request only when the first held item has no seen time. Its id is passed as the
        // reference, and the response is ignored.
        if (!notifications.isEmpty() && notifications.get(0) != null && notifications.get(0).getSeenAt() == null) {
            dataManager.seenAllNotifications(notifications.get(0).getId(), new DefaultCallback.MultiplePaginationCache<Notification>() {
                @Override
                public void onData(ArrayList<Notification> items, Integer currentPage, Integer totalCount, Integer totalPages) { }
            });
        }
    }

    @Override
    public void goToInboxMessage(String id) {
        // Navigation goes out as an event-bus event, and this presenter never touches the fragment
        // manager.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.INBOX).setId(id).show(eventBus);

    }

    @Override
    public void goToPurchaseList() {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.VOUCHER_LIST).show(eventBus);
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "notification_purchase_list");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_purchase_list");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
    }

    @Override
    public void goToTicketList(TicketLayer ticketLayer) {
        // Opens ticket details with the admission id as id and the ticket id as the string object.
        // goToTicketListHistory below does exactly the same.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS)
                .setId(ticketLayer.getAdmissionId()).setStringObject(ticketLayer.getId()).show(eventBus);
    }

    @Override
    public void goToTicketListHistory(TicketLayer ticketLayer) {
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS)
                .setId(ticketLayer.getAdmissionId()).setStringObject(ticketLayer.getId()).show(eventBus);
    }

    @Override
    public void onNotificationCardConfirmAction(NotificationLayer notificationLayer, final NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        // The adapter's spinner starts before the request, and each outcome below stops it.
        if (loadingCallback != null) {
            loadingCallback.onStartLoading();
        } Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_ticket_confirm");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        // Confirms the ticket by the notification's resource id. On success the list reloads from
        // page one to show the new state.
        dataManager.getTicketRepository().setConfirmed(notificationLayer.getResourceId(), new DefaultCallback.SingleCache<Ticket>() {
            @Override
            public void onData(Ticket ticket) {
                if (loadingCallback != null) {
                    loadingCallback.onStopLoading();
                }
                showLongSnackbar(R.string.info_message_ticket_success);
                onRefresh();
            }

            @Override
            public void onError(ErrorResponse error) {
                if (loadingCallback != null) {
                    loadingCallback.onStopLoading();
                }
                // An HTTP 400 that carries an error body counts as an expected rejection: a
                // specific snackbar is shown and the list reloads. Every other error goes to the
                // default DefaultCallback handling.
                if (error.getCode() != null && error.getCode() == 400 && error.getError() != null) {
                    showLongSnackbar(R.string.info_message_ticket_error);
                    onRefresh();
                } else {
                    super.onError(error);
                }
            }
        });
    }

    @Override
    public void onNotificationCardDismissAction(NotificationLayer notificationLayer, NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        // Makes no server call and ignores loadingCallback. It opens ticket details with the
        // admission id only, without a ticket id.
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_ticket_dismiss");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS)
                .setId(notificationLayer.getTicketResource().getAdmissionId()).show(eventBus);
    }

    @Override
    public void onNotificationCardConfirmQueueAction(NotificationLayer notificationLayer, final NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_queue_confirm");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        // Opens the confirm-ticket screen for the admission, with the ticket id as the string
        // object.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.ADMISSION_DETAILS_CONFIRM_TICKET)
                .setId(notificationLayer.getTicketResource().getAdmissionId()).setStringObject(notificationLayer.getTicketResource().getId()).show(eventBus);
    }

    @Override
    public void onNotificationCardDismissQueueAction(NotificationLayer notificationLayer, NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_queue_dismiss");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS)
                .setId(notificationLayer.getTicketResource().getAdmissionId()).setStringObject(notificationLayer.getTicketResource().getId()).show(eventBus);
    }

    @Override
    public void onNotificationCardConfirmInAppAction(NotificationLayer notificationLayer, final NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_queue_pay");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        // Started after analytics is logged. Both outcomes of the payment process stop it.
        if (loadingCallback != null) {
            loadingCallback.onStartLoading();
        }
        // The payment flow gets the fragment, the view and the resource id. On success the list is
        // refreshed. On failure only a snackbar is shown and the list stays as it is.
        new TimpProcess(fragment, getView(), notificationLayer.getResourceId(), new TimpProcess.OnNewPurchaseCallback() {
            @Override
            public void onSuccess() {
                if (loadingCallback != null) {
                    loadingCallback.onStopLoading();
                }
                showShortSnackbar(R.string.info_message_payment_success);
                onRefresh();
            }

            @Override
            public void onFailure() {
                if (loadingCallback != null) {
                    loadingCallback.onStopLoading();
                }
                showShortSnackbar(R.string.info_message_payment_error);
            }
        });
    }

    @Override
    public void onNotificationCardDismissInAppAction(NotificationLayer notificationLayer, final NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notificationLayer.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_quick_action_queue_dont_pay");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        // Records the payment dismissal for the resource. The list reloads before the snackbar is
        // shown, and loadingCallback is never used.
        dataManager.setSuscriptionPaymentDismissInApp(notificationLayer.getResourceId(), new DefaultCallback.SingleCache<Void>() {
            @Override
            public void onData(Void object) {
                onRefresh();
                showShortSnackbar(R.string.info_message_payment_dismiss);


            }
        });
    }

    @Override
    public void onNotificationCardConfirmInAppRequieresAction(Notification notification, NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        // Both arguments are ignored, and the view alone handles this case.
        getView().showPaymentRequiresAction();
    }

    /**
     * Every ticket update event reloads the list from page one, whichever ticket changed.
     */
    @Subscribe
    public void onTicketUpdated(Events.TicketEvents.Updated event) {
        onRefresh();
    }

    //Actions
    public void onRemoveItem(NotificationLayer notification) {
        // Removes one notification on the server. Neither the local list nor the view's items are
        // changed here, and on success only a message is shown.
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, notification.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_remove");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        dataManager.removeNotification(notification.getId(), new DefaultCallback.SingleCache<Notification>() {
            @Override
            public void onData(Notification object) {
                if (getView() != null) {
                    getView().showNotificationRemovedMessage();
                }
            }
        });


    }

    /**
     * Hides every notification on the server, using the first held item's id as the reference,
     * then replaces the list with the page the server returns.
     */
    public void removeAllNotifications() {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "notification_remove_all");
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification_remove_all");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);
        showLoadingView();
        if (!notifications.isEmpty()) {
            dataManager.hideAllNotifications(notifications.get(0).getId(), new DefaultCallback.MultiplePaginationCache<Notification>() {
                @Override
                public void onData(ArrayList<Notification> items, Integer currentPage, Integer totalCount, Integer totalPages) {
                    // The list is cleared before setNotifications appends the returned items, so
                    // they replace the old ones rather than following them.
                    clearNotifications();
                    //Update pagination helper
                    paginationHelper.update(currentPage, totalCount, totalPages);
                    setupDeleteAllButton(totalCount);
                    setNotifications(items);
                }
            });
        } else {
            // With nothing loaded, no request is made and the spinner is simply turned off again.
            hideLoadingView();
        }
    }
}
