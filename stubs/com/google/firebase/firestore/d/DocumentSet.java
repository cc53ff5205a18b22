// Stand-in for Firestore's document set: a query's documents in order.
package com.google.firebase.firestore.d;

import java.util.Iterator;
import java.util.List;

public final class DocumentSet implements Iterable<c> {
    public final Documents a;

    /**
     * The list keeps the order it is given, here as ac.apply sorted it; Firestore's own document
     * set sorts by a comparator.
     */
    public DocumentSet(List<c> documents) {
        this.a = new Documents(documents);
    }

    @Override
    public Iterator<c> iterator() {
        return a.list.iterator();
    }

    public static final class Documents {
        final List<c> list;

        Documents(List<c> list) {
            this.list = list;
        }

        public int c() {
            return list.size();
        }
    }
}
