/*
 * Unlinks the provider named by a non-empty ID from the current user and produces an AuthResult.
 * b() builds a TaskApiCall whose RemoteCall binds h to the task source. It then sends the provider
 * ID and e.n() either as two arguments to v_().e (when s is true) or inside a zzcc. d() derives a
 * zzl user from d and l via p.a, passes it with k to f.a, and completes with a zzf around it.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzcc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Unlinks a federated credential from an existing user.
 */
@VisibleForTesting
public final class ce
        extends dn<AuthResult, com.google.firebase.auth.internal.d> {

    @NonNull
    private String a;

    public ce(@NonNull String providerId) {
        // A null or empty providerId throws here, so a is non-empty when the constructor returns.
        super(2);
        // What is stored is the value returned by checkNotEmpty. The field is not final, unlike the
        // fields of the other operations.
        this.a = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(providerId, "provider cannot be null or empty");
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // bq.a is a required feature only when s is false.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // Both branches pass the provider ID before e.n(), so the argument order matches
                // between them.
                client.v_().e(a, e.n(), c);
            } else {
                client.v_().a(new zzcc(a, e.n()), c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        // f.a is called first, then the task is completed with a zzf around that same user.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "unlinkFederatedCredential";
    }
}
