/*
 * Looks up one CenterItemCategory by id with an immediate DBFlow query and returns it in a
 * LiveData that is already set to the row, or to null when no row matches.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.data.model.CenterItemCategory_Table;

public class CenterItemCategoryDB {
    public static LiveData<CenterItemCategory> load(String categoryId) {
        MutableLiveData<CenterItemCategory> data = new MutableLiveData();

        data.setValue(SQLite.select().from(CenterItemCategory.class).where(CenterItemCategory_Table.id.eq(categoryId)).querySingle());

        return data;
    }
}
