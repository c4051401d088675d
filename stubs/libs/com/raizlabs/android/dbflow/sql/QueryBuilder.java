// Stand-in for DBFlow 4's QueryBuilder (com.raizlabs.android.dbflow.sql): only the quoting of
// names, which the generated adapters and the queries below use.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Wraps a table or column name in backticks unless it already is: "id" and "`id`" both give
     * "`id`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace("`", "") + "`";
    }
}
