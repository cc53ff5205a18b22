// Stand-in for a Firebase Auth SDK request (not served): an action-code email to send.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.ActionCodeSettings;

public final class zzbi {
    public final String a;
    public final ActionCodeSettings b;

    public zzbi(String email, ActionCodeSettings settings, String locale) {
        a = email;
        b = settings;
    }
}
