/*
 * Gson-mapped reply carrying a message and the "cancelable" and "for_free" flags, each with a
 * getter and setter. The flags are boxed, so a key missing from the JSON reads back as null rather
 * than false, and callers must check before unboxing.
 */
package com.beldavik.model.network.response;

import com.google.gson.annotations.SerializedName;

public class TicketPredestroyResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("cancelable")
    private Boolean cancelable;

    @SerializedName("for_free")
    private Boolean forFree;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Boolean getForFree() {
        return forFree;
    }

    public void setForFree(Boolean forFree) {
        this.forFree = forFree;
    }

}
