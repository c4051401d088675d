package com.beldavik.model.manager;

import android.arch.lifecycle.LiveData;

public class AbsentLiveData<T> extends LiveData<T> {
    /** Constructor creating a empty livedata object. */
    public AbsentLiveData() {
        postValue(null);
    }

    /** Constructor creating a livedata object holding the given data.
     *
     * @param data The Object to add into the LiveData
     */
    public AbsentLiveData(T data) {
        // The value is posted, not set: getValue() returns null until the main thread runs the
        // post, even when the object is built on it.
        postValue(data);
    }

    /**
     * Creates a empty LiveData
     * @param <T> The type of expected LiveData
     * @return A LiveData with a null value.
     */
    public static <T> LiveData<T> create() {
        // This is a raw type, returned as LiveData<T> through an unchecked conversion.
        return new AbsentLiveData();
    }

    /**
     * Creates a LiveData with data
     * @param <T> The type of expected data
     * @param data The data object to use
     * @return A LiveData with the data
     */
    public static <T> LiveData<T> create(T data) {
        return new AbsentLiveData(data);
    }
}
