// Stand-in for the Firebase Auth SDK's callback through which the back end answers an operation
// (not served).
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcz;

final class ct {
    private final dn<?, ?> a;

    ct(dn<?, ?> operation) {
        a = operation;
    }

    /** Answers with a user's tokens and account. */
    void a(zzcz token, zzct account) {
        a.k = token;
        a.l = account;
        a.d();
    }

    /** Answers that the request is done. */
    void a() {
        a.d();
    }

    /** Answers with the data of an action code. */
    void a(String data) {
        a.n_2 = data;
        a.d();
    }

    /** Refuses the request. */
    void a(Status status) {
        a.h.b(status);
    }
}
