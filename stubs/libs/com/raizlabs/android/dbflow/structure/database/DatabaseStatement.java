// Stand-in for DBFlow 4's DatabaseStatement (com.raizlabs.android.dbflow.structure.database): a
// compiled statement of Android's SQLite whose values the adapters bind by index.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindStringOrNull(int index, String value) {
        bind(statement, index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        bind(statement, index, value);
    }

    public void bindDoubleOrNull(int index, Double value) {
        bind(statement, index, value);
    }

    public void bindFloatOrNull(int index, Float value) {
        bind(statement, index, value);
    }

    /** The new row's id, or -1 when nothing was inserted. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** The number of rows changed. */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }

    void bindAll(Object[] values) {
        bindAll(statement, values);
    }

    /** Binds the values to indexes 1, 2, ... in order, each by its own type. */
    static void bindAll(SQLiteProgram program, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            bind(program, i + 1, values[i]);
        }
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else {
            program.bindString(index, value.toString());
        }
    }
}
