/*
 * Gson-mapped wrapper exposing one "body" string, null when the key is absent.
 */
package com.beldavik.model.network.response;

import com.google.gson.annotations.SerializedName;

public class WebObject {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

}
