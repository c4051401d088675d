// Stand-in for DBFlow 4's @Migration annotation (com.raizlabs.android.dbflow.annotation): marks a
// migration run when a database is upgraded past the given version. The generated database
// definition registers each one.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Migration {
    int version();

    Class<?> database();
}
