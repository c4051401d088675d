// Stand-in for DBFlow 4's FlowCursor (com.raizlabs.android.dbflow.structure.database): a cursor whose
// ...OrDefault reads give the default when the column is absent or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        if (has(index)) {
            return getString(index);
        }
        return null;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        if (has(index)) {
            return getInt(index);
        }
        return defValue;
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int index = getColumnIndex(columnName);
        if (has(index)) {
            return getFloat(index);
        }
        return defValue;
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        int index = getColumnIndex(columnName);
        if (has(index)) {
            return getDouble(index);
        }
        return defValue;
    }
}
