// Stand-in for DBFlow 4's @ColumnIgnore annotation (com.raizlabs.android.dbflow.annotation): marks a model field that is not stored.
// Only a marker here: the app's generated _Table adapters and database holder carry the mapping.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ColumnIgnore {
}
