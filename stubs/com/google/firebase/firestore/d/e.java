// Stand-in for Firestore's document key: the document's path.
package com.google.firebase.firestore.d;

public final class e {
    public final l path;

    public e(l path) {
        this.path = path;
    }
}
