// Stand-in for Firestore's QuerySnapshot: the documents a query found, in its order.
package com.google.firebase.firestore;

import com.google.firebase.firestore.b.ViewSnapshot;
import com.google.firebase.firestore.d.c;

public final class ae {
    public final ViewSnapshot a;

    public ae(ViewSnapshot a) {
        this.a = a;
    }

    public i a(c document) {
        return new i(document);
    }
}
