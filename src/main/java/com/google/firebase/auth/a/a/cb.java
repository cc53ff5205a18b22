/*
 * Builds the TaskApiCall for the unlinkEmailCredential operation and finishes with an AuthResult;
 * its remote step lives in cc rather than in a lambda. d() derives a zzl user from d and l via
 * p.a, passes it with k to f.a, and completes with a zzf around that user.
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/**
 * Unlinks an email credential from an existing user.
 */
@VisibleForTesting
public final class cb extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    /**
     * No input is taken; the request is built from e when cc runs.
     */
    public cb() {
        super(2);
    }

    @Override
    public final TaskApiCall<cu, AuthResult> b() {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setAutoResolveMissingFeatures(false);
        builder.setFeatures(s ? null : new Feature[] {bq.a});
        // cc receives this operation and reads its h, s, e and c only when the call runs.
        builder.run(new cc(this));
        return builder.build();
    }

    @Override
    public final void d() {
        zzl user = p.a(d, l);
        f.a(k, user);
        b(new zzf(user));
    }

    @Override
    public final String a() {
        return "unlinkEmailCredential";
    }
}
