// Stand-in for DBFlow 4's NameAlias (com.raizlabs.android.dbflow.sql.language): the name of a
// column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /**
     * The name quoted as the SQL of the adapters writes it, e.g. "`id`".
     */
    public String name() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
