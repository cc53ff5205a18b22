// Stand-in for Firestore's FieldPath: a field name, dots leading into nested objects.
package com.google.firebase.firestore;

import com.google.firebase.firestore.d.c;

import org.json.JSONObject;

public final class l {
    private final String[] names;

    private l(String[] names) {
        this.names = names;
    }

    public static l a(String path) {
        return new l(path.split("\\."));
    }

    /** The field's value in the document, or null when it has none. */
    public Object get(c document) {
        Object value = document.data;
        for (String name : names) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
