// Stand-in for the Firebase Auth SDK's phone verification operation (not served), which p builds;
// no SMS is sent: the back end answers it with the user the phone number names.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzdj;

final class cq extends dn<Void, com.google.firebase.auth.internal.d> {
    private final zzdj a;

    cq(zzdj request) {
        super(2);
        a = request;
    }

    @Override
    public TaskApiCall<cu, Void> b() {
        return m(api -> api.g("phone:" + a.a, c));
    }

    @Override
    public String a() {
        return "verifyPhoneNumber";
    }

    @Override
    void d() {
        b(null);
    }
}
