/*
 * Unlike Result, keeps every callback added; each is told on completion and again on any later
 * setResult.
 */
package com.ge81.openfoundation.task;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that arrives later. Callbacks added before it arrives run on setResult; callbacks added
 * after run at once.
 */
public final class Task<T> {
    public interface Callback<T> {
        void onComplete(Task<T> task);
    }

    public T result;
    private boolean completed;
    private final List<Callback<T>> callbacks = new ArrayList<>();

    public void setResult(T result) {
        this.result = result;
        this.completed = true;
        // Iterates a copy, so a callback may add further callbacks during notification without a
        // ConcurrentModificationException.
        for (Callback<T> callback : new ArrayList<>(callbacks)) {
            callback.onComplete(this);
        }
    }

    public void addCallback(Callback<T> callback) {
        // Added even when already complete, so a later setResult calls it once more.
        callbacks.add(callback);
        if (completed) {
            callback.onComplete(this);
        }
    }
}
