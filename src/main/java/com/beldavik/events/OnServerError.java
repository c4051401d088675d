/*
 * Immutable event carrying one server error message fixed at construction.
 */
package com.beldavik.events;

public class OnServerError {
    private final String message;
    public OnServerError(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
