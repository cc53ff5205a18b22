// Stand-in for Firestore's one-shot get listener of a Query (as g_2, for query snapshots).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ab extends g_2<ae> {
    public ab(TaskCompletionSource<ae> result, TaskCompletionSource<ListenerRegistration> registration, int source) {
        super(result, registration, source);
    }
}
