// Stand-in for Firestore's document: its key and its fields as read from the data file.
package com.google.firebase.firestore.d;

import org.json.JSONObject;

public final class c {
    public final e key;
    public final JSONObject data;

    public c(e key, JSONObject data) {
        this.key = key;
        this.data = data;
    }
}
