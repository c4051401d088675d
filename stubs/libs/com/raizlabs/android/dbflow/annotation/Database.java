// Stand-in for DBFlow 4's @Database annotation (com.raizlabs.android.dbflow.annotation): names a
// database and its version. The generated database definition carries both.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Database {
    String name();

    int version();
}
