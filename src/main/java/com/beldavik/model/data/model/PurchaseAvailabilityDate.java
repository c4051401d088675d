/*
 * Describes one availability window of a purchase: its from and to dates, kept as raw strings, and
 * counts of the tokens that are available, used, redeemed and expired in that window. Gson fills
 * it from availability_dates entries nested under PerTokenTypeAvailabilityDates.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseAvailabilityDate implements Serializable {
    /**
     * The dates stay as the payload's text, and nothing in this class parses or checks their
     * format.
     */
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    /**
     * The counts are Integer, so any key missing from the JSON leaves its getter returning null,
     * and unboxing that null would throw NullPointerException.
     */
    @SerializedName("available_tokens_count")
    private Integer availableTokensCount;
    @SerializedName("used_tokens_count")
    private Integer usedTokensCount;
    @SerializedName("redeemed_tokens_count")
    private Integer redeemedTokensCount;
    @SerializedName("expired_tokens_count")
    private Integer expiredTokensCount;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public Integer getAvailableTokensCount() {
        return availableTokensCount;
    }

    public void setAvailableTokensCount(Integer availableTokensCount) {
        this.availableTokensCount = availableTokensCount;
    }

    public Integer getUsedTokensCount() {
        return usedTokensCount;
    }

    public void setUsedTokensCount(Integer usedTokensCount) {
        this.usedTokensCount = usedTokensCount;
    }

    public Integer getRedeemedTokensCount() {
        return redeemedTokensCount;
    }

    public void setRedeemedTokensCount(Integer redeemedTokensCount) {
        this.redeemedTokensCount = redeemedTokensCount;
    }

    public Integer getExpiredTokensCount() {
        return expiredTokensCount;
    }

    public void setExpiredTokensCount(Integer expiredTokensCount) {
        this.expiredTokensCount = expiredTokensCount;
    }
}
