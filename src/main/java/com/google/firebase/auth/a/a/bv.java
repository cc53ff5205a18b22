/*
 * Signs in with an email and password, optionally scoped by a tenant ID, yielding an AuthResult.
 * Both strings are checked and then packed with the tenant ID into a zzbu. b() returns a
 * TaskApiCall whose RemoteCall binds h to the task source. It then sends either a.a and a.b
 * through v_().d (when s is true) or the whole zzbu through v_().a. d() derives a zzl user from d
 * and l via p.a, passes it with k to f.a, and completes with a zzf.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbu;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user with an email and password.
 */
@VisibleForTesting
final class bv extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbu a;

    /**
     * Email and password each go through checkNotEmpty before zzbu is built. tenantId may be null and is
     * not passed through checkNotEmpty.
     */
    public bv(@NonNull String email,
              @NonNull String password,
              @Nullable String tenantId) {
        super(2);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        // Email is checked before password, so if both are empty the exception carries the email
        // message; a zzbu is only built once both checks pass.
        this.a = new zzbu(email, password, tenantId);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // Feature bq.a is demanded only when s is false.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // With s, only a.a and a.b from the zzbu are sent, not the whole object.
                client.v_().d(a.a, a.b, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        // f.a receives k and the new user before the task is completed on the next line.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "signInWithEmailAndPassword";
    }
}
