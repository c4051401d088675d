/*
 * Holds one stored payment card. Gson fills it from the API keys and DBFlow saves it as a row
 * keyed by id. It has only plain getters and setters, with no derived or checked values.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

/**
 * Payment method stored for a subscription. Only the masked card data comes from the API: last
 * four digits, expiry, brand and holder.
 */
@Table(database = AppDatabase.class)
public class CreditCard extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("last4")
    @Column
    private String last4;

    /**
     * Year and month are separate strings. Nothing here parses or range-checks them, so code that
     * tests for expiry must convert both first.
     */
    @SerializedName("expire_year")
    @Column
    private String expireYear;

    @SerializedName("expire_month")
    @Column
    private String expireMonth;

    @SerializedName("brand")
    @Column
    private String brand;

    @SerializedName("holder")
    @Column
    private String holder;

    /**
     * The field and the JSON key both keep the spelling "suscription". The key must match the API
     * text exactly, or Gson leaves the field null. The card links to its subscription by id only,
     * with no foreign key declared.
     */
    @SerializedName("suscription_id")
    @Column
    private String suscriptionId;

    /**
     * A boxed Boolean that stays null when the key is absent. isRemoved returns it as is, so
     * callers must check for null before using it as a boolean.
     */
    @SerializedName("removed")
    @Column
    private Boolean removed;

    /**
     * Returns the primary key, which also serves as the CommonBaseModel id.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getSuscriptionId() {
        return suscriptionId;
    }

    public void setSuscriptionId(String suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }
}
