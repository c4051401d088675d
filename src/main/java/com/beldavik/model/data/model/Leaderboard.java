/*
 * Holds a leaderboard read from JSON by Gson: its name, date range, column definitions in values,
 * a sortBy column name and the top rows. getDefaultSortBy finds the column whose name equals
 * sortBy and falls back to the first column. getDateRangeString formats the two dates as day/month
 * and joins them through a string resource taken from the app context. The class extends DBFlow's
 * BaseModel, while topLeaderboardRows is marked ColumnIgnore so it is not stored as a column.
 */
package com.beldavik.model.data.model;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Leaderboard extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("branch_building_id")
    private String branchBuildingId;

    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("date_from")
    private Date dateFrom;

    @Expose
    @SerializedName("date_to")
    private Date dateTo;

    @Expose
    @SerializedName("removed")
    private Boolean removed;

    @Expose
    @SerializedName("suscriptions_can_add_row")
    private Boolean suscriptionsCanAddRow;

    /**
     * Searched by getDefaultSortBy, which needs this list to be non-null because Guava's
     * Iterables.find rejects a null iterable.
     */
    @Expose
    @SerializedName("values")
    private ArrayList<LeaderboardColumn> values;

    /**
     * Column name that getDefaultSortBy compares with each LeaderboardColumn.getName.
     */
    @Expose
    @SerializedName("sort_by")
    private String sortBy;

    @Expose
    @SerializedName("leaderboard_rows_count")
    private Integer leaderboardRowsCount;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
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

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Boolean isSuscriptionsCanAddRow() {
        return suscriptionsCanAddRow;
    }

    public void setSuscriptionsCanAddRow(Boolean suscriptionsCanAddRow) {
        this.suscriptionsCanAddRow = suscriptionsCanAddRow;
    }

    public ArrayList<LeaderboardColumn> getValues() {
        return values;
    }

    public void setValues(ArrayList<LeaderboardColumn> values) {
        this.values = values;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public Integer getLeaderboardRowsCount() {
        return leaderboardRowsCount;
    }

    public void setLeaderboardRowsCount(Integer leaderboardRowsCount) {
        this.leaderboardRowsCount = leaderboardRowsCount;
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

    /**
     * Kept out of the table by ColumnIgnore, so it is only filled from JSON and is lost when the
     * model is loaded from the database.
     */
    @Expose
    @SerializedName("top_leaderboard_rows")
    @ColumnIgnore
    private ArrayList<LeaderboardRow> topLeaderboardRows;

    public ArrayList<LeaderboardRow> getTopLeaderboardRows() {
        return topLeaderboardRows;
    }

    public LeaderboardColumn getDefaultSortBy() {
        // Guava returns the first column that matches, or the null default when none does.
        LeaderboardColumn result = Iterables.find(values, new Predicate<LeaderboardColumn>() {
            @Override
            public boolean apply(LeaderboardColumn input) {
                return Objects.equals(input.getName(), sortBy);
            }
        }, null);
        // Fall back to the first column when no column matches sortBy
        if (result == null) {
            // When the list is empty, get(0) throws and the catch leaves result null. For example,
            // if sortBy is "score" and the columns are [time, reps], the method returns time; if
            // there are no columns, it returns null.
            try {
                result = values.get(0);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        return result;
    }

    public String getDateRangeString() {
        if (dateFrom != null && dateTo != null) {
            // A new formatter is made on each call and uses the default locale and time zone; 5
            // March formats as "05/03".
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            // Both formatted dates are passed as arguments to the separator_hyphen_spaces
            // resource, which decides how they are joined.
            return Timp.getContext().getString(R.string.separator_hyphen_spaces, sdf.format(dateFrom), sdf.format(dateTo));
        }
        // Returns null when either bound is missing, not a half-open range.
        return null;
    }
}
