// Stand-in for DBFlow 4's Where (com.raizlabs.android.dbflow.sql.language): runs a select, count or
// delete on Android's SQLite with its conditions joined by AND and their values bound as
// parameters. Selected rows are loaded into new models by the table's registered adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private String orderBy = "";

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    /**
     * Replaces any earlier ordering, so only the last call counts, whereas DBFlow 4's Where adds
     * each call to its ORDER BY list.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = " ORDER BY " + property.getNameAlias().name() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return query(database(), "");
    }

    public T querySingle() {
        List<T> list = query(database(), " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return count(database());
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs a delete. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(toSql(args), args.toArray());
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(toSql(args), args.toArray());
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private List<T> query(DatabaseWrapper wrapper, String suffix) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(toSql(args) + orderBy + suffix, args.toArray());
        ArrayList<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.statement)
                .append(FlowManager.getModelAdapter(from.table).getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }
}
