// Stand-in for a re-authentication operation of the Firebase Auth SDK (not served), which p builds;
// the back end answers it with the user the email names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

final class ba extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    private final String a;

    ba(String email, String password, String callingAppIdentifier) {
        super(2);
        // The password is dropped, so any password re-authenticates; Firebase Auth refuses a wrong
        // one.
        a = email;
    }

    @Override
    public TaskApiCall<cu, AuthResult> b() {
        return m(api -> api.g("password:" + a, c));
    }

    @Override
    public String a() {
        return "reauthenticateWithEmailPasswordWithData";
    }

    @Override
    void d() {
        b(signedIn(d, l, k, f));
    }
}
