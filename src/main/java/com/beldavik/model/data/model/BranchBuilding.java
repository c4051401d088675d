/*
 * Stores a branch building as a DBFlow row of AppDatabase and reads it from JSON through Gson,
 * then turns its raw fields into the ready values that BranchBuildingLayer asks for. Colours come
 * from parsing the custom colour strings, the logo and icon URLs from the light and regular
 * avatars, the picture URL from the nested Image, and the payment service from a case-insensitive
 * string match. fromList widens a parsed list to the layer type, and OrderingByIndex sorts layers
 * by order index. Nothing is cached, so every getter reflects the fields at the moment of the
 * call.
 */
package com.beldavik.model.data.model;

import android.graphics.Color;

import com.google.common.collect.Ordering;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.BranchBuildingLayer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Branch building of a centre: the place members book at. It carries the branding colours, logo
 * and picture, the contact data, the time zone and the payment service. Shown through
 * BranchBuildingLayer, and as a row of the centre list.
 */
@Table(database = AppDatabase.class)
public class BranchBuilding extends BaseModel implements CommonBaseModel, BranchBuildingLayer {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Column
    private String name;

    /**
     * A String, like Center's id, so a building can be matched to its centre with equals and no
     * number conversion.
     */
    @SerializedName("center_id")
    @Column
    private String centerId;

    @SerializedName("created_at")
    @Column
    private String createdAt;

    @SerializedName("updated_at")
    @Column
    private String updatedAt;

    /**
     * Double wrappers, null when the JSON has no coordinates; unboxing them to double without a
     * check throws.
     */
    @SerializedName("latitude")
    @Column
    private Double latitude;

    @SerializedName("longitude")
    @Column
    private Double longitude;

    @SerializedName("address")
    @Column
    private String address;

    @SerializedName("slug")
    @Column
    private String slug;

    @SerializedName("main")
    @Column
    private Boolean main;

    /**
     * Center.getPublicBranchBuildings drops a building only when this is TRUE, so null counts as
     * not removed.
     */
    @SerializedName("removed")
    @Column
    private Boolean removed;

    /**
     * Center.getPublicBranchBuildings keeps a building only when this is TRUE, so null hides it.
     */
    @SerializedName("show_at_app")
    @Column
    private Boolean showAtApp;

    /**
     * Raw service name as sent; getPaymentMethodServiceType turns it into an enum value.
     */
    @SerializedName("payment_method_service")
    @Column
    private String paymentMethodService;

    @SerializedName("stripe_publishable_key")
    @Column
    private String stripePublishableKey;

    /**
     * Null when absent; OrderingByIndex puts such buildings after all indexed ones.
     */
    @SerializedName("order_index")
    @Column
    private Integer orderIndex;

    @SerializedName("admissions_color_by")
    @Column
    private String admissionsColorBy;

    /**
     * Source of getIconUrl, while getLogo reads avatarLight instead.
     */
    @SerializedName("avatar")
    @Column
    private Avatar avatar;

    @SerializedName("avatar_light")
    @Column
    private Avatar avatarLight;

    /**
     * Contact fields are plain strings with no format checks.
     */
    @SerializedName("phone")
    @Column
    private String phone;

    @SerializedName("website")
    @Column
    private String website;

    @SerializedName("email")
    @Column
    private String email;

    @SerializedName("description")
    @Column
    private String description;

    @SerializedName("allow_app_signup")
    @Column
    private Boolean allowAppSignup;

    /**
     * Kept as the raw string; nothing here checks that it names a real time zone.
     */
    @SerializedName("time_zone")
    @Column
    private String timeZone;

    /**
     * Invoice name and VAT number are passed through the layer exactly as stored.
     */
    @SerializedName("invoice_name")
    @Column
    private String invoiceName;

    @SerializedName("invoice_vat_number")
    @Column
    private String invoiceVatNumber;

    /**
     * Parsed by getPrimaryColor and, as the fallback, by getAccentColor on every call, so a bad
     * value fails when read and not when saved.
     */
    @SerializedName("custom_color")
    @Column
    private String customColor;

    @SerializedName("custom_color_accent")
    @Column
    private String customColorAccent;

    /**
     * Returned as is by isModuleCustom; a null value is not turned into false.
     */
    @SerializedName("module_custom")
    @Column
    private Boolean moduleCustom;

    /**
     * Only its URL is read, by getImageUrl.
     */
    @SerializedName("image")
    @Column
    private Image image;

    @SerializedName("gallery")
    @Column
    private Gallery gallery;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Boolean isMain() {
        return main;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean isShowAtApp() {
        return showAtApp;
    }

    public void setShowAtApp(Boolean showAtApp) {
        this.showAtApp = showAtApp;
    }

    public String getPaymentMethodService() {
        return paymentMethodService;
    }

    public void setPaymentMethodService(String paymentMethodService) {
        this.paymentMethodService = paymentMethodService;
    }

    @Override
    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public void setStripePublishableKey(String stripePublishableKey) {
        this.stripePublishableKey = stripePublishableKey;
    }

    @Override
    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getAdmissionsColorBy() {
        return admissionsColorBy;
    }

    public void setAdmissionsColorBy(String admissionsColorBy) {
        this.admissionsColorBy = admissionsColorBy;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Avatar getAvatarLight() {
        return avatarLight;
    }

    public void setAvatarLight(Avatar avatarLight) {
        this.avatarLight = avatarLight;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean isAllowAppSignup() {
        return allowAppSignup;
    }

    public void setAllowAppSignup(Boolean allowAppSignup) {
        this.allowAppSignup = allowAppSignup;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    @Override
    public String getInvoiceVatNumber() {
        return invoiceVatNumber;
    }

    public void setInvoiceVatNumber(String invoiceVatNumber) {
        this.invoiceVatNumber = invoiceVatNumber;
    }

    public String getCustomColor() {
        return customColor;
    }

    public void setCustomColor(String customColor) {
        this.customColor = customColor;
    }

    public String getCustomColorAccent() {
        return customColorAccent;
    }

    public void setCustomColorAccent(String customColorAccent) {
        this.customColorAccent = customColorAccent;
    }

    @Override
    public Boolean isModuleCustom() {
        return moduleCustom;
    }

    public void setModuleCustom(Boolean moduleCustom) {
        this.moduleCustom = moduleCustom;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    /**
     * The building's picture. Returns null when there is none, because the NullPointerException
     * from a null image is caught.
     */
    @Override
    public String getImageUrl() {
        String imageUrl = null;
        try {
            imageUrl = getImage().getUrl();
        } catch (NullPointerException e) {
        }

        return imageUrl;
    }

    /**
     * customColor must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
     * Otherwise parsing throws. Callers read it only when isModuleCustom is true.
     */
    @Override
    public Integer getPrimaryColor() {
        // Color.parseColor returns an int that is boxed into the Integer. For example "#3366CC"
        // gives 0xFF3366CC, since the six-digit form gets a fully opaque alpha, while "#803366CC"
        // keeps its alpha of 0x80.
        return Color.parseColor(this.getCustomColor());
    }

    /**
     * Falls back to the primary colour when the accent is null or empty.
     */
    @Override
    public Integer getAccentColor() {
        // Worked cases: accent "#00FF00" gives 0xFF00FF00; accent null or "" falls to customColor,
        // so "#3366CC" gives 0xFF3366CC. The fallback still parses customColor, so it throws when
        // that is not a valid colour either.
        return this.getCustomColorAccent() != null && !this.getCustomColorAccent().isEmpty() ? Color.parseColor(this.getCustomColorAccent()) : Color.parseColor(this.getCustomColor());
    }

    /**
     * The light version of the logo, drawn over the building's picture. Null when there is none,
     * so the screen shows the name instead.
     */
    @Override
    public String getLogo() {
        String logo = null;
        try {
            // Reads avatarLight, not avatar, so a building with only a regular avatar still has no
            // logo.
            logo = getAvatarLight().getUrl();
        } catch (NullPointerException e) {
        }

        return logo;
    }

    /**
     * Reads paymentMethodService without regard to case: "paylands", "stripe" or "redsys". Null or
     * any other value gives NONE.
     */
    @Override
    public PaymentMethodService getPaymentMethodServiceType() {
        // Starts at NONE so a null or unmatched string needs no extra branch.
        PaymentMethodService paymentMethodServiceType = PaymentMethodService.NONE;
        if (getPaymentMethodService() != null) {
            // Locale.ROOT keeps the lower-casing the same on every device: under a Turkish default
            // locale "STRIPE" would lower-case with a dotless i and miss the "stripe" case. There
            // is no trimming, so " stripe" with a leading space still gives NONE.
            switch (getPaymentMethodService().toLowerCase(Locale.ROOT)) {
                case "paylands":
                    paymentMethodServiceType = PaymentMethodService.PAYLANDS;
                    break;
                case "stripe":
                    paymentMethodServiceType = PaymentMethodService.STRIPE;
                    break;
                case "redsys":
                    paymentMethodServiceType = PaymentMethodService.REDSYS;
                    break;
                default:
                    break;
            }
        }
        return paymentMethodServiceType;
    }

    /**
     * The avatar URL, or null without an avatar; the row then shows the name's first letter.
     */
    @Override
    public String getIconUrl() {
        String iconUrl = null;
        try {
            // Uses the full-size avatar URL, not the thumb or icon sizes.
            iconUrl = getAvatar().getUrl();
        } catch (NullPointerException e) {
        }

        return iconUrl;
    }

    @Override
    public String getRowTitle() {
        // Same as getName, so the centre list row and the building name always match.
        return getName();
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<BranchBuildingLayer> fromList(ArrayList<BranchBuilding> branchBuildings) {
        // A new list is needed because an ArrayList<BranchBuilding> is not an
        // ArrayList<BranchBuildingLayer> under Java's invariant generics; the elements are shared,
        // the list is not.
        ArrayList<BranchBuildingLayer> branchBuildingLayers = new ArrayList<>();
        branchBuildingLayers.addAll(branchBuildings);
        return branchBuildingLayers;
    }

    /**
     * Ascending by order index. Buildings without an index go last.
     */
    public static class OrderingByIndex extends Ordering<BranchBuildingLayer> {
        @Override
        public int compare(BranchBuildingLayer left, BranchBuildingLayer right) {
            // Example: order indexes 2, null, 1 sort to 1, 2, null. Two nulls, or two equal
            // indexes, compare as 0, so a stable sort such as Collections.sort keeps their input
            // order.
            return Ordering.<Integer>natural().nullsLast().compare(left.getOrderIndex(), right.getOrderIndex());
        }
    }
}
