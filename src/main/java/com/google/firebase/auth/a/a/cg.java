package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzai;
import com.google.android.gms.tasks.l;

/**
 * Update email on the Firebase user.
 */
@ad
public final class cg extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final String a;

    public cg(String email) {
        super(2);
        // The stored email is the value returned by ab.a.
        this.a = com.google.android.gms.common.internal.ab.a(email, "email cannot be null or empty");
    }

    @Override
    public final w<cu, Void> b() {
        w.a builder = w.a();
        builder.b = false;
        builder.c = s ? null : new Feature[] {bq.a};
        builder.a = (r<cu, l>) (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // e.n() comes before the email in both forms. It is read when the call runs.
                client.v_().a(e.n(), a, c);
            } else {
                client.v_().a(new zzai(e.n(), a), c);
            }
        };
        return builder.a();
    }

    @Override
    public final void d() {
        // f.a gets the user before b is called. The result type is Void, so only null is passed
        // on.
        f.a(k, p.a(d, l));
        b(null);
    }

    @Override
    public final String a() {
        return "updateEmail";
    }
}
