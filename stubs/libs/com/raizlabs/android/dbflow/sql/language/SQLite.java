// Stand-in for DBFlow 4's SQLite (com.raizlabs.android.dbflow.sql.language): where the app's
// queries start.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /** SELECT * FROM a table, each row loaded into a model. */
    public static Select select() {
        return new Select("SELECT * FROM ");
    }

    /** SELECT COUNT(*) FROM a table, read with count() or hasData(). */
    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*) FROM ");
    }

    /** DELETE FROM a table, run with execute(). */
    public static Delete delete() {
        return new Delete();
    }
}
