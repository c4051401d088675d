/*
 * Turns a failed Retrofit response into a readable message and an error category. The "errors"
 * array in the JSON error body is joined into one string. A 400 body is then checked for a payment
 * that needs further action or for a payment method problem. If reading or parsing the body fails,
 * the message is left null and the type is set to IO_EXCEPTION or JSON_EXCEPTION.
 */
package com.beldavik.model.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldavik.util.LogUtils;
import com.beldavik.util.Objects;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ResourceError {

    private static final String ARG_PAYMENT_METHOD_ERROR = "payment_method_error";

    private String errorMessage;
    private Type errorType;

    public ResourceError(Response response) {
        super();

        try {
            // ResponseBody.string() consumes the body, so it cannot be read again after this
            // constructor; the raw text is held only until the joined message replaces it.
            errorMessage = response.errorBody().string();
            JSONObject errorJSON = new JSONObject(errorMessage);
            // Example: the body {"errors":["Card declined","Try again"]} gives the message "Card
            // declined, Try again"; a body with no "errors" key makes get throw JSONException.
            ArrayList<String> errors = new Gson().fromJson(errorJSON.get("errors").toString(), new TypeToken<ArrayList<String>>() {}.getType());
            errorMessage = TextUtils.join(", ", errors);

            String statusMessage = null;

            try {
                // Any failure here, such as no suscription_payment object or no status_message
                // field, is swallowed, so statusMessage stays null and the following checks still
                // run.
                statusMessage = errorJSON.getJSONObject("suscription_payment").getString("status_message");
            } catch (Exception ex) {
                // No status_message found
            }

            // The requires_action check comes first, so a 400 body that also sets
            // payment_method_error is still classed as REQUIERES_ACTION.
            if (response.code() == 400 && Objects.equals(statusMessage, "requires_action")) {
                // The payment needs a further action from the user
                this.errorType = Type.REQUIERES_ACTION;
            } else if (response.code() == 400 && errorJSON.optBoolean(ARG_PAYMENT_METHOD_ERROR)) {
                // optBoolean returns false for a missing flag, so the flag must be present and
                // true to reach this branch.
                this.errorType = Type.PAYMENT_METHOD_ERROR;
            } else {
                // Non-400 responses, and 400 responses that match neither check, end here with the
                // joined message kept.
                this.errorType = Type.UNKNONW;
            }
        } catch (JSONException ex) {
            LogUtils.d("Unable to get error (JSONException)");
            this.errorType = Type.JSON_EXCEPTION;
            this.errorMessage = null;
        } catch (IOException ex) {
            LogUtils.d("Unable to get error (IOException)");
            this.errorType = Type.IO_EXCEPTION;
            this.errorMessage = null;
        }
    }

    public Type getErrorType() {
        return this.errorType;
    }

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public enum Type {
        PAYMENT_METHOD_ERROR, // Something went wrong in the payment method
        REQUIERES_ACTION, // Payment requires a further action
        JSON_EXCEPTION,
        IO_EXCEPTION,
        UNKNONW
    }
}
