/*
 * Wraps a value with a Status and an optional ResourceError so that one object can report loading,
 * success or failure. The success and loading factories always leave the error null, and only
 * error() sets it. All fields are final, so each change of state needs a new Resource, and
 * equality covers status, error and data together.
 */
package com.beldavik.model.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beldavik.model.manager.Status;

import java.util.Observable;

/**
 * Holds a value together with its loading status and, if any, its error.
 */
public class Resource<T> extends Observable {
    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final ResourceError resourceError;

    public Resource(@NonNull Status status, @Nullable T data,
                    @Nullable ResourceError resourceError) {
        this.status = status;
        this.data = data;
        this.resourceError = resourceError;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Keeps data next to the error, so a caller can pass the last known value along with the
     * failure.
     */
    public static <T> Resource<T> error(@Nullable T data, ResourceError resourceError) {
        return new Resource<>(Status.ERROR, data, resourceError);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        // Two resources are equal only when status, error and data all match, and a null error or
        // null data matches only another null.
        return status == resource.status &&
                (resourceError != null ? resourceError.equals(resource.resourceError) :
                        resource.resourceError == null) &&
                (data != null ? data.equals(resource.data) : resource.data == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal resources share a hash code;
        // a null field adds 0.
        int result = status.hashCode();
        result = 31 * result + (resourceError != null ? resourceError.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + resourceError + '\'' +
                ", data=" + data +
                '}';
    }
}
