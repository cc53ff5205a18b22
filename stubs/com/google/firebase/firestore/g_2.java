// Stand-in for Firestore's one-shot get listener of a DocumentReference: it stops the listen and hands
// the first snapshot (or error) to the result task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class g_2<T> implements EventListener<T> {
    private final TaskCompletionSource<T> result;
    private final TaskCompletionSource<ListenerRegistration> registration;

    /** source: the data file answers every source alike. */
    public g_2(TaskCompletionSource<T> result, TaskCompletionSource<ListenerRegistration> registration, int source) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void onEvent(T value, Exception error) {
        Task<ListenerRegistration> listen = registration.getTask();
        if (listen.isComplete()) {
            listen.getResult().remove();
        }
        if (error != null) {
            result.setException(error);
        } else {
            result.setResult(value);
        }
    }
}
