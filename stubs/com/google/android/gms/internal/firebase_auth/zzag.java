// Stand-in for a Firebase Auth SDK request (not served): an action code to apply.
package com.google.android.gms.internal.firebase_auth;

public final class zzag {
    public final String a;

    public zzag(String code, String continueUrl) {
        a = code;
    }
}
