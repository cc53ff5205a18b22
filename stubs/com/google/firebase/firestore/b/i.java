// Stand-in for Firestore's client call that runs a query (for a get from the cache source).
package com.google.firebase.firestore.b;

import java.util.concurrent.Callable;

public final class i {
    public static Callable<ViewSnapshot> a(g client, ac query) {
        return () -> client.run(query);
    }
}
