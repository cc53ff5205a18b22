// Stand-in for Firestore's CollectionReference: the query of all documents of one collection of the data file.
package com.google.firebase.firestore;

import com.google.firebase.firestore.b.ac;
import com.google.firebase.firestore.d.l;

import java.util.Collections;

public final class b_2 extends Query {
    public b_2(l path, n db) {
        super(new ac(path, Collections.emptyList(), Collections.emptyList(), -1, null, null), db);
    }
}
