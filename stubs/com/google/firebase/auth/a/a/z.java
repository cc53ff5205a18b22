// Stand-in for a user operation of the Firebase Auth SDK (not served), which p builds; the back end
// answers it with done once the id token names a user.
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
        return "deleteUser";
    }

    @Override
    void d() {
        b(null);
    }
}
