// Stand-in for Firestore's DocumentSnapshot: one document of the data file, or its absence.
package com.google.firebase.firestore;

import com.google.firebase.firestore.d.c;

public final class i {
    private final c document;

    /** document: null when the document does not exist. */
    public i(c document) {
        this.document = document;
    }

    /** Whether the document exists. */
    public boolean a() {
        return document != null;
    }

    /** The field as text, or null when missing. */
    public String a(String field) {
        Object value = document == null ? null : l.a(field).get(document);
        return value == null ? null : value.toString();
    }
}
