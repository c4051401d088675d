package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

import java.util.Date;
import java.util.Map;

/**
 * One participant's row of a leaderboard: the values per column and the stored position. The
 * subscription, with its user, comes in the same JSON but is not a column. sortBy and position are
 * worked out on screen by LeaderboardViewModel for the column being sorted.
 */
@Table(database = AppDatabase.class)
public class LeaderboardRow extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("leaderboard_id")
    @Column
    private String leaderboardId;

    @SerializedName("suscription_id")
    @Column
    private String suscriptionId;

    @SerializedName("values")
    @Column
    private Map<String, String> values;

    @SerializedName("removed")
    @Column
    private Boolean removed;

    @SerializedName("position_at_leaderboard")
    @Column
    private Integer positionAtLeaderboard;

    @SerializedName("created_at")
    @Column
    private Date createdAt;

    @SerializedName("updated_at")
    @Column
    private Date updatedAt;

    /**
     * Only present on a row read from the API, or set on the placeholder row of the current
     * subscription.
     */
    @SerializedName("suscription")
    @ColumnIgnore
    private Suscription suscription;

    /**
     * This row's value for the column being sorted, or null if it has none.
     */
    @ColumnIgnore
    private String sortBy;

    /**
     * 1-based place in the sorted list.
     */
    @ColumnIgnore
    private Integer position;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String getSuscriptionId() {
        return suscriptionId;
    }

    public void setSuscriptionId(String suscriptionId) {
        this.suscriptionId = suscriptionId;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Integer getPositionAtLeaderboard() {
        return positionAtLeaderboard;
    }

    public void setPositionAtLeaderboard(Integer positionAtLeaderboard) {
        this.positionAtLeaderboard = positionAtLeaderboard;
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

    public Suscription getSuscription() {
        return suscription;
    }

    public void setSuscription(Suscription suscription) {
        this.suscription = suscription;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
