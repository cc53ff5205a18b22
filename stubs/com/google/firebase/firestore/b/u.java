// Stand-in for Firestore's continuation after a document read: hands the document (null if missing) on.
package com.google.firebase.firestore.b;

import com.google.android.gms.tasks.Continuation;
import com.google.firebase.firestore.d.c;

public final class u {
    public static Continuation<c, c> a() {
        return task -> task.getResult();
    }
}
