/*
 * Groups the availability windows of one purchase for a single token type, as Gson reads them from
 * a per_token_type_availability_dates entry. Purchase keeps a list of these and picks one by token
 * type id when asked for its dates.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PerTokenTypeAvailabilityDates implements Serializable {
    @SerializedName("tokens_type_id")
    private String tokensTypeId;
    @SerializedName("tokens_type_caption")
    private String tokensTypeCaption;
    /**
     * May be null when the JSON has no availability_dates key, since no default list is assigned.
     */
    @SerializedName("availability_dates")
    private ArrayList<PurchaseAvailabilityDate> availabilityDates;

    public String getTokensTypeId() {
        return tokensTypeId;
    }

    public void setTokensTypeId(String tokensTypeId) {
        this.tokensTypeId = tokensTypeId;
    }

    public String getTokensTypeCaption() {
        return tokensTypeCaption;
    }

    public void setTokensTypeCaption(String tokensTypeCaption) {
        this.tokensTypeCaption = tokensTypeCaption;
    }

    public ArrayList<PurchaseAvailabilityDate> getAvailabilityDates() {
        return availabilityDates;
    }

    public void setAvailabilityDates(ArrayList<PurchaseAvailabilityDate> availabilityDates) {
        this.availabilityDates = availabilityDates;
    }
}
