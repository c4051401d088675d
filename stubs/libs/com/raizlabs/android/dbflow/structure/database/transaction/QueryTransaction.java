// Stand-in for DBFlow 4's QueryTransaction (com.raizlabs.android.dbflow.structure.database.transaction):
// the asynchronous query an AsyncQuery runs, handed to its result callback.
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.List;

public class QueryTransaction {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }
}
