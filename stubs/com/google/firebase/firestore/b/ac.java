// Stand-in for Firestore's core query: collection path, filters, orders, limit (and unused bounds).
package com.google.firebase.firestore.b;

import com.google.firebase.firestore.d.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ac {
    public final l d;
    public final List<f> c;
    public final List<com.google.firebase.firestore.l> b_4;
    public final long limit;
    /** Start and end bounds: kept as given; the queries here set none. */
    public final Object e_3, f_3;

    public ac(l d, List<f> c, List<com.google.firebase.firestore.l> b_4, long limit, Object e_3, Object f_3) {
        this.d = d;
        this.c = c;
        this.b_4 = b_4;
        this.limit = limit;
        this.e_3 = e_3;
        this.f_3 = f_3;
    }

    /** The documents that pass every filter and have every order field, sorted (then by id), limited. */
    List<com.google.firebase.firestore.d.c> apply(List<com.google.firebase.firestore.d.c> documents) {
        List<com.google.firebase.firestore.d.c> found = new ArrayList<>();
        for (com.google.firebase.firestore.d.c document : documents) {
            boolean keep = true;
            for (f filter : c) {
                keep &= filter.a(document);
            }
            for (com.google.firebase.firestore.l order : b_4) {
                keep &= order.get(document) != null;
            }
            if (keep) {
                found.add(document);
            }
        }
        Collections.sort(found, (x, y) -> {
            for (com.google.firebase.firestore.l order : b_4) {
                int result = f.compare(order.get(x), order.get(y));
                if (result != 0) {
                    return result;
                }
            }
            return x.key.path.toString().compareTo(y.key.path.toString());
        });
        return limit > 0 && found.size() > limit ? found.subList(0, (int) limit) : found;
    }
}
