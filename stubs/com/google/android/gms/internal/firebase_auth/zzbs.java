// Stand-in for a Firebase Auth SDK request (not served): a sign-in with a custom token.
package com.google.android.gms.internal.firebase_auth;

public final class zzbs {
    public final String a;

    public zzbs(String token) {
        a = token;
    }
}
