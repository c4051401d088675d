/*
 * Builds a LiveData of Resource<PaginationResponse> that starts as loading with the pages already
 * shown and waits for the first database emission before it starts the network call. While the
 * call runs, each database value is emitted as loading, merged with the previous pages. On success
 * the response is saved on the disk executor and then emitted as success on the main thread. On
 * failure onFetchFailed runs, and every later database value is emitted as an error. Subclasses
 * supply loadFromDb, createCall and saveCallResult. The constructor must run on the main thread
 * because it sets the value directly.
 */
package com.beldavik.model.network;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.beldavik.model.data.Resource;
import com.beldavik.model.manager.AppExecutors;
import com.beldavik.model.network.response.ApiResponse;
import com.beldavik.model.network.response.PaginationResponse;
import com.beldavik.util.Objects;

// ResultType: Type for the Resource data
public abstract class NetworkBoundPaginationResource<ResultType> {

    /**
     * Single output that observers get through asLiveData; its sources are swapped as the load
     * moves through its stages.
     */
    private final MediatorLiveData<Resource<PaginationResponse<ResultType>>> result = new MediatorLiveData<>();
    private final AppExecutors appExecutors;

    @MainThread
    public NetworkBoundPaginationResource(@Nullable PaginationResponse<ResultType> previousList) {
        this.appExecutors = AppExecutors.getInstance();
        // previousList may be null on a first page, so observers can see a loading state with no
        // data.
        result.setValue(Resource.loading(previousList));
        final LiveData<PaginationResponse<ResultType>> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<PaginationResponse<ResultType>>() {
            @Override
            public void onChanged(@Nullable PaginationResponse<ResultType> data) {
                // The source is removed before fetchFromNetwork re-adds the same LiveData with a
                // new observer, because MediatorLiveData rejects one source added twice with
                // different observers; this also means only the first database emission starts a
                // fetch.
                result.removeSource(dbSource);

                fetchFromNetwork(previousList, dbSource);
            }
        });
    }

    @MainThread
    private void setValue(Resource<PaginationResponse<ResultType>> newValue) {
        // Equal resources are dropped so observers are not notified again for a value they already
        // have.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork(@Nullable final PaginationResponse<ResultType> previous,
                                  final LiveData<PaginationResponse<ResultType>> dbSource) {
        final LiveData<ApiResponse<PaginationResponse<ResultType>>> apiResponse = createCall();
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource, new Observer<PaginationResponse<ResultType>>() {
            @Override
            public void onChanged(@Nullable PaginationResponse<ResultType> newData) {
                // withPrevious combines the fresh page with the earlier pages; when the database
                // has nothing yet, the loading state keeps only the previous pages.
                if (newData != null) {
                    setValue(Resource.loading(newData.withPrevious(previous)));
                } else {
                    setValue(Resource.loading(previous));
                }
            }
        });
        result.addSource(apiResponse, new Observer<ApiResponse<PaginationResponse<ResultType>>>() {
            @Override
            public void onChanged(@Nullable final ApiResponse<PaginationResponse<ResultType>> response) {
                // Both sources are detached first so database changes made by saveCallResult
                // cannot overwrite the success value with a loading state.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                //noinspection ConstantConditions
                if (response.isSuccessful()) {
                    // saveCallResult is a worker-thread hook, so it runs on the disk executor; the
                    // result is then posted back to the main thread because setValue must run
                    // there.
                    appExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            saveCallResult(processResponse(response));
                            appExecutors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The success value is built from response.body and not from
                                    // what processResponse returned or what was stored.
                                    setValue(Resource.success(response.body.withPrevious(previous)));
                                }
                            });
                        }
                    });
                } else {
                    onFetchFailed();
                    // Re-attaching the database makes the error carry whatever is stored; each
                    // later database change emits the same error again with the new data.
                    result.addSource(dbSource, new Observer<PaginationResponse<ResultType>>() {
                        @Override
                        public void onChanged(@Nullable PaginationResponse<ResultType> newData) {
                            setValue(Resource.error(newData, response.error));
                        }
                    });
                }
            }
        });
    }

    /**
     * No-op by default; it runs on the main thread before the error state is emitted.
     */
    protected void onFetchFailed() {
    }

    public LiveData<Resource<PaginationResponse<ResultType>>> asLiveData() {
        return result;
    }

    /**
     * Returns the body unchanged by default; override it to change what saveCallResult stores.
     */
    @WorkerThread
    protected PaginationResponse<ResultType> processResponse(ApiResponse<PaginationResponse<ResultType>> response) {
        return response.body;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull PaginationResponse<ResultType> item);

    @MainThread
    @NonNull
    protected abstract LiveData<PaginationResponse<ResultType>> loadFromDb();

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<PaginationResponse<ResultType>>> createCall();
}
