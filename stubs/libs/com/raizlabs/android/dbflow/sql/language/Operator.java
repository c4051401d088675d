// Stand-in for DBFlow 4's Operator (com.raizlabs.android.dbflow.sql.language): a comparison of a
// column with values (=, LIKE, IN), written with placeholders and bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final Object[] values;
    private final boolean list;

    private Operator(String columnName, String operation, Object[] values, boolean list) {
        this.columnName = columnName;
        this.operation = operation;
        this.values = values;
        this.list = list;
    }

    public static <T> Operator<T> op(String columnName, String operation, Object value) {
        return new Operator<>(columnName, operation, new Object[]{value}, false);
    }

    public static <T> Operator<T> opList(String columnName, String operation, Object[] values) {
        return new Operator<>(columnName, operation, values, true);
    }

    /**
     * Each value becomes a "?" placeholder and is added to args in order, unlike DBFlow, which
     * writes escaped values into the SQL text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation);
        if (list) {
            query.append('(');
            for (int i = 0; i < values.length; i++) {
                query.append(i == 0 ? "?" : ",?");
            }
            query.append(')');
        } else {
            query.append('?');
        }
        for (Object value : values) {
            args.add(value);
        }
    }
}
