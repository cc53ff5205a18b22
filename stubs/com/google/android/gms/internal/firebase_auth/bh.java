// Stand-in for a Firebase Auth SDK response (not served): the tokens of a new user.
package com.google.android.gms.internal.firebase_auth;

public final class bh {
    public final String a;
    public final String b;
    public final long c;

    public bh(String idToken, String refreshToken, long expiresIn) {
        a = idToken;
        b = refreshToken;
        c = expiresIn;
    }
}
