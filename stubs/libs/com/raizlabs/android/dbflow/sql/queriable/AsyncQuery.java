// Stand-in for DBFlow 4's AsyncQuery (com.raizlabs.android.dbflow.sql.queriable): runs a query
// when execute() is called and hands its result list to the callback on the main thread, after
// the caller has returned.
package com.raizlabs.android.dbflow.sql.queriable;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class AsyncQuery<T> {
    private final Where<T> query;
    private QueryTransaction.QueryResultListCallback<T> listCallback;

    public AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.listCallback = callback;
        return this;
    }

    public void execute() {
        final List<T> result = query.queryList();
        final QueryTransaction transaction = new QueryTransaction();
        final QueryTransaction.QueryResultListCallback<T> callback = listCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onListQueryResult(transaction, result);
                }
            });
        }
    }
}
