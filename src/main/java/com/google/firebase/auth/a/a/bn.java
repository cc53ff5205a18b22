/*
 * Sends a version string to the service as the setFirebaseUIVersion operation and completes
 * without a result. The only state is the zzbm built in the constructor. b() wraps it in a
 * TaskApiCall whose RemoteCall binds h to the task source, then passes either a.a (when s is true)
 * or the whole zzbm to v_(). d() completes with null.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbm;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class bn
        extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbm a;

    /**
     * The version string goes into zzbm without passing through Preconditions, unlike the email,
     * token and password arguments in the other operations.
     */
    public bn(String version) {
        // 9 is passed to super here, where bl passes 4 and the sign-in and update operations pass
        // 2.
        super(9);
        this.a = new zzbm(version);
    }

    @Override
    public final TaskApiCall<cu, Void> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        // s decides both the required features here and, inside the RemoteCall, which v_() method
        // is called, so the two stay in step.
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        RemoteCall<cu, TaskCompletionSource> call = (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                client.v_().k(a.a, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.run(call).build();
    }

    @Override
    public final void d() {
        // No value is produced, so the Void task is completed with null.
        b(null);
    }

    @Override
    public final String a() {
        return "setFirebaseUIVersion";
    }
}
