/*
 * Sends an action-code email built from an email address, ActionCodeSettings and an optional
 * locale, and reports the caller-supplied operation name from a(). The constructor packs the
 * inputs into one zzbi. b() turns that zzbi into a TaskApiCall whose RemoteCall first binds h to
 * this operation and its TaskCompletionSource. It then uses s to choose between sending a.a and
 * a.b separately or the whole zzbi through v_(). d() completes with null, matching the Void result
 * type.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbi;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.ActionCodeSettings;

/**
 * Sends an action-code email; the operation name is supplied by the caller.
 */
@VisibleForTesting
public final class bl extends
        dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbi a;
    @NonNull
    private final String v;

    public bl(@NonNull String email,
            @NonNull ActionCodeSettings actionSettings,
            @Nullable String locale,
            @NonNull String operationName) {
        super(4);
        // A null or empty email throws here, before any zzbi exists; locale is passed on unchecked
        // and may be null.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.a = new zzbi(email, actionSettings, locale);
        // operationName is not checked, so whatever is passed, null included, is exactly what a()
        // later returns.
        this.v = operationName;
    }

    @Override
    public final String a() {
        return this.v;
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // When s is true no Feature is demanded; otherwise the call requires bq.a, with automatic
        // resolution of missing features switched off on the line above.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            // h is assigned before the request goes out, so it already refers to this call's task
            // source when v_() is invoked.
            h = new dv<>(this, taskSource);
            if (s) {
                client.v_().c(a.a, a.b, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        b(null);
    }
}
