/*
 * Signs in with a PhoneAuthCredential and an optional tenant ID, yielding an AuthResult. Both go
 * into a zzby. b() builds a TaskApiCall whose RemoteCall binds h to the task source and then,
 * depending on s, sends a.a or the whole zzby through v_().a. On completion d() derives a zzl user
 * from d and l via p.a, passes it with k to f.a, and completes the task with a zzf around the
 * user.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzby;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Signs in a user with a phone number.
 */
@VisibleForTesting
final class bz extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzby a;

    public bz(@NonNull PhoneAuthCredential credential,
            @Nullable String tenantId) {
        super(2);
        // Unlike the other Preconditions calls in these operations, this one is given no message.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential);
        // tenantId is not checked and may be null when zzby is built.
        this.a = new zzby(credential, tenantId);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // If s is false the call requires bq.a; if true, no features are set.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // In the s branch the zzby itself is not sent, only its a.a field together with c.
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
        // f.a gets the user first; b then completes the task with the same user inside a zzf.
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "signInWithPhoneNumber";
    }
}
