/*
 * Signs in with an EmailAuthCredential and produces an AuthResult, reporting itself from a() as
 * sendSignInLinkToEmail. The credential is wrapped in a zzbw. b() issues a TaskApiCall whose
 * RemoteCall binds h to the task source and sends either a.a (when s is true) or the whole zzbw
 * through v_().a. d() derives a zzl user from d and l via p.a, passes it with k to f.a, and
 * completes with a zzf around that user.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbw;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user with an email credential.
 */
@VisibleForTesting
final class bx extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbw a;

    /**
     * The credential goes through checkNotNull before it is wrapped in zzbw.
     */
    public bx(@NonNull EmailAuthCredential credential) {
        super(2);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential cannot be null");
        // Only non-null is enforced for the credential; none of its contents are checked before
        // wrapping.
        this.a = new zzbw(credential);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            // Both branches call a method named a on v_(); they differ only in passing a.a or the
            // zzbw itself.
            if (s) {
                client.v_().a(a.a, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        // The f.a step precedes b, so it is done before the AuthResult reaches the task.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "sendSignInLinkToEmail";
    }
}
