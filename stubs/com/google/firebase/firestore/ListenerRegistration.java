// Stand-in for Firestore's listen registration: reads the data file on the main looper's next turn,
// on the given executor, and tells the listener once, unless removed first.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ListenerRegistration {
    private boolean active = true;

    <T> ListenerRegistration(Executor executor, Callable<T> read, EventListener<T> listener) {
        // Delivers one snapshot only, whereas Firestore keeps calling the listener on every change
        // until remove.
        new Handler(Looper.getMainLooper()).post(() -> executor.execute(() -> {
            if (!active) {
                return;
            }
            T value;
            try {
                value = read.call();
            } catch (Exception e) {
                listener.onEvent(null, e);
                return;
            }
            listener.onEvent(value, null);
        }));
    }

    public void remove() {
        active = false;
    }
}
