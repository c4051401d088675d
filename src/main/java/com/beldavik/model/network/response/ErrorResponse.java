/*
 * Captures a failed Retrofit call for the rest of the app. The three-argument constructor reads an
 * HTTP error reply. It parses the error body as JSON, turns its "errors" array into a string list,
 * and records the status code, the reply headers, and the request's method, URL, headers and body.
 * The two-argument constructor is for when no reply exists: it keeps only the call, callback, URL
 * and headers, so code stays null. The predicates classify the error from these fields, and
 * getMessage and getReport turn them into user and log text.
 */
package com.beldavik.model.network.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Headers;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorResponse<T> {

    private JSONObject error;
    private ArrayList<String> errors;
    private Integer code;
    private String url;
    private String method;
    private Headers headers, responseHeaders;
    private String body;
    private final Call call;
    private Callback<T> callback;


    public ErrorResponse(Call call, Response response, Callback<T> callback) throws IOException {

        this.callback = callback;

        try {
            // OkHttp's string() consumes the body, so it can be read once. A non-JSON body leaves
            // error null, and the next block then does nothing.
            error = new JSONObject(response.errorBody().string());
        } catch (JSONException e) {e.printStackTrace();}

        try {
            // The error body may not be JSON at all
            if (error != null) {
                // A missing "errors" key makes get throw JSONException and leaves errors null,
                // which getMessage turns into the generic text.
                errors = new Gson().fromJson(error.get("errors").toString(), new TypeToken<ArrayList<String>>(){}.getType());
            }
        } catch (JSONException e) {e.printStackTrace();}

        this.code = response.code();
        this.responseHeaders = response.headers();

        this.call = call;

        try {
            this.method = call.request().method();

            String body = null;
            try {
                call.request().body();
                Buffer buffer = new Buffer();
                if (call.request().body() != null) {
                    call.request().body().writeTo(buffer);
                    // The request body is copied into an okio Buffer and read as UTF-8. A write
                    // failure leaves body null.
                    body = buffer.readUtf8();
                }
            } catch (IOException ignored) {}
            this.body = body;
            this.url = call.request().url().toString();
            this.headers = call.request().headers();
        } catch (NullPointerException e) {e.printStackTrace();}

    }

    public ErrorResponse(Call call, Callback<T> callback) {

        this.call = call;
        this.callback = callback;

        try {
            this.url = call.request().url().toString();
            this.headers = call.request().headers();
        } catch (NullPointerException e) {e.printStackTrace();}

    }

    private ArrayList<String> getErrors () {
        return errors;
    }

    public JSONObject getError () {
        return error;
    }

    public Integer getCode () {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders () {
        return headers;
    }

    public String getMessage() {
        String message = "";
        try {
            // Each error gets a trailing newline, so ["Too late", "Full"] yields "Too
            // late\nFull\n", and an empty list yields "". A null list throws here and falls back
            // to the generic localized text with the code appended, such as "...[500]".
            for (String error : getErrors()) {
                message += error + "\n";
            }
        } catch (NullPointerException e) {
            // Unhandled exception (We'll send a generic one)
            message = Timp.getContext().getString(R.string.info_message_unhandled_error) + "[" + code + "]";
            e.printStackTrace();
        }
        return message;
    }

    public boolean isExpected() {
        // True only when a reply arrived and its body parsed as JSON.
        return code != null && error != null;
    }

    public String getReport() {
        String message = "";
        try {
            message += "[" + method + "]";

            // The report reads "[POST] <url> --> [422]" and a newline, then each header as "
            // {Name: value} " inside braces, then "Body: " with no line break before it. Null
            // fields print as "null".
            message += " " + url + " --> [" + code + "]\n";
            message += "Headers: {";
                try {
                    for (int i = 0; i < headers.size(); i++ ) message += " {" + headers.name(i) + ": " + headers.value(i) + "} ";
                } catch (NullPointerException ignored) {}
                message += "}";

            message += "Body: " + body;

        } catch (NullPointerException ignored) {}
        LogUtils.d(LogUtils.Tag.ERROR_MESSAGE, message);
        return message;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }

    public boolean shouldSignTos() {
        // The null check on code comes first. That also keeps responseHeaders from being read,
        // since the two-argument constructor never sets it.
        return code != null && code == 401 && responseHeaders.get("Timp-Error-Code") != null && responseHeaders.get("Timp-Error-Code").equals("sign_tos_required");
    }

    public boolean shouldLogin() {
        return code != null && code == 401 && responseHeaders.get("Timp-Error-Code") != null && responseHeaders.get("Timp-Error-Code").equals("login_required");
    }

    public Boolean isMaintenanceIssue() {
        // No reply (null code) counts as maintenance here and as authentication below.
        return code == null || code == 503;
    }

    public Boolean isAuthenticationIssue() {
        return code == null || code == 401;
    }

    public Call getCall() {
        return call;
    }

    public Callback<T> getCallback() {
        return callback;
    }

}
