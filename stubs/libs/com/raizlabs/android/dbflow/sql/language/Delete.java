// Stand-in for DBFlow 4's Delete (com.raizlabs.android.dbflow.sql.language): a delete waiting for
// its table, and the emptying of whole tables.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }

    /** Deletes every row of the model's table. */
    public static void table(Class<?> table) {
        new Delete().from(table).execute();
    }

    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            table(table);
        }
    }
}
