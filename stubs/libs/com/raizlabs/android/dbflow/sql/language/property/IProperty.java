// Stand-in for DBFlow 4's IProperty (com.raizlabs.android.dbflow.sql.language.property): a column
// of a table, as the generated adapters list them.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();
}
