/*
 * Adds a private lock so a task can block in waitOp until continueOp wakes one waiter. A
 * continueOp that comes before waitOp is lost.
 */
package com.beldavik.util;

import android.os.AsyncTask;

public abstract class HandledAsyncTask<T, U, V> extends AsyncTask<T, U, V>{

    private final Object lock = new Object();

    protected void waitOp() throws InterruptedException {
        synchronized (lock) {
            lock.wait();
        }
    }

    protected void continueOp() {
        synchronized (lock) {
            lock.notify();
        }
    }

}
