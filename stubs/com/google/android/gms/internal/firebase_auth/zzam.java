// Stand-in for a Firebase Auth SDK request (not served): an action code to check.
package com.google.android.gms.internal.firebase_auth;

public final class zzam {
    public final String a;

    public zzam(String code, String continueUrl) {
        a = code;
    }
}
