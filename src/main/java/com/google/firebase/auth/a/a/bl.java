package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbi;
import com.google.android.gms.tasks.l;
import com.google.firebase.auth.ActionCodeSettings;

/**
 * Sends an action-code email; the operation name is supplied by the caller.
 */
@ad
public final class bl extends
        dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final zzbi a;
    @NonNull
    private final String v;

    /**
     * The operation name is kept as given and is what a() reports, so each caller names its own
     * operation. Locale may be null.
     */
    public bl(@NonNull String email,
            @NonNull ActionCodeSettings actionSettings,
            @Nullable String locale,
            @NonNull String operationName) {
        super(4);
        com.google.android.gms.common.internal.ab.a(email, "email cannot be null or empty");
        this.a = new zzbi(email, actionSettings, locale);
        this.v = operationName;
    }

    @Override
    public final String a() {
        return this.v;
    }

    @Override
    public final w<cu, Void> b() {
        w.a builder = w.a();
        builder.b = false;
        // Features are declared only when s is false. When s is set, c stays null.
        builder.c = s ? null : new Feature[] {bq.a};
        builder.a = (r<cu, l>) (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // Only fields a and b of zzbi are sent here. The trailing c is the inherited
                // field, not part of the request.
                client.v_().c(a.a, a.b, c);
            } else {
                client.v_().a(a, c);
            }
        };
        return builder.a();
    }

    @Override
    public final void d() {
        b(null);
    }
}
