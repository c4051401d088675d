package com.beldavik.model.manager;

/**
 * State of a Resource: its data is being loaded, was loaded, or could not be loaded.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
