/*
 * Runs one of three server requests on an AsyncTask: adding a ticket for an admission, confirming
 * a queued ticket, or accepting a subscription payment in-app. It turns server refusals into
 * dialogs that offer a swap, a voucher purchase, adding a card or cancelling. Each constructor
 * stores the ids for one request kind and starts a NewTicketTaskProcess at once; doInBackground
 * picks the request from whichever id is set, then blocks in waitOp() until a network callback or
 * dialog handler calls continueOp(). The lock and opContinued flag are shared by every task this
 * instance starts. Retries go through shouldReset() and shouldResetWithForce(), which start a
 * fresh task with the stored ids, and results reach the caller through whichever callback
 * interface the chosen constructor supplied.
 */
package com.beldavik.model.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.InAppVoucherLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.InAppVoucher;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.TicketUnableResponse;
import com.beldavik.util.Objects;
import com.beldavik.util.SecurityUtils;
import com.beldavik.view.adapters.InAppVoucherAdapter;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements OnResetNewTicketTask so each task it starts can hand a retry back to this same
 * instance and reuse its stored ids and callbacks.
 */
public class TimpProcess implements OnResetNewTicketTask {
    /**
     * Monitor shared by waitOp() and continueOp(); only one background task waits on it at a time
     * in the flows below, since a new task is started only from handlers that then release the old
     * one.
     */
    private final Object lock = new Object();
    // Set by continueOp() and consumed by waitOp(), guarded by lock.
    private boolean opContinued;

    /**
     * Taken from the fragment at construction; used for dialogs, layout inflation and analytics.
     */
    private Context context;
    private final Fragment fragment;
    private final BaseView baseView;
    private final OnCheckCredentials credentialsCallback;
    /**
     * Only one of admissionId, ticketId and suscriptionPaymentId is set by each constructor, and
     * doInBackground checks them in that order to choose the request.
     */
    private String admissionId;
    private String ticketId;
    private String suscriptionPaymentId;
    /**
     * Boxed so it can stay null when the payment or queue constructor is used; it is passed
     * through unchanged to addTicket.
     */
    private Boolean enableAutoPurchase;
    /**
     * Starts as the caller's value and is switched to true by shouldResetWithForce() so the
     * retried request is sent with force.
     */
    private Boolean defaultForce;
    private String comment;
    /**
     * Null when the purchase constructor is used, which is why the payment dialogs check it before
     * calling it.
     */
    private OnNewTicketCallback newTicketCallback;
    /**
     * Null when either ticket constructor is used; it is only called from onProgressUpdate and the
     * payment dialogs, which check it first.
     */
    private OnNewPurchaseCallback newPurchaseCallback;

    /**
     * Purchase flow: sets only suscriptionPaymentId, so doInBackground accepts the subscription
     * payment and reports through newPurchaseCallback; no credential check is available, so
     * voucher buying is not reachable here.
     */
    public TimpProcess(Fragment fragment, BaseView baseView,
                       String suscriptionPaymentId,
                       OnNewPurchaseCallback newPurchaseCallback) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.baseView = baseView;
        this.suscriptionPaymentId = suscriptionPaymentId;
        this.newPurchaseCallback = newPurchaseCallback;
        this.credentialsCallback = null;

        // The task starts as soon as the object is built, so every field it reads must be assigned
        // above this line.
        new NewTicketTaskProcess(this).execute();
    }

    /**
     * Queue flow: sets only ticketId, so doInBackground confirms the queued ticket with the given
     * force flag.
     */
    public TimpProcess(Fragment fragment, BaseView baseView,
                       String ticketId, Boolean defaultForce,
                       OnNewTicketCallback newTicketCallback,
                       OnCheckCredentials credentialsCallback) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.baseView = baseView;
        this.ticketId = ticketId;
        this.defaultForce = defaultForce;
        this.newTicketCallback = newTicketCallback;
        this.credentialsCallback = credentialsCallback;

        new NewTicketTaskProcess(this).execute();
    }

    /**
     * Admission flow: sets admissionId, which takes precedence in doInBackground and is also the
     * admission a chosen in-app voucher is bought for.
     */
    public TimpProcess(Fragment fragment, BaseView baseView,
                       String admissionId, String comment, Boolean enableAutoPurchase,
                       Boolean defaultForce, OnNewTicketCallback newTicketCallback,
                       OnCheckCredentials credentialsCallback) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.baseView = baseView;
        this.admissionId = admissionId;
        this.comment = comment;
        this.enableAutoPurchase = enableAutoPurchase;
        this.defaultForce = defaultForce;
        this.newTicketCallback = newTicketCallback;
        this.credentialsCallback = credentialsCallback;

        new NewTicketTaskProcess(this).execute();
    }

    /**
     * Called from the swap dialog when the user accepts swapping; forcing makes the server replace
     * the conflicting ticket instead of refusing again.
     */
    @Override
    public void shouldResetWithForce() {
        defaultForce = true;
        shouldReset();
    }

    @Override
    public void shouldReset() {
        new NewTicketTaskProcess(this).execute();
    }

    // Blocks the background task until a callback or dialog calls continueOp()
    private void waitOp() throws InterruptedException {
        synchronized (lock) {
            while (!opContinued) {
                lock.wait();
            }
            // Clearing the flag after consuming it means the next wait needs a fresh release; for
            // example two continueOp() calls before one wait still let only that one wait through.
            opContinued = false;
        }
    }

    private void continueOp() {
        synchronized (lock) {
            // The flag keeps a release sent before the wait starts, so waitOp() still returns.
            opContinued = true;
            lock.notify();
        }
    }

    /**
     * Supplied by the ticket constructors so the voucher list can confirm the user's credentials
     * before buying; it is null in the purchase flow.
     */
    public interface OnCheckCredentials {
        void checkCredentials(SecurityUtils.OnCreentialsResult callback);
    }

    /**
     * Sends one request off the main thread, then parks in waitOp() while callbacks and dialogs
     * decide the outcome; progress values carry only the purchase result to the main thread.
     */
    private class NewTicketTaskProcess extends AsyncTask<Void, Boolean, Void> {
        private OnResetNewTicketTask onResetCallback;
        /**
         * Holds the voucher list dialog so the item handler and the purchase error handler can
         * dismiss it.
         */
        Dialog dialog = null;
        /**
         * Handles the add-ticket and confirm-from-queue responses; every outcome either shows a
         * follow-up dialog or reports to the caller and releases the waiting task.
         */
        DefaultCallback.MultipleCache<Ticket> newTicketCallback = new DefaultCallback.MultipleCache<Ticket>() {
            @Override
            public void onData(ArrayList<Ticket> object) {
                // Passes the server's ticket list to the caller before releasing the wait, so the
                // result is delivered before doInBackground returns.
                TimpProcess.this.newTicketCallback.onSuccess(object);
                continueOp();
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                try {
                    // The error payload is turned back into a JSON string and parsed into
                    // TicketUnableResponse to read the options the server offers.
                    TicketUnableResponse errorResponse = new Gson().fromJson(errorBody.getError().toString(), TicketUnableResponse.class);
                    // Dialogs are offered only for a 400 that names at least one option; for
                    // example a 400 with otherTicketAtSamePeriod set opens the next-steps dialog,
                    // while a 500 or a null code goes to the failure branch.
                    if (errorBody.getCode() != null && errorBody.getCode() == 400 &&
                            (errorResponse.getOtherTicketAtSamePeriod() != null ||
                                    errorResponse.getTicketForSwap() != null ||
                                    !errorResponse.getInAppVouchers().isEmpty())) {
                        showNextStepsDialog(errorResponse);
                    } else throw new NullPointerException();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    TimpProcess.this.newTicketCallback.onFailure();
                    // Reports failure, lets the base callback handle the error body, and releases
                    // the waiting task.
                    super.onError(errorBody);
                    continueOp();
                }
            }
        };

        NewTicketTaskProcess(OnResetNewTicketTask onResetCallback) {
            this.onResetCallback = onResetCallback;
        }

        /**
         * Builds the callback shared by the subscription payment and the voucher purchase; the
         * listener decides what each flow does after success or failure, while the dialog cases
         * leave the release to their own buttons.
         */
        private DefaultCallback.SingleCache<Purchase> getDefaultPurchaseCallback(OnInternalNewPurchaseCallback listener) {
            return new DefaultCallback.SingleCache<Purchase>() {
                @Override
                public void onData(Purchase object) {
                    Bundle bundleAnalytics = new Bundle();
                    // Logs the purchase to Firebase Analytics with its id, currency and final
                    // price before the listener runs.
                    bundleAnalytics.putString(FirebaseAnalytics.Param.TRANSACTION_ID, object.getId());
                    bundleAnalytics.putString(FirebaseAnalytics.Param.CURRENCY, object.getCurrencySymbol());
                    bundleAnalytics.putString(FirebaseAnalytics.Param.VALUE, object.getFinalPrice());
                    FirebaseAnalytics.getInstance(context).logEvent("ecommerce_purchase", bundleAnalytics);
                    listener.onSuccess();
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    try {
                        // Closes the voucher list if it is open, so the payment dialog below is
                        // not shown on top of it.
                        if (dialog != null)
                            dialog.dismiss();
                        // Both keys must be present: a missing payment_method_error or
                        // suscription_payment.status_message raises JSONException and falls to the
                        // generic failure path.
                        Boolean paymentMethodError = errorBody.getError().getBoolean("payment_method_error");
                        String messageCode = errorBody.getError().getJSONObject("suscription_payment").getString("status_message");

                        // Checks run in order, so a 400 whose status_message is
                        // balance_insufficient shows the balance dialog even if
                        // payment_method_error is also true; the flag is consulted only when no
                        // known status matches.
                        if (errorBody.isExpected() && errorBody.getCode() == 400 &&
                                Objects.equals(messageCode, "requires_action")) {
                            showRequiresActionDialog();
                        } else if (errorBody.isExpected() && errorBody.getCode() == 400 &&
                                Objects.equals(messageCode, "requires_payment_method")) {
                            showAddCardDialog();
                        } else if (errorBody.isExpected() && errorBody.getCode() == 400 &&
                                Objects.equals(messageCode, "balance_insufficient")) {
                            showBalanceInsufficientDialog();
                        } else if (errorBody.isExpected() && errorBody.getCode() == 400 && paymentMethodError) {
                            showAddCardDialog();
                        } else {
                            super.onError(errorBody);
                            listener.onFailure();
                            continueOp();
                        }
                    } catch (JSONException e) {
                        super.onError(errorBody);
                        listener.onFailure();
                        continueOp();
                    }
                }
            };
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Clears any release left from an earlier task on this instance, so the new task does
            // not stop waiting before its own request answers.
            synchronized (lock) {
                opContinued = false;
            }
            // If all three ids are null no request is sent, yet the task still waits in waitOp()
            // below.
            if (admissionId != null) {
                DataManagerImpl.getInstance().getAdmissionRepository().addTicket(admissionId, defaultForce, enableAutoPurchase, comment, newTicketCallback);
            } else if (ticketId != null) {
                DataManagerImpl.getInstance().getTicketRepository().setConfirmedFromQueue(ticketId, defaultForce, newTicketCallback);
            } else if (suscriptionPaymentId != null) {
                // The purchase listener releases the wait and publishes the result, which
                // onProgressUpdate delivers to newPurchaseCallback on the main thread.
                DataManagerImpl.getInstance().setSuscriptionPaymentAcceptInApp(suscriptionPaymentId, getDefaultPurchaseCallback(new OnInternalNewPurchaseCallback() {
                    @Override
                    public void onSuccess() {
                        continueOp();
                        publishProgress(true);
                    }

                    @Override
                    public void onFailure() {
                        continueOp();
                        publishProgress(false);
                    }
                }));
            }

            try {
                // Keeps the task alive until continueOp() is called, so dialogs opened from
                // callbacks are resolved while this task is still running.
                waitOp();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
            if (values[0]) {
                newPurchaseCallback.onSuccess();
            } else {
                newPurchaseCallback.onFailure();
            }
        }

        /**
         * Offers options in a fixed priority: a conflicting ticket in the same period, then a
         * ticket to swap, then a list of in-app vouchers; only the first present one is shown.
         */
        private void showNextStepsDialog(TicketUnableResponse errorBody) {
            if (errorBody.getOtherTicketAtSamePeriod() != null) {
                // The activity is loaded first so the message can name it together with the
                // conflicting ticket's start time.
                DataManagerImpl.getInstance().getActivityRepository().get(errorBody.getOtherTicketAtSamePeriod().getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
                    @Override
                    public void onData(Activity ticketActivity) {
                        showSwapDialog(Timp.getContext().getString(R.string.booking_message_issue_same_day,
                                ticketActivity.getTitle(), errorBody.getOtherTicketAtSamePeriod().getStartingAtText()));
                    }
                });
            } else if (errorBody.getTicketForSwap() != null) {
                // Fetches the swap ticket's activity before building a message that uses only that
                // ticket's start time.
                DataManagerImpl.getInstance().getActivityRepository().get(errorBody.getTicketForSwap().getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
                    @Override
                    public void onData(Activity ticketActivity) {
                        showSwapDialog(Timp.getContext().getString(R.string.booking_message_issue_voucher, errorBody.getTicketForSwap().getStartingAtText()));
                    }
                });
            } else if (errorBody.getInAppVouchers() != null && !errorBody.getInAppVouchers().isEmpty()) {
                showListDialog(errorBody.getInAppVouchers());
            }
        }

        /**
         * Both buttons and a cancel end in continueOp(), so the waiting task always finishes once
         * the user answers.
         */
        private void showSwapDialog(String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.booking_action_swap, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Starts a forced retry as a new task, then releases this one; the retry
                    // reports to the same caller callbacks.
                    onResetCallback.shouldResetWithForce();
                    continueOp();
                }
            });
            builder.setNegativeButton(R.string.booking_action_keep, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    TimpProcess.this.newTicketCallback.onFailure();
                    continueOp();
                }
            });
            // This listener runs only when the dialog is cancelled, not after either button.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    TimpProcess.this.newTicketCallback.onFailure();
                    continueOp();
                }
            });
            builder.create().show();
        }

        /**
         * Lists the offered vouchers; picking one checks credentials, buys it for the current
         * admissionId and, on success, retries the add-ticket request so the new voucher can be
         * used.
         */
        private void showListDialog(List<InAppVoucher> inAppVoucherLayers) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(R.string.in_app_purchase_selector_title);
            dialogBuilder.setMessage(R.string.in_app_purchase_selector_message);
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_in_app_voucher_selector, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerViewInAppVoucherSelector);
            InAppVoucherAdapter adapter = new InAppVoucherAdapter(context, InAppVoucherLayer.fromList(inAppVoucherLayers), new InAppVoucherAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(InAppVoucherLayer inAppVoucherLayer) {
                    if (dialog != null)
                        dialog.dismiss();
                    // Credentials are checked before any charge is attempted; refusing them only
                    // releases the wait.
                    credentialsCallback.checkCredentials(new SecurityUtils.OnCreentialsResult() {
                        @Override
                        public void onCredentialsGranted() {
                            // Shows the loading state while setVoucherBought runs; the shared
                            // purchase callback logs analytics on success and shows payment
                            // dialogs on known errors.
                            baseView.showLoading();
                            DataManagerImpl.getInstance().setVoucherBought(inAppVoucherLayer.getId(), admissionId, getDefaultPurchaseCallback(new OnInternalNewPurchaseCallback() {
                                @Override
                                public void onSuccess() {
                                    // Starts a new add-ticket task now that the voucher is bought,
                                    // then releases the current one.
                                    onResetCallback.shouldReset();
                                    continueOp();
                                }

                                @Override
                                public void onFailure() {
                                    continueOp();
                                }
                            }));
                        }

                        @Override
                        public void onCredentialsRevoked() {
                            continueOp();
                        }
                    });
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, null));
            dialogBuilder.setView(view);
            // Any dismissal, including a back press, reports failure to the caller and releases
            // the wait.
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    TimpProcess.this.newTicketCallback.onFailure();
                    continueOp();
                }
            });
            // Stored in the task field rather than a local, so the item handler and purchase error
            // handler above can close it.
            dialog = dialogBuilder.create();
            dialog.show();
        }

        /**
         * Shown when the payment needs a card; accepting releases the wait and opens the payment
         * method screen.
         */
        private void showAddCardDialog() {
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                    .setMessage(R.string.profile_section_payment_method_should_add_alert_message)
                    .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            continueOp();
                            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_PAYMENT_METHOD).show();
                        }
                    })
                    .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each flow sets only one of the two caller callbacks, so both are
                            // null-checked before reporting failure.
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .create();
            dialog.show();
        }

        /**
         * Shown when the payment needs extra action from the user; accepting releases the wait and
         * opens a chooser for email apps.
         */
        private void showRequiresActionDialog() {
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                    .setMessage(R.string.profile_section_payment_method_requires_action_message)
                    .setPositiveButton(R.string.action_go_mail, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            continueOp();
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                            // Started through the fragment so the chooser opens from the caller's
                            // screen.
                            fragment.startActivity(Intent.createChooser(intent, context.getString(R.string.action_go_mail)));
                        }
                    })
                    .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .create();
            dialog.show();
        }

        /**
         * Shown when the balance is too low; accepting only releases the wait, and cancel or
         * dismissal also reports failure.
         */
        private void showBalanceInsufficientDialog() {
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                    .setMessage(R.string.profile_section_payment_method_balance_insufficient_message)
                    .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            continueOp();
                        }
                    })
                    .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (TimpProcess.this.newTicketCallback != null) {
                                TimpProcess.this.newTicketCallback.onFailure();
                            }
                            if (newPurchaseCallback != null) {
                                newPurchaseCallback.onFailure();
                            }
                            continueOp();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Caller's result for the ticket flows: the ticket list on success, or a bare failure signal.
     */
    public interface OnNewTicketCallback {
        void onSuccess(List<Ticket> tickets);

        void onFailure();
    }

    /**
     * Caller's result for the subscription payment flow, delivered on the main thread through
     * onProgressUpdate.
     */
    public interface OnNewPurchaseCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Lets getDefaultPurchaseCallback serve both the subscription payment and the voucher
     * purchase, each flow supplying its own follow-up steps.
     */
    public interface OnInternalNewPurchaseCallback {
        void onSuccess();

        void onFailure();
    }
}
