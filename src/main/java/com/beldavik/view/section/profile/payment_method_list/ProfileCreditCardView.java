/*
 * Callbacks that the payment-method presenter uses to show the card list, a removal confirmation
 * and card entry.
 */
package com.beldavik.view.section.profile.payment_method_list;

import com.beldavik.model.data.layer.CreditCardLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface ProfileCreditCardView extends BaseView {
    void setCards(ArrayList<CreditCardLayer> creditCardLayers);
    void showRemoveDialog(String paymentMethodId);
    void showCreditCardRequester();
}
