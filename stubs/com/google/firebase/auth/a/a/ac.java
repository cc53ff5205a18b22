// Stand-in for the fetch-providers operation of the Firebase Auth SDK (not served), which p builds;
// the back end answers it with the providers of the user the email names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class ac extends dn<com.google.firebase.auth.k, com.google.firebase.auth.internal.d> {
    private final String a;

    ac(String email, String continueUrl) {
        super(2);
        a = email;
    }

    @Override
    public TaskApiCall<cu, com.google.firebase.auth.k> b() {
        return m(api -> api.g("password:" + a, c));
    }

    @Override
    public String a() {
        return "fetchProvidersForEmail";
    }

    @Override
    void d() {
        b(new com.google.firebase.auth.k(p.a(d, l).d()));
    }
}
