// Stand-in for Firestore's continuation that turns a read document into the DocumentReference's snapshot.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.d.c;

public final class f_2 implements Continuation<c, i> {
    /** The reference's key is already in the read; nothing more is kept. */
    public f_2(e_2 reference) {
    }

    @Override
    public i then(Task<c> task) {
        return new i(task.getResult());
    }
}
