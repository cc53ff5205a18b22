// Stand-in for the verify-reset-code operation of the Firebase Auth SDK (not served), which p
// builds; the back end answers it with the data of the code.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class co extends dn<String, com.google.firebase.auth.internal.d> {
    private final String a;

    co(String code, String tenantId) {
        super(2);
        a = code;
    }

    @Override
    public TaskApiCall<cu, String> b() {
        return m(api -> api.i(a, c));
    }

    @Override
    public String a() {
        return "verifyPasswordResetCode";
    }

    @Override
    void d() {
        // Holds the code itself, not the account's email that Firebase Auth returns.
        b(n_2);
    }
}
