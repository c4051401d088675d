/*
 * Presents a stored credit card for display, paired with its subscription and branch building.
 * Card fields are copied once from the card, and the getters mask missing parts with asterisks.
 * Branch building and subscription values are read through on each call.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.CreditCard;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.util.CreditCardUtils;

public class CreditCardLayer {
    private String id;
    private String last4;
    private String expireMonth;
    private String expireYear;
    private String brand;
    private String holder;

    private SuscriptionLayer suscriptionLayer;
    private BranchBuildingLayer branchBuildingLayer;

    /**
     * A null card leaves every card field null, so isEmpty returns true. The BranchBuilding and
     * Suscription arguments are stored as their layer interfaces and must be non-null for the
     * getters that dereference them.
     */
    public CreditCardLayer(CreditCard creditCard, Suscription suscription, BranchBuilding branchBuilding) {
        if (creditCard != null) {
            this.id = creditCard.getId();
            this.last4 = creditCard.getLast4();
            this.expireMonth = creditCard.getExpireMonth();
            this.expireYear = creditCard.getExpireYear();
            this.brand = creditCard.getBrand();
            this.holder = creditCard.getHolder();
        }
        this.branchBuildingLayer = branchBuilding;
        this.suscriptionLayer = suscription;
    }

    /**
     * The id is not checked, so a card that has only an id still counts as empty.
     */
    public Boolean isEmpty() {
        return (last4 == null &&
                expireMonth == null &&
                expireYear == null &&
                brand == null &&
                holder == null);
    }

    public String getName() {
        return (holder != null && !holder.isEmpty() ? holder : "*****" + " " + "*******" + " " + "*******");
    }

    public String getNumber() {
        // With last4 4242 this gives **** **** **** 4242, and a null or empty last4 shows four
        // more asterisks.
        return "**** **** **** " + (last4 != null && !last4.isEmpty() ? last4 : "****");
    }

    public String getDate() {
        return (expireMonth != null && expireYear != null ? expireMonth + "/" + expireYear : "**/****");
    }

    public String getSuscriptionId() {
        return this.suscriptionLayer.getId();
    }

    public CreditCardUtils getCardType() {
        return CreditCardUtils.detectBrand(brand);
    }

    public String getBranchBuildingName() {
        return this.branchBuildingLayer.getName();
    }

    public String getBranchBuildingImage() {
        return this.branchBuildingLayer.getImageUrl();
    }

    public String getBranchBuildingId() {
        return this.branchBuildingLayer.getId();
    }

    public BranchBuildingLayer.PaymentMethodService getBranchBuildingPaymentMethodService() {
        return this.branchBuildingLayer.getPaymentMethodServiceType();
    }

    public String getBranchBuildingStripePublishableKey() {
        return this.branchBuildingLayer.getStripePublishableKey();
    }

    public String getBranchBuildingInvoiceVatNumber() {
        return this.branchBuildingLayer.getInvoiceVatNumber();
    }

    public String getBranchBuildingInvoiceName() {
        return this.branchBuildingLayer.getInvoiceName();
    }

    public String getId() {
        return this.id;
    }
}
