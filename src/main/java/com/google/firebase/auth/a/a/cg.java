/*
 * Changes the current user's email to a checked, non-empty value and completes with no result. b()
 * builds a TaskApiCall whose RemoteCall binds h to the task source. It then sends e.n() and the
 * new email through v_().a, either as two arguments (when s is true) or inside a zzai. d() derives
 * a user from d and l via p.a, hands it with k to f.a, and then completes with null.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzai;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Update email on the Firebase user.
 */
@VisibleForTesting
public final class cg extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final String a;

    /**
     * email carries no annotation, but a null or empty value still throws in checkNotEmpty below.
     */
    public cg(String email) {
        super(2);
        // The stored email is the value returned by checkNotEmpty.
        this.a = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email, "email cannot be null or empty");
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // Both branches put e.n() first and the email second.
                client.v_().a(e.n(), a, c);
            } else {
                client.v_().a(new zzai(e.n(), a), c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        // The user from p.a is passed to f.a but not kept, since the task's result type is Void.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updateEmail";
    }
}
