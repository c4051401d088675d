/*
 * Holds one page of a paged JSON reply as filled by Gson, and can merge earlier pages into it.
 */
package com.beldavik.model.network.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaginationResponse<T> {

    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("total_count")
    private Integer totalCount;

    @SerializedName("total_pages")
    private Integer totalPages;

    @SerializedName("collection")
    private final ArrayList<T> collection = new ArrayList<T>();

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public ArrayList<T> getCollection() {
        return this.collection;
    }

    public PaginationResponse<T> withPrevious(@Nullable PaginationResponse<T> previous) {
        if (previous != null) {
            // Prepends the earlier items and returns this same object. Page 2 holding [c] merged
            // with page 1 holding [a, b] gives [a, b, c], while the page counters stay page 2's.
            collection.addAll(0, previous.getCollection());
        }
        return this;
    }

}
