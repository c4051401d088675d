// Stand-in for DBFlow 4's @Column annotation (com.raizlabs.android.dbflow.annotation): marks a model field stored as a table column.
// Only a marker here: the app's generated _Table adapters and database holder carry the mapping.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Column {
}
