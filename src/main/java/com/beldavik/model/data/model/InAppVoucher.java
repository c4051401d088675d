/*
 * Holds one in-app voucher offer as read from JSON through Gson's field-name mapping, and can be
 * passed between Android components as a Parcelable or through Java serialization. The Parcel
 * constructor and writeToParcel form a pair: writeToParcel writes the seven fields in one fixed
 * order and the constructor reads them back in that same order, so the two must change together.
 * The nested validity period travels as its own Parcelable inside the parcel.
 */
package com.beldavik.model.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InAppVoucher implements Parcelable, Serializable {

    /**
     * Android uses this creator to rebuild instances from a Parcel. newArray only allocates the
     * array, and every slot starts as null.
     */
    public static final Parcelable.Creator<InAppVoucher> CREATOR = new Parcelable.Creator<InAppVoucher>() {
        @Override
        public InAppVoucher createFromParcel(Parcel source) {
            return new InAppVoucher(source);
        }

        @Override
        public InAppVoucher[] newArray(int size) {
            return new InAppVoucher[size];
        }
    };

    @SerializedName("id")
    private String id;

    @SerializedName("tokens_type_id")
    private Integer tokensTypeId;

    @SerializedName("caption_for_customers")
    private String captionForCustomers;

    @SerializedName("prepay_price")
    private String prepayPrice;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("simulated_valid_period")
    private SimulatedValidPeriod simulatedValidPeriod;

    public InAppVoucher() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side only would shift every later read onto the wrong value.
     */
    protected InAppVoucher(Parcel in) {
        id = in.readString();
        // readValue is paired with writeValue so that a null tokensTypeId survives the round trip,
        // which a primitive int read could not represent.
        tokensTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        captionForCustomers = in.readString();
        prepayPrice = in.readString();
        currencyCode = in.readString();
        currencySymbol = in.readString();
        // The SimulatedValidPeriod class loader is passed so the nested object can be rebuilt. A
        // null period written by writeParcelable reads back as null.
        simulatedValidPeriod = in.readParcelable(SimulatedValidPeriod.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getTokensTypeId() {
        return tokensTypeId;
    }

    public void setTokensTypeId(Integer tokensTypeId) {
        this.tokensTypeId = tokensTypeId;
    }

    public String getCaptionForCustomers() {
        return captionForCustomers;
    }

    public void setCaptionForCustomers(String captionForCustomers) {
        this.captionForCustomers = captionForCustomers;
    }

    public String getPrepayPrice() {
        return prepayPrice;
    }

    public void setPrepayPrice(String prepayPrice) {
        this.prepayPrice = prepayPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public SimulatedValidPeriod getSimulatedValidPeriod() {
        return simulatedValidPeriod;
    }

    public void setSimulatedValidPeriod(SimulatedValidPeriod simulatedValidPeriod) {
        this.simulatedValidPeriod = simulatedValidPeriod;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(tokensTypeId);
        dest.writeString(captionForCustomers);
        dest.writeString(prepayPrice);
        dest.writeString(currencyCode);
        dest.writeString(currencySymbol);
        // The flags are passed on so the nested period is written under the same parcel context as
        // this object.
        dest.writeParcelable(simulatedValidPeriod, flags);
    }
}
