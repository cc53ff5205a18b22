// Stand-in for the token operation of the Firebase Auth SDK (not served), which p builds; the back
// end answers it with the id token the back end gives for the token.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class ag extends dn<com.google.firebase.auth.f, com.google.firebase.auth.internal.d> {
    private final String a;

    ag(String token) {
        super(2);
        a = token;
    }

    @Override
    public TaskApiCall<cu, com.google.firebase.auth.f> b() {
        return m(api -> api.b(a, c));
    }

    @Override
    public String a() {
        return "getAccessToken";
    }

    @Override
    void d() {
        b(new com.google.firebase.auth.f(k.b));
    }
}
