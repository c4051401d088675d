package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device the API registered for push messages. Only its id is kept; it is sent back when the
 * session is removed.
 */
public class Device {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
