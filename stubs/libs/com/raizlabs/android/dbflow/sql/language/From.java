// Stand-in for DBFlow 4's From (com.raizlabs.android.dbflow.sql.language): a select, count or
// delete on one model's table, run as is or narrowed with where().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.List;

public class From<T> {
    final String statement;
    final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public long count() {
        return new Where<>(this).count();
    }

    public void execute() {
        new Where<>(this).execute();
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(new Where<>(this));
    }
}
