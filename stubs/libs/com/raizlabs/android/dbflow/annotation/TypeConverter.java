// Stand-in for DBFlow 4's @TypeConverter annotation (com.raizlabs.android.dbflow.annotation): marks a class that converts a model type to a column value.
// Only a marker here: the app's generated _Table adapters and database holder carry the mapping.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TypeConverter {
}
