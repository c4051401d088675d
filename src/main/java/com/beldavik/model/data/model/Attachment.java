/*
 * Stores one attached file as a DBFlow row of AppDatabase and reads it from JSON through Gson. It
 * is linked to its owner by a resource type and id pair rather than by a foreign key. The file and
 * its preview are AppImage values, each with a URL, and the file name is kept apart from them;
 * accessors read and write fields directly.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

/**
 * File attached to a resource, such as an inbox message. Rows are found by resource type and id,
 * so both must be set before saving.
 */
@Table(database = AppDatabase.class)
public class Attachment extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * An Integer, unlike the attachment's own String id, so a lookup by owner must pass the
     * owner's id as a number.
     */
    @SerializedName("resource_id")
    @Column
    private Integer resourceId;

    @SerializedName("resource_type")
    @Column
    private String resourceType;

    @SerializedName("file")
    @Column
    private AppImage file;

    @SerializedName("file_name")
    @Column
    private String fileName;

    /**
     * Null when the JSON has no preview; file and previewFile are independent, so either can be
     * set without the other.
     */
    @SerializedName("preview_file")
    @Column
    private AppImage previewFile;

    /**
     * Stored as received; no method here interprets it.
     */
    @SerializedName("modifier")
    @Column
    private Integer modifier;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public AppImage getFile() {
        return file;
    }

    public void setFile(AppImage file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public AppImage getPreviewFile() {
        return previewFile;
    }

    public void setPreviewFile(AppImage previewFile) {
        this.previewFile = previewFile;
    }

    public Integer getModifier() {
        return modifier;
    }

    public void setModifier(Integer modifier) {
        this.modifier = modifier;
    }
}
