// Stand-in for the fetch-sign-in-methods operation of the Firebase Auth SDK (not served), which p
// builds; the back end answers it with the providers of the user the email names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class ae extends dn<com.google.firebase.auth.m, com.google.firebase.auth.internal.d> {
    private final String a;

    ae(String email, String continueUrl) {
        super(2);
        a = email;
    }

    @Override
    public TaskApiCall<cu, com.google.firebase.auth.m> b() {
        return m(api -> api.g("password:" + a, c));
    }

    @Override
    public String a() {
        return "fetchSignInMethodsForEmail";
    }

    @Override
    void d() {
        b(new com.google.firebase.auth.m(p.a(d, l).d()));
    }
}
