// Stand-in for DBFlow 4's TypeConvertedProperty (com.raizlabs.android.dbflow.sql.language.property):
// a column whose model value (V) is stored through a type converter as T. Comparing it converts the
// value first, with the converter the generated adapter hands out through the getter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {
    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Operator<V> eq(V value) {
        Object dbValue = value;
        if (convertToDB && value != null) {
            dbValue = getter.getTypeConverter(getTable()).getDBValue(value);
        }
        return Operator.op(getNameAlias().name(), "=", dbValue);
    }
}
