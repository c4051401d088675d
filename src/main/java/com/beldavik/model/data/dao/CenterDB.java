/*
 * Loads Center rows from the local DBFlow database, either one by id or all of them. The query
 * runs at once, and the result is wrapped in a LiveData that already holds it as a snapshot.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.Center_Table;

import java.util.List;

public class CenterDB {
    public static LiveData<Center> load(String id) {
        MutableLiveData<Center> data = new MutableLiveData();

        // LiveData.setValue must run on the main thread, so this method has to be called from
        // there.
        data.setValue(SQLite.select().from(Center.class).where(Center_Table.id.eq(id)).querySingle());

        return data;
    }

    public static LiveData<List<Center>> loadAll() {
        MutableLiveData<List<Center>> data = new MutableLiveData();

        data.setValue(SQLite.select().from(Center.class).queryList());

        return data;
    }
}
