// Stand-in for Firestore's Query: ordered, filtered, limited queries answered from the data file (see n).
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.firebase.firestore.b.ac;
import com.google.firebase.firestore.b.e.a_2;
import com.google.firebase.firestore.b.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Query {
    /** Sort direction; only ascending order is asked for. */
    public enum Direction { ASCENDING }

    public final ac a;
    public final n b_4;

    public Query(ac a, n b_4) {
        this.a = a;
        this.b_4 = b_4;
    }

    /** Orders by the field (after the orders already given). */
    public Query a(l field, Direction direction) {
        List<l> orders = new ArrayList<>(a.b_4);
        orders.add(field);
        return new Query(new ac(a.d, a.c, orders, a.limit, a.e_3, a.f_3), b_4);
    }

    /** Keeps the documents whose field compares to the value as the operator says. */
    public Query a(l field, f.a_2 operator, Object value) {
        List<f> filters = new ArrayList<>(a.c);
        filters.add(new f(field, operator, value));
        return new Query(new ac(a.d, filters, a.b_4, a.limit, a.e_3, a.f_3), b_4);
    }

    /** Listens to the query: the listener gets its snapshot once; options and activity change nothing here. */
    public ListenerRegistration a(Executor executor, a_2 options, Activity activity, EventListener<ae> listener) {
        return new ListenerRegistration(executor, () -> new ae(b_4.c_3.run(a)), listener);
    }
}
