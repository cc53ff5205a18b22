// Stand-in for a Firebase Auth SDK request (not served): a new password for the user the id token names.
package com.google.android.gms.internal.firebase_auth;

public final class zzak {
    public final String a;
    public final String b;

    public zzak(String idToken, String password) {
        a = idToken;
        b = password;
    }
}
