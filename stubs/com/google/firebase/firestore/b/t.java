// Stand-in for Firestore's client call that reads a document (for a get from the cache source).
package com.google.firebase.firestore.b;

import com.google.firebase.firestore.d.c;
import com.google.firebase.firestore.d.e;

import java.util.concurrent.Callable;

public final class t {
    public static Callable<c> a(g client, e key) {
        return () -> client.read(key);
    }
}
