/*
 * Provides Retrofit callbacks that cache successful bodies in DBFlow, then hand them to an
 * abstract onData. Single objects, plain lists and paginated lists each have their own callback
 * class. All three share one error path: a non-2xx response, or a failure other than an unknown
 * host, is wrapped in an ErrorResponse and passed to onError. By default onError shows the message
 * through EventBus OnServerError events. An unknown host instead posts a Connection.Lost event and
 * does not call onError.
 */
package com.beldavik.model.network;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.OnServerError;
import com.beldavik.model.data.model.CommonBaseModel;
import com.beldavik.model.event.ModelModifiedEvent;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.PaginationResponse;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefaultCallback {

    private static void defaultErrorOutput(ErrorResponse errorBody) {
        if (errorBody != null) {
            // Maintenance issues show nothing here. An expected error posts the server's message.
            // Any other error logs its report to Crashlytics and shows a generic localized
            // message.
            if (!errorBody.isMaintenanceIssue() && errorBody.isExpected()) {
                showError(errorBody.getMessage());
            } else if (!errorBody.isMaintenanceIssue()) {
                showUnexpectedError(errorBody.getReport());
            }
        } else if (!errorBody.isMaintenanceIssue()) {
            showUnexpectedError(errorBody.getReport());
        }
    }

    private static void showError(String message) {
        EventBus.getDefault().post(new OnServerError(message));
    }

    private static void showUnexpectedError(String message) {
        Crashlytics.log(message);
        showError(Timp.getContext().getString(R.string.info_message_unhandled_error));
    }

    /**
     * For endpoints returning one model. Subclasses implement onData and may override onError to
     * replace the default error output.
     */
    public abstract static class SingleCache<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A ModelModifiedEvent is posted only after save succeeds. It carries the id, the
            // simple class name and the body.
            if (response.isSuccessful()) {
                try {
                    ((BaseModel) response.body()).save();
                    EventBus.getDefault().post(new ModelModifiedEvent(((CommonBaseModel) response.body()).getId(), response.body().getClass().getSimpleName(), response.body()));
                } catch (ClassCastException | NullPointerException e) {
                    // Because of finally, onData still runs after this return. A body that is not
                    // a BaseModel or CommonBaseModel, or is null, reaches onData unsaved, possibly
                    // as null.
                    return;
                } finally {
                    onData(response.body());
                }
            } else {
                try {
                    // The three-argument ErrorResponse constructor can throw IOException. When it
                    // does, the two-argument form is used, so onError always receives a value.
                    onError(new ErrorResponse(call, response, this));
                } catch (NullPointerException | IOException e) {
                    onError(new ErrorResponse(call, this));
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A host-lookup failure is treated as lost connectivity and does not reach onError or
            // onData.
            if (t instanceof UnknownHostException) {
                EventBus.getDefault().post(new Events.Connection.Lost());
            } else {
                onError(new ErrorResponse(call, this));
            }
        }

        public void onError(ErrorResponse errorBody) {
            defaultErrorOutput(errorBody);
        }

        public abstract void onData(T data);
    }

    public abstract static class MultipleCache<T> implements Callback<ArrayList<T>> {
        @Override
        public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
            if (response.isSuccessful()) {
                try {
                    // The loop stops at the first element that is not a BaseModel, so later
                    // elements are not saved either. onData still receives the whole list.
                    for (T model : response.body()) {
                        ((BaseModel) model).save();
                    }
                } catch (ClassCastException e) {
                    // Models that are not BaseModel are not cached
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.log(e.getLocalizedMessage());
                } finally {
                    onData(response.body());
                }
            } else {
                try {
                    onError(new ErrorResponse(call, response, this));
                } catch (NullPointerException | IOException e) {
                    onError(new ErrorResponse(call, this));
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ArrayList<T>> call, Throwable t) {
            if (t instanceof UnknownHostException) {
                EventBus.getDefault().post(new Events.Connection.Lost());
            } else {
                onError(new ErrorResponse(call, this));
            }
        }

        public void onError(ErrorResponse errorBody) {
            defaultErrorOutput(errorBody);
        }

        public abstract void onData(ArrayList<T> dataArray);

    }

    public abstract static class MultiplePaginationCache<T> implements Callback<PaginationResponse<T>> {
        @Override
        public void onResponse(Call<PaginationResponse<T>> call, Response<PaginationResponse<T>> response) {
            if (response.isSuccessful()) {
                try {
                    for (T model : response.body().getCollection()) {
                        ((BaseModel) model).save();
                    }
                } catch (ClassCastException | NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    // Unlike the other two callbacks, onData is skipped when the body is null, so
                    // a successful empty response calls neither onData nor onError.
                    if (response.body() != null) {
                        onData(response.body().getCollection(), response.body().getCurrentPage(), response.body().getTotalCount(), response.body().getTotalPages());
                    }
                }
            } else {
                try {
                    onError(new ErrorResponse(call, response, this));
                } catch (NullPointerException | IOException e) {
                    onError(new ErrorResponse(call, this));
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<PaginationResponse<T>> call, Throwable t) {
            if (t instanceof UnknownHostException) {
                EventBus.getDefault().post(new Events.Connection.Lost());
            } else {
                onError(new ErrorResponse(call, this));
            }
        }

        public void onError(ErrorResponse errorBody) {
            defaultErrorOutput(errorBody);
        }

        /**
         * The collection comes with the paging numbers taken straight from the PaginationResponse,
         * so they arrive as boxed Integers that may be null.
         */
        public abstract void onData(ArrayList<T> dataArray, Integer currentPage, Integer totalCount, Integer totalPages);

    }
}
