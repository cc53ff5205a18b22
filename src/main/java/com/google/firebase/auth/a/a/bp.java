/*
 * Signs in anonymously: the constructor keeps an optional locale inside a zzbo, b() issues the
 * request, and d() turns the reply into an AuthResult. The RemoteCall binds h to the task source
 * before calling v_(), with s choosing between a call that carries only c and one that also
 * carries the zzbo. d() derives a zzl user from d and l through p.a, hands it with k to f.a, and
 * completes with a zzf wrapping that user.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user anonymously.
 */
@VisibleForTesting
public final class bp extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @Nullable
    private final zzbo a;

    /**
     * locale is not checked, so a null locale reaches zzbo.
     */
    public bp(@Nullable String locale) {
        super(2);
        this.a = new zzbo(locale);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // In this branch neither the zzbo nor its locale is sent; only c is passed.
                client.v_().a(c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        // f.a runs before b, so the user has been handed to f.a by the time the AuthResult is
        // delivered.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "signInAnonymously";
    }
}
