// Stand-in for Firestore's continuation that turns a query's view into its QuerySnapshot.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.b.ViewSnapshot;

public final class aa implements Continuation<ViewSnapshot, ae> {
    /** The query is already applied in the view; nothing more is kept. */
    public aa(Query query) {
    }

    @Override
    public ae then(Task<ViewSnapshot> task) {
        return new ae(task.getResult());
    }
}
