// Stand-in for the Firebase Auth SDK's send-verification-email operation (not served), which p
// builds; no mail is sent: the back end answers it once the id token names a user.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.ActionCodeSettings;

final class bj extends dn<Void, com.google.firebase.auth.internal.d> {
    private final String a;

    bj(String idToken, ActionCodeSettings settings) {
        super(2);
        a = idToken;
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.g(a, c));
    }

    @Override
    public String a() {
        return "sendEmailVerification";
    }

    @Override
    void d() {
        b(null);
    }
}
