package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzbc;
import com.google.android.gms.tasks.l;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Updates phone number on the Firebase user.
 */
@ad
public final class ck extends dn<Void, com.google.firebase.auth.internal.d> {
    @NonNull
    private final PhoneAuthCredential a;

    public ck(PhoneAuthCredential credential) {
        super(2);
        // The stored credential is the value returned by ab.a, which is given no message here.
        this.a = com.google.android.gms.common.internal.ab.a(credential);
    }

    @Override
    public final w<cu, Void> b() {
        w.a builder = w.a();
        builder.b = false;
        builder.c = s ? null : new Feature[] {bq.a};
        builder.a = (r<cu, l>) (client, taskSource) -> {
            h = new dv<>(this, taskSource);
            if (s) {
                // e.n() is read when the call runs, and it precedes the credential in both forms.
                client.v_().a(e.n(), this.a, c);
            } else {
                client.v_().a(new zzbc(e.n(), this.a), c);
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
        return "updatePhoneNumber";
    }
}
