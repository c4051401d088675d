/*
 * Maps one payment between API JSON, read by Gson through the @SerializedName keys, and a DBFlow
 * row in AppDatabase, where every field is a column. Besides getters and setters, it derives what
 * the layer shows: the creation day as text, the price formatted for its currency code, and
 * whether the payment was refunded. Each of these reads the stored fields through the getters.
 * fromList widens a list of payments to the layer type without copying the objects.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.util.CurrencyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A payment asked of a subscription, such as an in-app payment, for a resource like a purchase.
 * Shown through SuscriptionPaymentLayer.
 */
@Table(database = AppDatabase.class)
public class SuscriptionPayment extends BaseModel implements CommonBaseModel, SuscriptionPaymentLayer {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * An Integer, while Suscription keeps its id as a String, so any lookup between the two must
     * convert one side.
     */
    @SerializedName("suscription_id")
    @Column
    private Integer suscriptionId;

    /**
     * Kept as the API's text and handed unchanged to CurrencyUtils together with currencyCode.
     */
    @SerializedName("price")
    @Column
    private String price;

    /**
     * Stored but not used by getStringPrice, which formats by currencyCode alone.
     */
    @SerializedName("currency_symbol")
    @Column
    private String currencySymbol;

    @SerializedName("currency_code")
    @Column
    private String currencyCode;

    /**
     * Null when the key is absent, and isPaid returns that null as it is.
     */
    @SerializedName("paid")
    @Column
    private Boolean paid;

    @SerializedName("paid_at")
    @Column
    private Date paidAt;

    @SerializedName("refunded_at")
    @Column
    private Date refundedAt;

    @SerializedName("caption")
    @Column
    private String caption;

    @SerializedName("resource_id")
    @Column
    private String resourceId;

    @SerializedName("resource_type")
    @Column
    private String resourceType;

    @SerializedName("created_at")
    @Column
    private Date createdAt;

    @SerializedName("updated_at")
    @Column
    private Date updatedAt;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSuscriptionId() {
        return suscriptionId;
    }

    public void setSuscriptionId(Integer suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public Boolean isPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Date getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(Date paidAt) {
        this.paidAt = paidAt;
    }

    @Override
    public Date getRefundedAt() {
        return refundedAt;
    }

    public void setRefundedAt(Date refundedAt) {
        this.refundedAt = refundedAt;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The creation day as dd/MM/yyyy, or null without a creation date.
     */
    @Override
    public String getStringDate() {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads. It uses the device's default time zone, so a payment created late in the
        // evening UTC shows the following day on a device two hours ahead.
        return getCreatedAt() != null ? new SimpleDateFormat("dd/MM/yyyy").format(getCreatedAt()) : null;
    }

    /**
     * The price in the payment's currency code. A null price or code gives "".
     */
    @Override
    public String getStringPrice() {
        return CurrencyUtils.get(getPrice(), getCurrencyCode());
    }

    /**
     * Refunded means only that refundedAt is present.
     */
    @Override
    public Boolean isRefunded() {
        // The paid flag is not consulted, so a payment can report both paid and refunded.
        return getRefundedAt() != null;
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<SuscriptionPaymentLayer> fromList(ArrayList<SuscriptionPayment> suscriptionPayments) {
        ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers = new ArrayList<>();
        // The new list holds the same objects, not copies, so a setter called later shows through
        // both lists.
        suscriptionPaymentLayers.addAll(suscriptionPayments);
        return suscriptionPaymentLayers;
    }
}
