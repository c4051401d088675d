/*
 * Describes one subscription payment: ids, creation and refund dates, linked resource id and type,
 * display strings, and paid or refunded flags.
 */
package com.beldavik.model.data.layer;

import java.util.Date;

public interface SuscriptionPaymentLayer {

    String getId();

    Date getCreatedAt();

    Date getRefundedAt();

    String getResourceId();

    String getResourceType();

    String getStringDate();

    String getStringPrice();

    String getCaption();

    Boolean isRefunded();

    Boolean isPaid();

}
