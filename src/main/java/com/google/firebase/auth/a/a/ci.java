package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzak;
import com.google.android.gms.tasks.l;

/**
 * Update password on the Firebase user.
 */
@ad
public final class ci extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final String a;

    public ci(@NonNull String password) {
        super(2);
        // The stored password is the value returned by ab.a.
        this.a = com.google.android.gms.common.internal.ab.a(password, "password cannot be null or empty");
    }

    @Override
    public final w<cu, Void> b() {
        w.a builder = w.a();
        builder.b = false;
        builder.c = s ? null : new Feature[] {bq.a};
        builder.a = (r<cu, l>) (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // e.n() comes before the password in both forms. It is read when the call runs.
                client.v_().b(e.n(), a, c);
            } else {
                client.v_().a(new zzak(e.n(), a), c);
            }
        };
        return builder.a();
    }

    @Override
    public final void d() {
        // f.a gets the user before b. The result type is Void, so b receives null.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updatePassword";
    }
}
