// Stand-in for DBFlow 4's Property (com.raizlabs.android.dbflow.sql.language.property): a column of
// a model's table, from which query conditions are made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    /** column = value; a null value matches no row, as in SQL. */
    public Operator<T> eq(T value) {
        return Operator.op(nameAlias.name(), "=", value);
    }

    /** The same comparison as eq. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> like(String value) {
        return Operator.op(nameAlias.name(), " LIKE ", value);
    }

    public Operator<T> in(Collection<T> values) {
        return Operator.opList(nameAlias.name(), " IN ", values.toArray());
    }
}
