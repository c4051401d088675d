/*
 * Describes one leaderboard column as read from JSON: its name, description, sort direction and
 * display format, all read-only through getters.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardColumn {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("order_orientation")
    private String orderOrientation;

    @Expose
    @SerializedName("format_as")
    private String formatAs;

    /**
     * Leaderboard.getDefaultSortBy matches this name against its sortBy value.
     */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderOrientation() {
        return orderOrientation;
    }

    public String getFormatAs() {
        return formatAs;
    }
}
