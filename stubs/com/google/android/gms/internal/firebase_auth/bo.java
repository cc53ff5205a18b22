// Stand-in for a Firebase Auth SDK response (not served): the tokens of a signed-in user.
package com.google.android.gms.internal.firebase_auth;

public final class bo {
    public final String a;
    public final String b;
    public final long c;

    public bo(String idToken, String refreshToken, long expiresIn) {
        a = idToken;
        b = refreshToken;
        c = expiresIn;
    }
}
