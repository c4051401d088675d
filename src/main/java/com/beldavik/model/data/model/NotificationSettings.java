/*
 * Holds one subscription's notification preferences as Gson reads them from, or writes them to,
 * JSON. Each of four kinds of message (purchase confirmations, queue alerts, cancelation alerts
 * and promotions) has a push switch and an email switch. The class also keeps the record's id, the
 * subscription id and the timestamps. It has only getters and setters, so the annotated key names
 * are the whole contract with the JSON payload.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be passed whole, for example between Android
 * components. Every field type here, String and Boolean, is itself serializable.
 */
public class NotificationSettings implements Serializable {

    /**
     * Each SerializedName value is the JSON key Gson reads and writes. A Java field can be renamed
     * freely, but the string in its annotation must keep matching the payload.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("suscription_id")
    private String suscriptionId;
    @SerializedName("purchase_confirm_push")
    private Boolean purchaseConfirmPush;
    @SerializedName("purchase_confirm_email")
    private Boolean purchaseConfirmEmail;
    @SerializedName("queue_alert_push")
    private Boolean queueAlertPush;
    @SerializedName("queue_alert_email")
    private Boolean queueAlertEmail;
    @SerializedName("cancelation_alert_push")
    private Boolean cancelationAlertPush;
    @SerializedName("cancelation_alert_email")
    private Boolean cancelationAlertEmail;
    @SerializedName("promo_push")
    private Boolean promoPush;
    @SerializedName("promo_email")
    private Boolean promoEmail;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public NotificationSettings() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuscriptionId() {
        return suscriptionId;
    }

    public void setSuscriptionId(String suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    public Boolean getPurchaseConfirmPush() {
        return purchaseConfirmPush;
    }

    public void setPurchaseConfirmPush(Boolean purchaseConfirmPush) {
        this.purchaseConfirmPush = purchaseConfirmPush;
    }

    public Boolean getPurchaseConfirmEmail() {
        return purchaseConfirmEmail;
    }

    public void setPurchaseConfirmEmail(Boolean purchaseConfirmEmail) {
        this.purchaseConfirmEmail = purchaseConfirmEmail;
    }

    public Boolean getQueueAlertPush() {
        return queueAlertPush;
    }

    public void setQueueAlertPush(Boolean queueAlertPush) {
        this.queueAlertPush = queueAlertPush;
    }

    public Boolean getQueueAlertEmail() {
        return queueAlertEmail;
    }

    public void setQueueAlertEmail(Boolean queueAlertEmail) {
        this.queueAlertEmail = queueAlertEmail;
    }

    public Boolean getCancelationAlertPush() {
        return cancelationAlertPush;
    }

    public void setCancelationAlertPush(Boolean cancelationAlertPush) {
        this.cancelationAlertPush = cancelationAlertPush;
    }

    public Boolean getCancelationAlertEmail() {
        return cancelationAlertEmail;
    }

    public void setCancelationAlertEmail(Boolean cancelationAlertEmail) {
        this.cancelationAlertEmail = cancelationAlertEmail;
    }

    public Boolean getPromoPush() {
        return promoPush;
    }

    public void setPromoPush(Boolean promoPush) {
        this.promoPush = promoPush;
    }

    public Boolean getPromoEmail() {
        return promoEmail;
    }

    public void setPromoEmail(Boolean promoEmail) {
        this.promoEmail = promoEmail;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
