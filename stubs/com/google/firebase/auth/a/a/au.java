// Stand-in for a re-authentication operation of the Firebase Auth SDK (not served), which p builds;
// the back end answers it with the user the credential names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.EmailAuthCredential;

final class au extends dn<Void, com.google.firebase.auth.internal.d> {
    private final EmailAuthCredential a;

    au(EmailAuthCredential credential) {
        super(2);
        a = credential;
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.a(a, c));
    }

    @Override
    public String a() {
        return "reauthenticateWithEmailLink";
    }

    @Override
    void d() {
        f.a(k, p.a(d, l));
        b(null);
    }
}
