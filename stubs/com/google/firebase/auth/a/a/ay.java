// Stand-in for a re-authentication operation of the Firebase Auth SDK (not served), which p builds;
// the back end answers it with the user the email names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class ay extends dn<Void, com.google.firebase.auth.internal.d> {
    private final String a;

    ay(String email, String password, String callingAppIdentifier) {
        super(2);
        // The password is dropped, so any password re-authenticates; Firebase Auth refuses a wrong
        // one.
        a = email;
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.g("password:" + a, c));
    }

    @Override
    public String a() {
        return "reauthenticateWithEmailPassword";
    }

    @Override
    void d() {
        f.a(k, p.a(d, l));
        b(null);
    }
}
