// Stand-in for Firestore's view snapshot: the documents a query found.
package com.google.firebase.firestore.b;

import com.google.firebase.firestore.d.DocumentSet;

public final class ViewSnapshot {
    public final DocumentSet b;

    public ViewSnapshot(DocumentSet b) {
        this.b = b;
    }
}
