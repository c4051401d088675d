/*
 * Maps one subscription record between API JSON, read by Gson through the @SerializedName keys,
 * and a row of a DBFlow table in AppDatabase, where every field but user is a column. Most members
 * are plain getters and setters. The rest derive display values from those fields: whether terms
 * still need signing, the full name, the avatar thumbnail, a letter drawable, and the included
 * user's name and thumbnail. The derived methods read state only through the getters, so they see
 * whatever Gson, DBFlow or a setter last stored. The one order that matters is that the user
 * getters need a subscription parsed with its user, not one read back from the table.
 */
package com.beldavik.model.data.model;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.NameUtils;

import java.util.Date;

/**
 * A user's subscription to a centre, tied to one branch building: customer, invoicing and bank
 * data and whether the building's terms were signed. Read with its user when the API includes it;
 * the user is not a column. Shown through SuscriptionLayer.
 */
@Table(database = AppDatabase.class)
public class Suscription extends BaseModel implements CommonBaseModel, SuscriptionLayer {

    /**
     * The String primary key DBFlow matches rows on, so a second record with the same id maps onto
     * the same row. Gson also accepts a JSON number here and keeps its text.
     */
    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * Centre and user ids are Strings like id, while the owner, professional, insurance and other
     * ids further down are Integers. Changing a field's type changes both what Gson reads into it
     * and the column it is stored in.
     */
    @SerializedName("center_id")
    @Column
    private String centerId;

    @SerializedName("user_id")
    @Column
    private String userId;

    /**
     * Creation and update times stay as the API's raw text, and nothing here parses them, unlike
     * birthday or unsubscribeAt, which are Dates.
     */
    @SerializedName("created_at")
    @Column
    private String createdAt;

    @SerializedName("updated_at")
    @Column
    private String updatedAt;

    /**
     * Every Boolean field is null when the JSON lacks the key, and its is-getter hands that null
     * on. A caller that unboxes it, as in if (isRemoved()), throws NullPointerException, while
     * Boolean.TRUE.equals, as used in shouldSignTos, treats null as false.
     */
    @SerializedName("removed")
    @Column
    private Boolean removed;

    @SerializedName("trial")
    @Column
    private Boolean trial;

    /**
     * Integer rather than int, so an absent customer number stays null instead of becoming 0.
     */
    @SerializedName("customer_number")
    @Column
    private Integer customerNumber;

    /**
     * Invoice address fields, kept apart from the personal address fields further down; nothing in
     * this class chooses between the two sets or falls back from one to the other.
     */
    @SerializedName("invoice_name_custom")
    @Column
    private String invoiceNameCustom;

    @SerializedName("invoice_address")
    @Column
    private String invoiceAddress;

    @SerializedName("invoice_postal_code")
    @Column
    private String invoicePostalCode;

    @SerializedName("invoice_city")
    @Column
    private String invoiceCity;

    @SerializedName("invoice_state")
    @Column
    private String invoiceState;

    @SerializedName("invoice_country")
    @Column
    private String invoiceCountry;

    @SerializedName("vat_number")
    @Column
    private String vatNumber;

    @SerializedName("has_autopurchases")
    @Column
    private Boolean hasAutopurchases;

    /**
     * The bank account is kept in five parts (country, bank, branch, control digit and account),
     * each in its own column. As Strings they keep leading zeros, which numeric fields would drop;
     * nothing here joins or checks the parts.
     */
    @SerializedName("iban_country")
    @Column
    private String ibanCountry;

    @SerializedName("iban_bank")
    @Column
    private String ibanBank;

    @SerializedName("iban_branch")
    @Column
    private String ibanBranch;

    @SerializedName("iban_control_digit")
    @Column
    private String ibanControlDigit;

    @SerializedName("iban_account")
    @Column
    private String ibanAccount;

    /**
     * Identifies the building that branchBuildingTosSigned refers to, and is exposed to the layer
     * through getBranchBuildingId.
     */
    @SerializedName("branch_building_id")
    @Column
    private String branchBuildingId;

    /**
     * The whole Avatar sits in one column, and getAvatarThumb reads its thumbnail from it.
     */
    @SerializedName("avatar")
    @Column
    private Avatar avatar;

    /**
     * Name and surname feed getFullName and, through it, the letters of getDefaultDrawable.
     */
    @SerializedName("name")
    @Column
    private String name;

    @SerializedName("surname")
    @Column
    private String surname;

    @SerializedName("nif")
    @Column
    private String nif;

    @SerializedName("address")
    @Column
    private String address;

    @SerializedName("postal_code")
    @Column
    private String postalCode;

    @SerializedName("city")
    @Column
    private String city;

    @SerializedName("state")
    @Column
    private String state;

    @SerializedName("country")
    @Column
    private String country;

    @SerializedName("active")
    @Column
    private Boolean active;

    @SerializedName("phone")
    @Column
    private String phone;

    /**
     * Unlike the String timestamps, birthday is parsed into a Date by the Gson instance in use,
     * and text it cannot parse makes the whole record fail to deserialize.
     */
    @SerializedName("birthday")
    @Column
    private Date birthday;

    @SerializedName("email")
    @Column
    private String email;

    /**
     * Stored flag only; no method here hides or shows anything based on it.
     */
    @SerializedName("hide_invoice_details")
    @Column
    private Boolean hideInvoiceDetails;

    /**
     * ownerId with ownerType, invoiceForId with invoiceForType, and unsubscribeById with
     * unsubscribeByType each name a record by id and type. Nothing here checks that both halves of
     * a pair are set.
     */
    @SerializedName("owner_id")
    @Column
    private Integer ownerId;

    @SerializedName("owner_type")
    @Column
    private String ownerType;

    @SerializedName("professional_id")
    @Column
    private Integer professionalId;

    @SerializedName("insurance_id")
    @Column
    private Integer insuranceId;

    @SerializedName("insurance_number")
    @Column
    private String insuranceNumber;

    @SerializedName("insurance_policy")
    @Column
    private String insurancePolicy;

    @SerializedName("company")
    @Column
    private Boolean company;

    @SerializedName("center_referer_id")
    @Column
    private Integer centerRefererId;

    @SerializedName("advertising")
    @Column
    private Boolean advertising;

    /**
     * Like createdAt, these two are raw text, while unsubscribeAt and appBranchBuildingTosSignedAt
     * are Dates.
     */
    @SerializedName("signed_up_at")
    @Column
    private String signedUpAt;

    @SerializedName("last_admission_at")
    @Column
    private String lastAdmissionAt;

    @SerializedName("invoice_for_id")
    @Column
    private Integer invoiceForId;

    @SerializedName("invoice_for_type")
    @Column
    private String invoiceForType;

    @SerializedName("has_freezer")
    @Column
    private Boolean hasFreezer;

    @SerializedName("unsubscribe_at")
    @Column
    private Date unsubscribeAt;

    @SerializedName("unsubscribe_by_id")
    @Column
    private Integer unsubscribeById;

    @SerializedName("unsubscribe_by_type")
    @Column
    private String unsubscribeByType;

    /**
     * The only input to shouldSignTos. appBranchBuildingTosSignedAt below is stored but not
     * consulted there, so a record with a signing time and this flag false or null still reports
     * that the terms must be signed.
     */
    @SerializedName("branch_building_tos_signed")
    @Column
    private Boolean branchBuildingTosSigned;

    @SerializedName("app_branch_building_tos_signed_at")
    @Column
    private Date appBranchBuildingTosSignedAt;

    /**
     * A total kept as the API's text; nothing here parses or formats it.
     */
    @SerializedName("due_purchases_total_price")
    @Column
    private String duePurchasesTotalPrice;

    /**
     * Stored and returned like any other text column; nothing in this class searches with it.
     */
    @SerializedName("textsearchable_index_col")
    @Column
    private String textsearchableIndexCol;

    /**
     * Only present when the API includes the user. A subscription loaded from the database has
     * none.
     */
    @SerializedName("user")
    @ColumnIgnore
    private User user;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Returns the stored Boolean as it is, which may be null.
     */
    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean isTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    public Integer getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(Integer customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getInvoiceNameCustom() {
        return invoiceNameCustom;
    }

    public void setInvoiceNameCustom(String invoiceNameCustom) {
        this.invoiceNameCustom = invoiceNameCustom;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoicePostalCode() {
        return invoicePostalCode;
    }

    public void setInvoicePostalCode(String invoicePostalCode) {
        this.invoicePostalCode = invoicePostalCode;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    public String getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    public String getInvoiceCountry() {
        return invoiceCountry;
    }

    public void setInvoiceCountry(String invoiceCountry) {
        this.invoiceCountry = invoiceCountry;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public Boolean isHasAutopurchases() {
        return hasAutopurchases;
    }

    public void setHasAutopurchases(Boolean hasAutopurchases) {
        this.hasAutopurchases = hasAutopurchases;
    }

    public String getIbanCountry() {
        return ibanCountry;
    }

    public void setIbanCountry(String ibanCountry) {
        this.ibanCountry = ibanCountry;
    }

    public String getIbanBank() {
        return ibanBank;
    }

    public void setIbanBank(String ibanBank) {
        this.ibanBank = ibanBank;
    }

    public String getIbanBranch() {
        return ibanBranch;
    }

    public void setIbanBranch(String ibanBranch) {
        this.ibanBranch = ibanBranch;
    }

    public String getIbanControlDigit() {
        return ibanControlDigit;
    }

    public void setIbanControlDigit(String ibanControlDigit) {
        this.ibanControlDigit = ibanControlDigit;
    }

    public String getIbanAccount() {
        return ibanAccount;
    }

    public void setIbanAccount(String ibanAccount) {
        this.ibanAccount = ibanAccount;
    }

    @Override
    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * May return null when the JSON had no active key.
     */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean isHideInvoiceDetails() {
        return hideInvoiceDetails;
    }

    public void setHideInvoiceDetails(Boolean hideInvoiceDetails) {
        this.hideInvoiceDetails = hideInvoiceDetails;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public Integer getProfessionalId() {
        return professionalId;
    }

    public void setProfessionalId(Integer professionalId) {
        this.professionalId = professionalId;
    }

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    public Boolean isCompany() {
        return company;
    }

    public void setCompany(Boolean company) {
        this.company = company;
    }

    public Integer getCenterRefererId() {
        return centerRefererId;
    }

    public void setCenterRefererId(Integer centerRefererId) {
        this.centerRefererId = centerRefererId;
    }

    public Boolean isAdvertising() {
        return advertising;
    }

    public void setAdvertising(Boolean advertising) {
        this.advertising = advertising;
    }

    public String getSignedUpAt() {
        return signedUpAt;
    }

    public void setSignedUpAt(String signedUpAt) {
        this.signedUpAt = signedUpAt;
    }

    public String getLastAdmissionAt() {
        return lastAdmissionAt;
    }

    public void setLastAdmissionAt(String lastAdmissionAt) {
        this.lastAdmissionAt = lastAdmissionAt;
    }

    public Integer getInvoiceForId() {
        return invoiceForId;
    }

    public void setInvoiceForId(Integer invoiceForId) {
        this.invoiceForId = invoiceForId;
    }

    public String getInvoiceForType() {
        return invoiceForType;
    }

    public void setInvoiceForType(String invoiceForType) {
        this.invoiceForType = invoiceForType;
    }

    public Boolean isHasFreezer() {
        return hasFreezer;
    }

    public void setHasFreezer(Boolean hasFreezer) {
        this.hasFreezer = hasFreezer;
    }

    public Date getUnsubscribeAt() {
        return unsubscribeAt;
    }

    public void setUnsubscribeAt(Date unsubscribeAt) {
        this.unsubscribeAt = unsubscribeAt;
    }

    public Integer getUnsubscribeById() {
        return unsubscribeById;
    }

    public void setUnsubscribeById(Integer unsubscribeById) {
        this.unsubscribeById = unsubscribeById;
    }

    public String getUnsubscribeByType() {
        return unsubscribeByType;
    }

    public void setUnsubscribeByType(String unsubscribeByType) {
        this.unsubscribeByType = unsubscribeByType;
    }

    public Boolean isBranchBuildingTosSigned() {
        return branchBuildingTosSigned;
    }

    public void setBranchBuildingTosSigned(Boolean branchBuildingTosSigned) {
        this.branchBuildingTosSigned = branchBuildingTosSigned;
    }

    public Date getAppBranchBuildingTosSignedAt() {
        return appBranchBuildingTosSignedAt;
    }

    public void setAppBranchBuildingTosSignedAt(Date appBranchBuildingTosSignedAt) {
        this.appBranchBuildingTosSignedAt = appBranchBuildingTosSignedAt;
    }

    public String getDuePurchasesTotalPrice() {
        return duePurchasesTotalPrice;
    }

    public void setDuePurchasesTotalPrice(String duePurchasesTotalPrice) {
        this.duePurchasesTotalPrice = duePurchasesTotalPrice;
    }

    public String getTextsearchableIndexCol() {
        return textsearchableIndexCol;
    }

    public void setTextsearchableIndexCol(String textsearchableIndexCol) {
        this.textsearchableIndexCol = textsearchableIndexCol;
    }

    /**
     * The terms must be signed unless the branch building's terms are marked signed. A missing
     * flag counts as not signed.
     */
    @Override
    public Boolean shouldSignTos() {
        // A flag of true gives false, so no signing is needed. A flag of false gives true. A null
        // flag also gives true, because Boolean.TRUE.equals(null) is false and the negation turns
        // it to true. The boxed result is therefore never null.
        return !Boolean.TRUE.equals(isBranchBuildingTosSigned());
    }

    @Override
    public String getFullName() {
        // Built by NameUtils from name then surname. These are the subscription's own fields, not
        // the included user's, which the user getters below read.
        return NameUtils.getFullName(getName(), getSurname());
    }

    /**
     * Null without an avatar.
     */
    @Override
    public String getAvatarThumb() {
        // Starting from null is what lets the method return null when the catch below swallows the
        // exception.
        String avatarThumb = null;
        try {
            // A NullPointerException raised inside Avatar.getThumb is swallowed the same way, so
            // it also yields null rather than an error.
            avatarThumb = getAvatar().getThumb();
        } catch (NullPointerException e) {
        }

        return avatarThumb;
    }

    /**
     * Round letter avatar made from the full name.
     */
    @Override
    public TextDrawable getDefaultDrawable() {
        // Built anew from getFullName on each call, so it follows the current name and surname; no
        // drawable is kept on the object.
        return DrawableUtils.getDefaultImage(getFullName());
    }

    /**
     * These three read the included user. Without it they throw NullPointerException, which the
     * leaderboard rows catch.
     */
    public String getUserName() {
        // These names come from the included user and can differ from this subscription's own name
        // and surname fields.
        return user.getName();
    }

    public String getUserSurname() {
        return user.getSurname();
    }

    public String getUserThumbUrl() {
        // The user's thumbnail, separate from getAvatarThumb, which reads this subscription's own
        // avatar column.
        return user.getThumbUrl();
    }
}
