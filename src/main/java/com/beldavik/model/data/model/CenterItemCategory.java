/*
 * Holds one shop-item category of a branch building. Gson fills it from the API keys named in
 * @SerializedName, and DBFlow stores it as one row of the AppDatabase table, keyed by id. It has
 * only plain getters and setters; nothing here derives or checks a value.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

import java.util.Date;

/**
 * Category of the shop items of a branch building.
 */
@Table(database = AppDatabase.class)
public class CenterItemCategory extends BaseModel implements CommonBaseModel {

    /**
     * Primary key of the row, which getId also returns for CommonBaseModel.
     */
    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * Links the category to its building by id only. No foreign key is declared, so nothing here
     * checks that the building exists.
     */
    @SerializedName("branch_building_id")
    @Column
    private String branchBuildingId;

    @SerializedName("name")
    @Column
    private String name;

    /**
     * A boxed Boolean, so JSON without the key leaves it null. isRemoved then returns null, and
     * unboxing that into a boolean throws a NullPointerException.
     */
    @SerializedName("removed")
    @Column
    private Boolean removed;

    @SerializedName("created_at")
    @Column
    private Date createdAt;

    @SerializedName("updated_at")
    @Column
    private Date updatedAt;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(String branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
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
}
