// Stand-in for DBFlow 4's DatabaseWrapper (com.raizlabs.android.dbflow.structure.database): an open
// database of Android's SQLite. Values of statements and queries are bound as parameters.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /** Compiles the statement and binds args, each by its own type, to its placeholders in order. */
    public DatabaseStatement compileStatement(String sql, Object[] args) {
        DatabaseStatement statement = compileStatement(sql);
        statement.bindAll(args);
        return statement;
    }

    /** Runs a query with args bound, each by its own type, to its placeholders in order. */
    public FlowCursor rawQuery(String sql, final Object[] args) {
        Cursor cursor = database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                DatabaseStatement.bindAll(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
        return new FlowCursor(cursor);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
