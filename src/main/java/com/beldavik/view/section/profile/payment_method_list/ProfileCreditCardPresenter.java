/*
 * Drives the payment-method screen: it loads the user's saved cards, then the user's
 * subscriptions, then each subscription's branch building, and pairs each one with its stored card
 * in a CreditCardLayer list for the view. Adding a card is routed by the building's payment
 * service: the card form for PAYLANDS or STRIPE, a link screen for REDSYS. onAddClick stores the
 * subscription, service and key that a later onSaveClick reads, so the two must be called in that
 * order. A successful save or delete reloads the whole list: a save does it by posting a
 * MethodUpdate event, a delete by calling setupData directly.
 */
package com.beldavik.view.section.profile.payment_method_list;

import android.content.Context;
import android.os.AsyncTask;

import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.beldavik.events.OnServerError;
import com.beldavik.events.PaymentEvents;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CreditCardLayer;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ProfileCreditCardPresenter extends BasePresenter<ProfileCreditCardView> {
    /**
     * Set by onAddClick for the chosen row and read by onSaveClick to pick the save path; it stays
     * null until a row has been chosen.
     */
    private BranchBuildingLayer.PaymentMethodService currentPaymentMethod;
    /**
     * The chosen building's Stripe publishable key, sent with the Stripe request in onSaveClick.
     */
    private String currentPaymentKey;
    /**
     * The subscription that the new card is saved against, in both save paths.
     */
    private String currentSuscriptionId;
    /**
     * Number of layers expected, one per subscription whose building loads; setCardInfo waits
     * until this many layers exist before updating the view.
     */
    private int count = 0;

    public ProfileCreditCardPresenter(Context context) {
        super(context);
    }

    @Override
    public void setupData() {
        // For a list load, the loading view is hidden in setCardInfo once the expected number of
        // layers is reached.
        showLoadingView();
        // The returned cards are ignored here; this callback only starts the subscription load, so
        // subscriptions are read after the card request answers.
        dataManager.getPaymentMethods(new DefaultCallback.MultipleCache<CreditCard>() {
            @Override
            public void onData(ArrayList<CreditCard> object) {
                setupSuscriptions();
            }
        });
    }

    private void setupSuscriptions() {
        dataManager.getUserSuscriptions(dataManager.getCurrentUserId(), new DefaultCallback.MultipleCache<Suscription>() {
            @Override
            public void onData(ArrayList<Suscription> collection) {
                // The expected layer count starts at the number of subscriptions. Each building
                // reply then either adds a layer or, on error, lowers this count.
                count = collection.size();
                // Shared by all the building callbacks below; each success appends to it and
                // checks again whether the list is complete.
                ArrayList<CreditCardLayer> creditCardLayers = new ArrayList<>();
                if (collection.isEmpty()) {
                    // No subscriptions: finish loading right away
                    setCardInfo(creditCardLayers);
                }
                for(final Suscription suscription: collection) {
                    // One building request is made per subscription, and layers are appended in
                    // the order the replies arrive.
                    dataManager.getBranchBuilding(suscription.getBranchBuildingId(), false, new DefaultCallback.SingleCache<BranchBuilding>() {
                        @Override
                        public void onData(BranchBuilding branchBuilding) {
                            // Each layer pairs the subscription, its building and the card found
                            // for the subscription id.
                            CreditCard creditCard = dataManager.getCreditCard(suscription.getId());
                            creditCardLayers.add(new CreditCardLayer(creditCard, suscription, branchBuilding));
                            setCardInfo(creditCardLayers);
                        }

                        @Override
                        public void onError(ErrorResponse errorBody) {
                            // Lowering the expected count lets the list still complete without
                            // this layer. Example: with three subscriptions, two buildings load
                            // (size 2, count 3, no update), then the third fails; count becomes 2,
                            // and the next check shows the two layers.
                            count--;
                            setCardInfo(creditCardLayers);
                            super.onError(errorBody);
                        }
                    });
                }
            }
        });
    }

    /**
     * Called after each reply, it acts only when the layer count equals the expected count, so the
     * view is filled and loading is hidden once the last reply is in. With no subscriptions both
     * values are 0, and the view receives an empty list. Without a view nothing is shown, but
     * loading is still hidden.
     */
    private void setCardInfo(ArrayList<CreditCardLayer> creditCardLayers) {
        if(creditCardLayers.size() == count) {
            if (getView() != null && creditCardLayers != null) {
                getView().setCards(creditCardLayers);
            } else if (getView() != null) {
                showEmptyView();
            }
            hideLoadingView();
        }
    }

    @Subscribe
    public void onUserChange(PaymentEvents.MethodUpdate event) {
        setupData();
    }

    /**
     * Remembers the row's subscription, payment service and Stripe key for onSaveClick. It then
     * opens the card form for PAYLANDS or STRIPE, or switches to the card-link screen for REDSYS;
     * any other service leaves the fields set but shows nothing.
     */
    public void onAddClick(CreditCardLayer creditCard) {
        currentSuscriptionId = creditCard.getSuscriptionId();
        currentPaymentMethod = creditCard.getBranchBuildingPaymentMethodService();
        currentPaymentKey = creditCard.getBranchBuildingStripePublishableKey();

        if (creditCard.getBranchBuildingPaymentMethodService() == BranchBuildingLayer.PaymentMethodService.PAYLANDS ||
                creditCard.getBranchBuildingPaymentMethodService() == BranchBuildingLayer.PaymentMethodService.STRIPE) {
            getView().showCreditCardRequester();
        }else if(creditCard.getBranchBuildingPaymentMethodService() == BranchBuildingLayer.PaymentMethodService.REDSYS) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CREDIT_CARD_LINK).show(eventBus);
        }
    }

    /**
     * Only asks for confirmation; the removal itself happens in onDeleteCardClick once the user
     * confirms.
     */
    public void onRemoveClick(String paymentMethodId) {
        if (getView() != null) {
            getView().showRemoveDialog(paymentMethodId);
        }
    }

    public void onDeleteCardClick(final String paymentMethodId) {
        // On success the list is rebuilt through setupData rather than by removing the row
        // locally.
        dataManager.removePaymentMethods(paymentMethodId, new DefaultCallback.SingleCache<CreditCard>() {
            @Override
            public void onData(CreditCard object) {
                setupData();
            }
        });
    }

    /**
     * The save path is chosen from the service that onAddClick stored. PAYLANDS sends the raw card
     * fields with month and year as decimal strings (month 7 becomes "7"). STRIPE first turns the
     * card into a Stripe payment method and sends that instead.
     */
    public void onSaveClick(final String name, final String number, final int month, final int year, final String cvc) {
        showLoadingView();
        if(currentPaymentMethod == BranchBuildingLayer.PaymentMethodService.PAYLANDS) {
            dataManager.setPaymentMethod(currentSuscriptionId, name, number, String.valueOf(month), String.valueOf(year), cvc, new DefaultCallback.SingleCache<CreditCard>() {
                @Override
                public void onData(CreditCard object) {
                    // Posting MethodUpdate makes onUserChange reload the list, now including the
                    // new card.
                    eventBus.post(new PaymentEvents.MethodUpdate());
                    hideLoadingView();
                }

                @Override
                public void onError(ErrorResponse errorBody) {
                    hideLoadingView();
                    super.onError(errorBody);
                }
            });
        }else if(currentPaymentMethod == BranchBuildingLayer.PaymentMethodService.STRIPE) {
            // createPaymentMethodSynchronous blocks on a network request, which Android does not
            // allow on the main thread, so the whole Stripe step runs on AsyncTask's background
            // executor.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Only card number, expiry and CVC go to Stripe; the null argument means no
                    // billing details are attached.
                    PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.create(new PaymentMethodCreateParams.Card.Builder()
                            .setNumber(number)
                            .setExpiryYear(year)
                            .setExpiryMonth(month)
                            .setCvc(cvc)
                            .build(), null);
                    // Every Stripe exception caught below is handled alike: loading is hidden and
                    // the exception message is posted as an OnServerError.
                    try {
                        // The publishable key stored by onAddClick goes with the request, so each
                        // building's own key is used.
                        PaymentMethod paymentMethod = new Stripe(getContext()).createPaymentMethodSynchronous(paymentMethodCreateParams, currentPaymentKey);
                        // The server receives the created payment method as JSON text, not the raw
                        // card fields.
                        dataManager.setPaymentMethod(currentSuscriptionId, paymentMethod.toJson().toString(), new DefaultCallback.SingleCache<CreditCard>() {
                            @Override
                            public void onData(CreditCard object) {
                                eventBus.post(new PaymentEvents.MethodUpdate());
                                hideLoadingView();
                            }

                            @Override
                            public void onError(ErrorResponse errorBody) {
                                hideLoadingView();
                                super.onError(errorBody);
                            }
                        });
                    } catch (AuthenticationException e) {
                        hideLoadingView();
                        eventBus.post(new OnServerError(e.getMessage()));
                    } catch (InvalidRequestException e) {
                        hideLoadingView();
                        eventBus.post(new OnServerError(e.getMessage()));
                    } catch (APIConnectionException e) {
                        hideLoadingView();
                        eventBus.post(new OnServerError(e.getMessage()));
                    } catch (APIException e) {
                        hideLoadingView();
                        eventBus.post(new OnServerError(e.getMessage()));
                    }
                }
            });
        }
    }
}
