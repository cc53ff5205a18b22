/*
 * Carries out the remote step for cb: it casts the client and task source, then binds owner.h to a
 * dv for that source. It then uses owner.s to send either e.n() alone or e.n() wrapped in a zzca
 * through v_().
 */
package com.google.firebase.auth.a.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth.zzca;
import com.google.android.gms.tasks.TaskCompletionSource;

final class cc implements RemoteCall {
    private final cb a;

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        cb owner = this.a;
        // The raw RemoteCall type passes plain Objects, so a client that is not a cu throws
        // ClassCastException here.
        cu authClient = (cu) client;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        owner.h = new dv<>(owner, source);
        if (owner.s) {
            authClient.v_().e(owner.e.n(), owner.c);
        } else {
            authClient.v_().a(new zzca(owner.e.n()), owner.c);
        }
    }

    cc(cb owner) {
        this.a = owner;
    }
}
