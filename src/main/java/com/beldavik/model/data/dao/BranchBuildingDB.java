/*
 * Reads BranchBuilding rows from the local DBFlow database synchronously on the calling thread. It
 * returns each result inside a LiveData that is set once and not refreshed by later database
 * changes.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.BranchBuilding_Table;

import java.util.List;

public class BranchBuildingDB {
    public static LiveData<BranchBuilding> load(String id) {
        MutableLiveData<BranchBuilding> data = new MutableLiveData();

        // querySingle returns null when no row has this id, so observers receive null.
        data.setValue(SQLite.select().from(BranchBuilding.class).where(BranchBuilding_Table.id.eq(id)).querySingle());

        return data;
    }

    public static LiveData<List<BranchBuilding>> loadAll() {
        MutableLiveData<List<BranchBuilding>> data = new MutableLiveData();

        data.setValue(SQLite.select().from(BranchBuilding.class).queryList());

        return data;
    }
}
