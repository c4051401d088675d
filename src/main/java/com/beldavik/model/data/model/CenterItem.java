/*
 * Holds one item record that Gson fills from JSON and DBFlow stores in a table of AppDatabase.
 * Every annotated field is exposed to Gson, but only those also marked @Column or @PrimaryKey
 * become table columns. image and gallery therefore exist only on objects parsed from JSON and are
 * not filled by a database load. The helper methods at the end derive display values from the
 * stored fields: a title from the name, a formatted price from the prepay amount and currency
 * code, and a main image chosen from the avatar or the gallery.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.helper.ImageContent;
import com.beldavik.util.CurrencyUtils;

import java.util.Date;

/**
 * The annotation makes DBFlow build a table adapter for this class, the kind of adapter
 * Attachment_Table is for Attachment. Extending BaseModel gives each instance its own save and
 * delete calls.
 */
@Table(database = AppDatabase.class)
public class CenterItem extends BaseModel implements CommonBaseModel{

    /**
     * DBFlow matches stored rows by this id, so it must be set before the item is saved, updated
     * or deleted.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private String id;
    @Expose
    @SerializedName("name")
    @Column
    private String name;
    @Expose
    @SerializedName("removed")
    @Column
    private Boolean removed;
    @Expose
    @SerializedName("highlighted")
    @Column
    private Boolean highlighted;
    /**
     * Gson turns the JSON value into a Date using the date handling of the Gson instance in use.
     */
    @Expose
    @SerializedName("created_at")
    @Column
    private Date createdAt;
    @Expose
    @SerializedName("updated_at")
    @Column
    private Date updatedAt;
    /**
     * Kept as Float, so the value is null when absent from JSON; getDisplayPrice uses prepayPrice,
     * not this field.
     */
    @Expose
    @SerializedName("price")
    @Column
    private Float price;
    @Expose
    @SerializedName("prepay_price")
    @Column
    private Float prepayPrice;
    @Expose
    @SerializedName("vat")
    @Column
    private Integer vat;
    @Expose
    @SerializedName("caption_for_customers")
    @Column
    private String captionForCustomers;
    @Expose
    @SerializedName("description")
    @Column
    private String description;
    @Expose
    @SerializedName("currency_symbol")
    @Column
    private String currencySymbol;
    @Expose
    @SerializedName("currency_code")
    @Column
    private String currencyCode;
    @Expose
    @SerializedName("purchases_90_days_count")
    @Column
    private Integer purchases90DaysCount;
    @Expose
    @SerializedName("stock")
    @Column
    private Integer stock;
    /**
     * This field and centerCategoryId hold only the related ids as text, not the related objects.
     */
    @Expose
    @SerializedName("branch_building_id")
    @Column
    private String branchBuildingId;
    @Expose
    @SerializedName("center_category_id")
    @Column
    private String centerCategoryId;
    @Expose
    @SerializedName("avatar")
    private Avatar image;
    /**
     * Also not a column; its image list supplies the fallback main image.
     */
    @Expose
    @SerializedName("gallery")
    private Gallery gallery;

    /**
     * No args constructor for use in serialization
     *
     */
    public CenterItem() {
    }

    /**
     * 
     * @return
     *     The id
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The removed
     */
    public Boolean isRemoved() {
        return removed;
    }

    /**
     * 
     * @param removed
     *     The removed
     */
    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    /**
     * 
     * @return
     *     The highlighted
     */
    public Boolean isHighlighted() {
        return highlighted;
    }

    /**
     * 
     * @param highlighted
     *     The highlighted
     */
    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The createdAt
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updatedAt
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Float getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The prepayPrice
     */
    public Float getPrepayPrice() {
        return prepayPrice;
    }

    /**
     * 
     * @param prepayPrice
     *     The prepayPrice
     */
    public void setPrepayPrice(Float prepayPrice) {
        this.prepayPrice = prepayPrice;
    }

    /**
     * 
     * @return
     *     The vat
     */
    public Integer getVat() {
        return vat;
    }

    /**
     * 
     * @param vat
     *     The vat
     */
    public void setVat(Integer vat) {
        this.vat = vat;
    }

    /**
     * 
     * @return
     *     The captionForCustomers
     */
    public String getCaptionForCustomers() {
        return captionForCustomers;
    }

    /**
     * 
     * @param captionForCustomers
     *     The captionForCustomers
     */
    public void setCaptionForCustomers(String captionForCustomers) {
        this.captionForCustomers = captionForCustomers;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The currencySymbol
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * 
     * @param currencySymbol
     *     The currencySymbol
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * 
     * @return
     *     The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * 
     * @param currencyCode
     *     The currencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * 
     * @return
     *     The purchases90DaysCount
     */
    public Integer getPurchases90DaysCount() {
        return purchases90DaysCount;
    }

    /**
     * 
     * @param purchases90DaysCount
     *     The purchases_90_days_count
     */
    public void setPurchases90DaysCount(Integer purchases90DaysCount) {
        this.purchases90DaysCount = purchases90DaysCount;
    }

    /**
     * 
     * @return
     *     The stock
     */
    public Integer getStock() {
        return stock;
    }

    /**
     * 
     * @param stock
     *     The stock
     */
    public void setStock(Integer stock) {
        this.stock = stock;
    }

    /**
     * 
     * @return
     *     The branchBuildingId
     */
    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    /**
     * 
     * @param branchBuildingId
     *     The branchBuildingId
     */
    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    /**
     * 
     * @return
     *     The centerCategoryId
     */
    public String getCenterCategoryId() {
        return centerCategoryId;
    }

    /**
     * 
     * @param centerCategoryId
     *     The centerCategoryId
     */
    public void setCenterCategoryId(String centerCategoryId) {
        this.centerCategoryId = centerCategoryId;
    }

    /**
     * Returns the same Boolean as isRemoved, which is null when the JSON lacked the key, so
     * unboxing it needs a null check.
     */
    public Boolean getRemoved() {
        return removed;
    }

    public Avatar getImage() {
        return image;
    }

    public void setImage(Avatar image) {
        this.image = image;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    /**
     * The name doubles as the title.
     */
    public String getTitle() {
        return getName();
    }

    public String getDisplayPrice() {
        // Formats prepayPrice, not price, with the currency code; either may be null, and how that
        // case is handled is left to CurrencyUtils.
        return CurrencyUtils.get(getPrepayPrice(), getCurrencyCode());
    }

    /**
     * Picks the image in priority order: the avatar when set, otherwise the first gallery image,
     * otherwise null.
     */
    public ImageContent getMainImage() {
        if (getImage() != null) {
            return getImage();
        }
        // Checks each link of the chain, so an item with no gallery, no image list or an empty
        // list falls through to null.
        if (getGallery() != null && getGallery().getImages() != null
                && !getGallery().getImages().isEmpty()) {
            // The cast treats the first gallery element as ImageContent; only index 0 is used,
            // even when the gallery holds several images.
            return (ImageContent) getGallery().getImages().get(0);
        }
        return null;
    }
}
