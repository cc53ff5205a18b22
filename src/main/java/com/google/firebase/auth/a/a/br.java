/*
 * Signs in with an AuthCredential and an optional tenant ID, returning an AuthResult. The
 * constructor converts the credential and tenant ID through n.a and wraps the outcome in a zzbq.
 * b() binds h to the task source and sends either a.a (when s is true) or the whole zzbq through
 * v_(). d() builds a zzl user from d and l via p.a, passes it with k to f.a, and completes with a
 * zzf around it.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbq;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user with a given AuthCredential
 */
@VisibleForTesting
final class br extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbq a;

    public br(@NonNull AuthCredential credential,
            @Nullable String tenantId) {
        super(2);
        // A null credential stops construction here with the given message before n.a sees it;
        // tenantId is not checked and may be null.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential cannot be null");
        this.a = new zzbq(com.google.firebase.auth.internal.n.a(credential, tenantId));
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // Without s the call needs bq.a; with s no feature list is set.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            // s picks what is sent: a.a alone plus c, or the whole zzbq plus c.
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
        // f.a is called before b, so that step is done before the caller's task receives the zzf.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "signInWithCredential";
    }
}
