/*
 * Joins a database LiveData and a network call into one LiveData of Resource that starts as
 * loading with no data. The first database value decides, through shouldFetch, whether the network
 * is called; if not, each database value is published as success. During a fetch, database values
 * go out as loading. A successful response is saved by saveCallResult on the disk thread and then
 * published as success; a failed one reattaches the database and sends its values with the error.
 * The constructor calls the abstract loadFromDb and sets values directly, so it must run on the
 * main thread.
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
import com.beldavik.util.Objects;

// ResultType: Type for the Resource data
public abstract class NetworkBoundResource<ResultType> {

    /**
     * The only LiveData handed out; every source is added to and removed from it.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private final AppExecutors appExecutors;

    @MainThread
    public NetworkBoundResource() {
        this.appExecutors = AppExecutors.getInstance();
        // Set before any source is attached, so observers see loading before any data.
        result.setValue(Resource.<ResultType>loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // Only the first database emission decides between the network and the database.
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource);
                } else {
                    // The stored data is the result, as it is now and on each later emission.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            setValue(Resource.success(newData));
                        }
                    });
                }
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // Equal values are dropped, so a database that re-emits the same data does not notify
        // observers a second time.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // A new call is created for each fetch, and the database values are re-published as
        // loading while it runs.
        final LiveData<ApiResponse<ResultType>> apiResponse = createCall();
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType newData) {
                setValue(Resource.loading(newData));
            }
        });
        result.addSource(apiResponse, new Observer<ApiResponse<ResultType>>() {
            @Override
            public void onChanged(@Nullable final ApiResponse<ResultType> response) {
                // Both sources are removed before the outcome is handled, so neither keeps
                // publishing loading after the response has arrived.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                //noinspection ConstantConditions
                if (response.isSuccessful()) {
                    // saveCallResult runs on the disk executor; the value is set back on the main
                    // thread from the response body, since some callers have no database source.
                    appExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The processed value is only saved; the value published afterwards is
                            // still the unprocessed body.
                            saveCallResult(processResponse(response));
                            appExecutors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    setValue(Resource.success(response.body));
                                }
                            });
                        }
                    });
                } else {
                    // The stored data travels with the error.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            setValue(Resource.error(newData, response.error));
                        }
                    });
                }
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    protected ResultType processResponse(ApiResponse<ResultType> response) {
        // By default the body is saved as it came.
        return response.body;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull ResultType item);

    /**
     * Receives the first database value, which may be null when nothing is stored yet.
     */
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @MainThread
    @NonNull
    protected abstract LiveData<ResultType> loadFromDb();

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<ResultType>> createCall();
}
