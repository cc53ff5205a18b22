/*
 * Holds one asynchronous outcome and at most one subscriber; a later subscribe replaces the
 * earlier callback.
 */
package com.ge81.openfoundation.task;

/**
 * The outcome of an asynchronous call: success and its data. The subscriber hears it once it is
 * set, at once if it already is.
 */
public final class Result<T> {
    public interface Callback<T> {
        void onResult(Result<T> result);
    }

    public T data;
    private boolean success;
    private boolean completed;
    private Callback<T> callback;

    public boolean isSuccess() {
        return success;
    }

    public void setResult(boolean success, T data) {
        this.success = success;
        this.data = data;
        this.completed = true;
        // Each setResult call notifies again, so a result set twice reaches the subscriber twice.
        if (callback != null) {
            callback.onResult(this);
        }
    }

    public void subscribe(Callback<T> callback) {
        // The callback is kept after it fires, so a later setResult calls it again.
        this.callback = callback;
        if (completed) {
            callback.onResult(this);
        }
    }
}
