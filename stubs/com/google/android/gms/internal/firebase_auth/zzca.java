// Stand-in for a Firebase Auth SDK request (not served): unlinking the email credential of the user the id token names.
package com.google.android.gms.internal.firebase_auth;

public final class zzca {
    public final String a;

    public zzca(String idToken) {
        a = idToken;
    }
}
