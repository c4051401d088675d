/*
 * Contract for a branch building row: name, colors, logo, invoice details, time zone and which
 * payment service it uses.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.layer.standard.SimpleRow;

public interface BranchBuildingLayer extends SimpleRow {
    /**
     * NONE is the option alongside the three named payment services.
     */
    enum PaymentMethodService {PAYLANDS, STRIPE, REDSYS, NONE}

    String getName();
    String getId();
    String getImageUrl();
    Integer getPrimaryColor();
    String getCenterId();
    Integer getAccentColor();
    Integer getOrderIndex();
    String getLogo();
    PaymentMethodService getPaymentMethodServiceType();
    String getStripePublishableKey();
    String getInvoiceVatNumber();
    String getInvoiceName();
    String getTimeZone();
    Boolean isModuleCustom();
}
