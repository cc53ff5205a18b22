// Stand-in for the Firebase Auth SDK's operation base (not served): what an operation is built
// with, and what the back end answers it through c; h completes the task of the current run.
package com.google.firebase.auth.a.a;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcz;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

abstract class dn<ResultT, CallbackT> implements n<cu, ResultT> {
    /** Set for the fallback run: no feature is asked for and the back end's plain calls are made. */
    boolean s;
    final ct c = new ct(this);
    FirebaseApp d;
    FirebaseUser e;
    CallbackT f;
    com.google.firebase.auth.internal.l g;
    dv<ResultT, CallbackT> h;
    /** The answered user's tokens and account. */
    zzcz k;
    zzct l;
    /** The answered data of an action code. */
    String n_2;

    /** @param kind the kind of call (the stand-in makes every kind the same way) */
    dn(int kind) {
    }

    final dn<ResultT, CallbackT> a(FirebaseApp app) {
        d = Preconditions.checkNotNull(app, "firebaseApp cannot be null");
        return this;
    }

    final dn<ResultT, CallbackT> a(FirebaseUser user) {
        e = Preconditions.checkNotNull(user, "firebaseUser cannot be null");
        return this;
    }

    final dn<ResultT, CallbackT> a(CallbackT callback) {
        f = Preconditions.checkNotNull(callback, "callback cannot be null");
        return this;
    }

    final dn<ResultT, CallbackT> a(com.google.firebase.auth.internal.l callback) {
        g = Preconditions.checkNotNull(callback, "callback cannot be null");
        return this;
    }

    /** Phone verification callbacks: the stand-in sends no SMS, so it keeps none. */
    final dn<ResultT, CallbackT> a(PhoneAuthProvider.a_2 callbacks, Activity activity, Executor executor) {
        return this;
    }

    @Override
    public final n<cu, ResultT> c() {
        s = true;
        return this;
    }

    /** Runs once the back end has answered. */
    abstract void d();

    final void b(ResultT result) {
        h.a(result);
    }

    /** For the sign-in operations: the user the back end answered with, handed to the callback. */
    static zzf signedIn(FirebaseApp app, zzct account, zzcz tokens, com.google.firebase.auth.internal.d callback) {
        zzl user = p.a(app, account);
        callback.a(tokens, user);
        return new zzf(user);
    }

    /** The call of the operations written as stand-ins: it hands the back end to call. */
    final TaskApiCall<cu, ResultT> m(Consumer<a> call) {
        return TaskApiCall.<cu, ResultT>builder().run((client, source) -> {
            h = new dv<>(this, source);
            call.accept(client.v_());
        }).build();
    }
}
