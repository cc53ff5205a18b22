// Stand-in for the Firebase Auth SDK's ActionCodeSettings (not served): the kind of email to send.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.hg;

public class ActionCodeSettings {
    private hg a;

    public void a(hg requestType) {
        a = requestType;
    }
}
