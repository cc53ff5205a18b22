// Stand-in for a Firebase Auth SDK request (not served): a new email for the user the id token names.
package com.google.android.gms.internal.firebase_auth;

public final class zzai {
    public final String a;
    public final String b;

    public zzai(String idToken, String email) {
        a = idToken;
        b = email;
    }
}
