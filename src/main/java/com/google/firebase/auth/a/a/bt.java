/*
 * Signs in with a custom token and produces an AuthResult. The checked token is held in a zzbs.
 * b() builds a TaskApiCall whose RemoteCall binds h to the task source and then, depending on s,
 * calls v_().b with a.a or v_().a with the whole zzbs. When the reply arrives, d() derives a zzl
 * user from d and l through p.a, passes it with k to f.a, and completes the task with a zzf
 * wrapping it.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbs;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user with a Firebase Auth custom token.
 */
@VisibleForTesting
public final class bt extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbs a;

    /**
     * The token goes through checkNotEmpty before zzbs is built, so that call always runs first.
     */
    public bt(@NonNull String token) {
        super(2);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token, "token cannot be null or empty");
        // Because checkNotEmpty throws first, zzbs is never built from a null or empty token.
        this.a = new zzbs(token);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // bq.a is required only when s is false; auto-resolution of missing features is off either
        // way.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            // h is set first, so it already refers to this RemoteCall's task source when v_() is
            // called.
            h = new dv<>(this, taskSource);
            if (s) {
                client.v_().b(a.a, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        // The user reaches f.a before b completes the task.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "signInWithCustomToken";
    }
}
