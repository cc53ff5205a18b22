/*
 * Replaces the current user's phone number using a non-null PhoneAuthCredential and completes with
 * no result. b() builds a TaskApiCall whose RemoteCall binds h to the task source. Depending on s,
 * it then sends e.n() and the credential either as two arguments to v_().a or wrapped together in
 * a zzbc. d() derives a user from d and l via p.a, hands it with k to f.a, and completes with
 * null.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Updates phone number on the Firebase user.
 */
@VisibleForTesting
public final class ck extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final PhoneAuthCredential a;

    /**
     * credential carries no annotation, yet a null value throws in checkNotNull before the field
     * is set.
     */
    public ck(PhoneAuthCredential credential) {
        super(2);
        // The stored credential is the value returned by checkNotNull, which is given no message here.
        this.a = com.google.android.gms.common.internal.Preconditions.checkNotNull(credential);
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // e.n() comes first and the credential second in both branches.
                client.v_().a(e.n(), this.a, c);
            } else {
                client.v_().a(new zzbc(e.n(), this.a), c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        // f.a runs before b(null), so it has finished when the caller's task completes.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updatePhoneNumber";
    }
}
