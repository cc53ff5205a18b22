// Stand-in for Firestore's DocumentReference: a document of the data file (see n).
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.firebase.firestore.b.e.a_2;
import com.google.firebase.firestore.d.e;
import com.google.firebase.firestore.d.l;

import java.util.concurrent.Executor;

public final class e_2 {
    public final e a;
    public final n b_4;

    private e_2(e key, n db) {
        this.a = key;
        this.b_4 = db;
    }

    public static e_2 a(l path, n db) {
        return new e_2(new e(path), db);
    }

    /** Listens to the document: the listener gets its snapshot once; options and activity change nothing here. */
    public ListenerRegistration a(Executor executor, a_2 options, Activity activity, EventListener<i> listener) {
        return new ListenerRegistration(executor, () -> new i(b_4.c_3.read(a)), listener);
    }
}
