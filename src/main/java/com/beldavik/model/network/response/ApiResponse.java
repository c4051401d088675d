package com.beldavik.model.network.response;

import android.support.annotation.Nullable;

import com.beldavik.model.data.ResourceError;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Result of a call made through LiveDataCallAdapterFactory: the body of a successful response, or
 * the error of a failed one.
 */
public class ApiResponse<T> {

    public final int code;

    /**
     * Null when the call failed.
     */
    @Nullable
    public final T body;

    /**
     * Null when the call succeeded.
     */
    @Nullable
    public final ResourceError error;

    /**
     * The call got no response. The error carries the failure's message the way a server error
     * carries its "errors", so screens show it as they show any other error.
     */
    public ApiResponse(Throwable throwable) {
        code = 500;
        body = null;
        JSONObject errorJSON = new JSONObject();
        try {
            errorJSON.put("errors", new JSONArray().put(String.valueOf(throwable.getLocalizedMessage())));
        } catch (Exception e) {
            // The error is then read as a JSON_EXCEPTION without message
        }
        error = new ResourceError(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), errorJSON.toString())));
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            error = null;
        } else {
            body = null;
            // ResourceError reads the error body once.
            error = new ResourceError(response);
        }
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
