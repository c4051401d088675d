// Stand-in for DBFlow 4's @Table annotation (com.raizlabs.android.dbflow.annotation): marks a model
// stored in a table of the given database. The generated _Table adapter carries the mapping.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Table {
    Class<?> database();
}
