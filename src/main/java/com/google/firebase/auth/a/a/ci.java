/*
 * Changes the current user's password to a non-empty value and completes without a result. b()
 * builds a TaskApiCall whose RemoteCall binds h to the task source. It then sends e.n() with the
 * password either as two arguments to v_().b (when s is true) or wrapped in a zzak for v_().a. d()
 * derives a user from d and l through p.a, gives it with k to f.a, and completes with null.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzak;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Update password on the Firebase user.
 */
@VisibleForTesting
public final class ci extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final String a;

    public ci(@NonNull String password) {
        super(2);
        // The stored password is the value returned by checkNotEmpty.
        this.a = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password, "password cannot be null or empty");
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // With s the feature list is left null; otherwise bq.a is required.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // This branch uses method b of v_(), not a, while the zzak branch below uses a.
                client.v_().b(e.n(), a, c);
            } else {
                client.v_().a(new zzak(e.n(), a), c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        // The derived user goes only to f.a; b(null) follows because the result type is Void.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updatePassword";
    }
}
