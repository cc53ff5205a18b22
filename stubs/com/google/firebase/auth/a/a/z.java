// Stand-in for an operation of the Firebase Auth SDK on a user (not served), which p builds; the
// back end answers it once the user's id token names a user.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class z extends dn<Void, com.google.firebase.auth.internal.ac> {
    z() {
        super(2);
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.g(e.n(), c));
    }

    @Override
    public String a() {
        return "userOperation";
    }

    @Override
    void d() {
        b(null);
    }
}
