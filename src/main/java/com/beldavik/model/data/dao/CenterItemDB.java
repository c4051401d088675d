/*
 * Queries CenterItem rows from the local DBFlow database by id, by branch building, or by branch
 * building and category together. Each query runs at once on the calling thread, and its result
 * goes into a new LiveData that does not follow later changes.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterItem_Table;

import java.util.List;

public class CenterItemDB {
    public static LiveData<CenterItem> load(String itemId) {
        MutableLiveData<CenterItem> data = new MutableLiveData();

        data.setValue(SQLite.select().from(CenterItem.class).where(CenterItem_Table.id.eq(itemId)).querySingle());

        return data;
    }

    public static LiveData<List<CenterItem>> loadByCategory(String branchBuildingId, String centerCategoryId) {
        MutableLiveData<List<CenterItem>> data = new MutableLiveData();

        // The two conditions are joined with AND, so an item must belong to both this branch
        // building and this category; no match gives an empty list.
        data.setValue(SQLite.select().from(CenterItem.class)
                .where(CenterItem_Table.branchBuildingId.eq(branchBuildingId))
                .and(CenterItem_Table.centerCategoryId.eq(centerCategoryId))
                .queryList());

        return data;
    }

    public static LiveData<List<CenterItem>> loadAll(String branchBuildingId) {
        MutableLiveData<List<CenterItem>> data = new MutableLiveData();

        // Filters only by branch building, so items of every category in that building are
        // returned.
        data.setValue(SQLite.select().from(CenterItem.class)
                .where(CenterItem_Table.branchBuildingId.eq(branchBuildingId))
                .queryList());

        return data;
    }
}
