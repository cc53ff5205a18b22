/*
 * Applies a UserProfileChangeRequest to the current user and completes with no result. b() builds
 * a TaskApiCall whose RemoteCall binds h to the task source. Depending on s, it then either passes
 * e.n() and the request as two arguments to v_().a or wraps them in a zzce. d() derives a user
 * from d and l through p.a, gives it with k to f.a, and completes with null.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzce;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Update profile info on the Firebase user.
 */
@VisibleForTesting
public final class cm extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final UserProfileChangeRequest a;

    /**
     * request carries no annotation; a null one throws in checkNotNull with the message below.
     */
    public cm(UserProfileChangeRequest request) {
        super(2);
        // The stored request is the value returned by checkNotNull.
        this.a = com.google.android.gms.common.internal.Preconditions.checkNotNull(request, "request cannot be null");
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // Argument order differs between branches: e.n() comes first here, while zzce
                // below takes the request first.
                client.v_().a(e.n(), a, c);
            } else {
                client.v_().a(new zzce(a, e.n()), c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        // The user goes to f.a before b(null) completes the Void task.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updateProfile";
    }
}
