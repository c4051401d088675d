// Stand-in for DBFlow 4's BaseMigration (com.raizlabs.android.dbflow.sql.migration): a step run when
// the database is upgraded past its version: onPreMigrate, migrate, then onPostMigrate.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration {

    public void onPreMigrate() {
    }

    public abstract void migrate(DatabaseWrapper database);

    public void onPostMigrate() {
    }
}
