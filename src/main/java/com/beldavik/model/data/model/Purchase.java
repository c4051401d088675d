/*
 * Represents a purchase as Gson reads it from JSON, stored through DBFlow's BaseModel and exposed
 * to the app through the PurchaseLayer interface. Besides getters and setters, it formats prices
 * with CurrencyUtils and reformats the valid-from date for display. It also asks DataManagerImpl
 * for a branch building location string and derives availability dates for one chosen token type.
 * That last step needs setCustomTokensTypeId to be called before getAvailabilityDates, which then
 * caches its result. fromList widens a list of purchases into a list of the interface type.
 */
package com.beldavik.model.data.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.layer.PerTokenTypeAvailabilityDatesLayer;
import com.beldavik.model.data.layer.PurchaseAvailableDateLayer;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.util.CurrencyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Purchase extends BaseModel implements CommonBaseModel, PurchaseLayer {

    @SerializedName("id")
    private String id;
    @SerializedName("payment_method")
    private String paymentMethod;
    /**
     * The two timestamps are Date fields, while valid_from, end_of_term_at and paid_at stay
     * strings. Gson therefore turns the JSON text of these two into Date during parsing.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    /**
     * The final price arrives as a string and is passed unchanged, with the currency code, to
     * CurrencyUtils when getStringPrice formats it.
     */
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("valid_from")
    private String validFrom;
    @SerializedName("end_of_term_at")
    private String endOfTermAt;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("voucher_used_rate")
    private Integer voucherUsedRate;
    @SerializedName("tokens_count")
    private Integer tokensCount;
    @SerializedName("extra_days")
    private Integer extraDays;
    @SerializedName("paid_at")
    private String paidAt;
    @SerializedName("caption_cache")
    private String captionCache;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    @SerializedName("currency_code")
    private String currencyCode;
    /**
     * Both lists start empty, so an instance whose JSON lacks these keys still returns non-null
     * lists from their getters.
     */
    @SerializedName("per_token_type_availability_dates")
    private ArrayList<PerTokenTypeAvailabilityDates> perTokenTypeAvailabilityDates = new ArrayList<>();
    @SerializedName("tokens_types")
    private ArrayList<TokenType> tokensTypes = new ArrayList<>();
    @SerializedName("tokens_type_caption")
    private String tokensTypeCaption;
    @SerializedName("tokens_type_id")
    private Integer tokensTypeId;
    @SerializedName("price_for_autopurchase")
    private Float priceForAutopurchase;
    @SerializedName("discount_for_autopurchase")
    private Float discountForAutopurchase;
    @SerializedName("resource")
    private JsonObject resource;
    @SerializedName("custom_caption")
    private String customCaption;
    @SerializedName("branch_building_id")
    private String branchBuildingId;

    /**
     * ColumnIgnore keeps both fields out of the database table, so the chosen token type id and
     * the cached dates are neither stored nor reloaded with the row.
     */
    @ColumnIgnore
    private String customTokensTypeId;
    @ColumnIgnore
    private ArrayList<PurchaseAvailableDateLayer> availabilityDates;

    public Purchase() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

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

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getEndOfTermAt() {
        return endOfTermAt;
    }

    public void setEndOfTermAt(String endOfTermAt) {
        this.endOfTermAt = endOfTermAt;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public String getCustomCaption() {
        return customCaption;
    }

    public void setCustomCaption(String customCaption) {
        this.customCaption = customCaption;
    }

    public Integer getVoucherUsedRate() {
        return voucherUsedRate;
    }

    public void setVoucherUsedRate(Integer voucherUsedRate) {
        this.voucherUsedRate = voucherUsedRate;
    }

    public Integer getTokensCount() {
        return tokensCount;
    }

    public void setTokensCount(Integer tokensCount) {
        this.tokensCount = tokensCount;
    }

    public Integer getExtraDays() {
        return extraDays;
    }

    public void setExtraDays(Integer extraDays) {
        this.extraDays = extraDays;
    }

    public String getCaptionCache() {
        return captionCache;
    }

    public void setCaptionCache(String captionCache) {
        this.captionCache = captionCache;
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

    public Float getPriceForAutopurchase() {
        return priceForAutopurchase;
    }

    public void setPriceForAutopurchase(Float priceForAutopurchase) {
        this.priceForAutopurchase = priceForAutopurchase;
    }

    public Float getDiscountForAutopurchase() {
        return discountForAutopurchase;
    }

    public void setDiscountForAutopurchase(Float discountForAutopurchase) {
        this.discountForAutopurchase = discountForAutopurchase;
    }

    @Override
    public ArrayList<PerTokenTypeAvailabilityDates> getPerTokenTypeAvailabilityDates() {
        return perTokenTypeAvailabilityDates;
    }

    public void setPerTokenTypeAvailabilityDates(ArrayList<PerTokenTypeAvailabilityDates> perTokenTypeAvailabilityDates) {
        this.perTokenTypeAvailabilityDates = perTokenTypeAvailabilityDates;
    }

    public String getTokensTypeCaption() {
        return tokensTypeCaption;
    }

    public void setTokensTypeCaption(String tokensTypeCaption) {
        this.tokensTypeCaption = tokensTypeCaption;
    }

    public Integer getTokensTypeId() {
        return tokensTypeId;
    }

    public void setTokensTypeId(Integer tokensTypeId) {
        this.tokensTypeId = tokensTypeId;
    }

    public ArrayList<TokenType> getTokensTypes() {
        return tokensTypes;
    }

    public void setTokensTypes(ArrayList<TokenType> tokensTypes) {
        this.tokensTypes = tokensTypes;
    }

    public JsonObject getResource() {
        return resource;
    }

    public void setResource(JsonObject resource) {
        this.resource = resource;
    }

    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    @Override
    public String getStringPrice() {
        return CurrencyUtils.get(getFinalPrice(), getCurrencyCode());
    }

    @Override
    public String getStringAutopurchasePrice() {
        // Applies the percentage discount to the autopurchase price: a price of 20 with a discount
        // of 25 gives 20 * (1 - 0.25) = 15. Both fields must be non-null, because the Float values
        // are unboxed for the arithmetic.
        Float autopurchasePrice = getPriceForAutopurchase() * (1.0f - (getDiscountForAutopurchase() / 100.0f));
        return CurrencyUtils.get(autopurchasePrice, getCurrencyCode());
    }

    @Override
    public String getCaption() {
        // The caption shown for a purchase is the caption_cache value from the payload, not a
        // value built here.
        return getCaptionCache();
    }

    @Override
    public void getInfo(DataManager.OnRetrieveStringCallback callback) {
        // Without a branch building id, the callback is answered at once with null. Otherwise the
        // lookup is handed to the DataManagerImpl singleton, which answers the same callback.
        if (getBranchBuildingId() == null) {
            callback.onStringRetrieved(null);
        } else {
            DataManagerImpl.getInstance().getLocationStringBranchBuilding(getBranchBuildingId(), callback);
        }
    }

    public void setCustomTokensTypeId(String customTokensTypeId) {
        this.customTokensTypeId = customTokensTypeId;
    }

    public String getCustomTokensTypeId() {
        return customTokensTypeId;
    }

    @Override
    public String getStringDate() {
        // validFrom is expected as yyyy-MM-dd and is rewritten as dd/MM/yyyy, so the year moves
        // from the front to the end. Both formats use the device's default locale.
        SimpleDateFormat requiredFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateReturn = null;
        try {
            dateReturn = requiredFormat.format(new SimpleDateFormat("yyyy-MM-dd").parse(validFrom));
        } catch (ParseException e) {
        }
        return dateReturn;
    }

    @Override
    public Boolean isPaid() {
        // Paid status depends only on whether paid_at is present, whatever its text.
        return getPaidAt() != null;
    }

    @Override
    public ArrayList<PurchaseAvailableDateLayer> getAvailabilityDates() {
        // The dates are computed once and kept in the field.
        // PerTokenTypeAvailabilityDatesLayer.find picks the entry for the chosen token type from
        // the per-type lists, using the extra days. Until setCustomTokensTypeId is called this
        // returns null, and a later change of that id does not recompute a list already cached.
        if (availabilityDates == null && getCustomTokensTypeId() != null) {
            availabilityDates = PerTokenTypeAvailabilityDatesLayer.find(getPerTokenTypeAvailabilityDates(), getCustomTokensTypeId(), getExtraDays()).getAvailabilityDates();
        }
        return availabilityDates;
    }

    public static ArrayList<PurchaseLayer> fromList(ArrayList<Purchase> purchases) {
        // A copy is needed because, in Java generics, an ArrayList of Purchase is not an ArrayList
        // of PurchaseLayer. The new list holds the same Purchase objects in the same order.
        ArrayList<PurchaseLayer> purchaseLayers = new ArrayList<>();
        purchaseLayers.addAll(purchases);
        return purchaseLayers;
    }
}
