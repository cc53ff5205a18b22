// Stand-in for the Firebase Auth SDK's sign-in with a provider's code (not served), which p
// builds; the back end answers it with the user the code names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

final class x extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    private final String a;

    x(String providerIssuer, String authCode, String requestUri) {
        super(2);
        a = providerIssuer + ":" + authCode;
    }

    @Override
    public TaskApiCall<cu, AuthResult> b() {
        return m(api -> api.g(a, c));
    }

    @Override
    public String a() {
        return "signInWithProviderCode";
    }

    @Override
    void d() {
        b(signedIn(d, l, k, f));
    }
}
