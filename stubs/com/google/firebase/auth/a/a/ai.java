// Stand-in for the link-email-credential operation of the Firebase Auth SDK (not served), which p
// builds; the back end answers it with the user the credential names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

final class ai extends dn<AuthResult, com.google.firebase.auth.internal.d> {
    private final EmailAuthCredential a;

    ai(EmailAuthCredential credential) {
        super(2);
        a = credential;
    }

    @Override
    public TaskApiCall<cu, AuthResult> b() {
        return m(api -> api.a(a, c));
    }

    @Override
    public String a() {
        return "linkEmailAuthCredential";
    }

    @Override
    void d() {
        b(signedIn(d, l, k, f));
    }
}
