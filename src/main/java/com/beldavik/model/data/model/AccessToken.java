/*
 * Keeps one session token both as a Gson target and as a DBFlow row of AppDatabase. Each
 * @SerializedName key fills its field and each @Column field becomes a column, so a parsed
 * response can be saved with BaseModel's save() without a mapping step. The String id is the
 * primary key, so saving a token whose id is already stored updates that row instead of adding
 * another. Accessors read or write fields directly, with no checks.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

/**
 * Session token of the logged user, as returned by the session calls or built from a deep link.
 * Any stored row counts as logged in, and its serial is sent with every API request.
 */
@Table(database = AppDatabase.class)
public class AccessToken extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * Stored exactly as received; nothing here trims, checks or encodes it.
     */
    @SerializedName("serial")
    @Column
    private String serial;

    @SerializedName("resource_id")
    @Column
    private String resourceId;

    @SerializedName("resource_type")
    @Column
    private String resourceType;

    /**
     * Both timestamps stay raw strings from the JSON, so no parsing or time zone handling happens
     * in this class.
     */
    @SerializedName("created_at")
    @Column
    private String createdAt;

    @SerializedName("updated_at")
    @Column
    private String updatedAt;

    /**
     * Integer rather than int, so a missing key or an empty column reads back as null instead of
     * 0.
     */
    @SerializedName("api_access_key_id")
    @Column
    private Integer apiAccessKeyId;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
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

    public Integer getApiAccessKeyId() {
        return apiAccessKeyId;
    }

    public void setApiAccessKeyId(Integer apiAccessKeyId) {
        this.apiAccessKeyId = apiAccessKeyId;
    }
}
