// Stand-in for DBFlow 4's SQLOperator (com.raizlabs.android.dbflow.sql.language): one condition of
// a WHERE clause. It writes its SQL with a "?" for each value and adds the values, in order, to
// args, so that every value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
