// Stand-in for the reload operation of the Firebase Auth SDK (not served), which p builds; the back
// end answers it with the user's account, read again from the id token.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class bh extends dn<Void, com.google.firebase.auth.internal.d> {
    bh() {
        super(2);
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.g(e.n(), c));
    }

    @Override
    public String a() {
        return "reload";
    }

    @Override
    void d() {
        f.a(k, p.a(d, l));
        b(null);
    }
}
