/*
 * Retrofit asks this factory for an adapter for each API method's return type. For
 * LiveData<ApiResponse<T>> it reads T as the body type and returns an adapter that wraps the
 * method's Call<T> in a LiveData. That LiveData sends the request once and emits a single
 * ApiResponse built from either the response or the failure.
 */
package com.beldavik.model.network;

import android.arch.lifecycle.LiveData;

import com.beldavik.model.network.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets API methods return LiveData<ApiResponse<T>>. Any other return type is left to Retrofit's
 * own adapters.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null makes Retrofit try the next registered adapter factory.
            return null;
        }
        // getParameterUpperBound also resolves a wildcard, so LiveData<? extends ApiResponse<X>>
        // gives ApiResponse<X>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            // These checks throw when Retrofit builds the adapter for that method, not when a
            // request is sent.
            throw new IllegalArgumentException("type must be an ApiResponse");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiResponse must be parameterized");
        }
        // The body is converted to the type inside ApiResponse, e.g. Center for
        // LiveData<ApiResponse<Center>>.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    private static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            // Retrofit picks the body converter by this type.
            return responseType;
        }

        /**
         * The call is sent once, when the LiveData first gets an active observer, and its result is
         * posted to the main thread.
         */
        @Override
        public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // A Retrofit Call can run only once, and onActive runs again each time
                    // observers return after all have left. compareAndSet lets only the first of
                    // those runs enqueue the call.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // Every HTTP status arrives here, errors such as 404 included. The
                                // whole Response goes into ApiResponse, whose isSuccessful
                                // NetworkBoundResource then reads.
                                postValue(new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                // Network failures and failures while converting the body arrive
                                // here instead.
                                postValue(new ApiResponse<R>(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
