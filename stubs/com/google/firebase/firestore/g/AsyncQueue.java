// Stand-in for Firestore's worker queue: runs a client call and gives its Task.
package com.google.firebase.firestore.g;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class AsyncQueue {
    public <T> Task<T> a(Callable<T> call) {
        // Runs the call on the calling thread, whereas Firestore's AsyncQueue runs calls on its
        // own worker thread.
        return Tasks.call(r.b, call);
    }
}
