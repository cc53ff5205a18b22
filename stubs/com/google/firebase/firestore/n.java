// Stand-in for Firestore's entry class (FirebaseFirestore), as the app calls it: there is no back end here.
// Data file: the system property "firestore.data" names a JSON file, read afresh on every get or query:
//   { "<collection path>": { "<document id>": { "<field>": value, ... }, ... }, ... }
// e.g. { "com.ge81.openclient": { "coin": { "level1": "2" } }, "Question-level1": { "q1": { "order": 1000 } } }
// With the property unset or the file unreadable, every read fails (as an unreachable server would).
package com.google.firebase.firestore;

import com.google.firebase.firestore.b.g;

public final class n {
    private static n instance;
    public g c_3;

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    /** Sets up the client (the reader of the data file) once. */
    public void b() {
        if (c_3 == null) {
            c_3 = new g();
        }
    }
}
