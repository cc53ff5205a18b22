// Stand-in for a re-authentication operation of the Firebase Auth SDK (not served), which p builds;
// the back end answers it with the user the credential names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

final class as extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    private final AuthCredential a;

    as(AuthCredential credential, String callingAppIdentifier) {
        super(2);
        a = credential;
    }

    @Override
    public TaskApiCall<cu, AuthResult> b() {
        return m(api -> api.a(a, c));
    }

    @Override
    public String a() {
        return "reauthenticateWithCredentialWithData";
    }

    @Override
    void d() {
        b(signedIn(d, l, k, f));
    }
}
