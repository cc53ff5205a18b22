// Stand-in for a Firebase Auth SDK response (not served): a user's tokens.
package com.google.android.gms.internal.firebase_auth;

public final class zzcz {
    public final String b;

    public zzcz(String refreshToken, String idToken, Long expiresIn, String tokenType) {
        b = idToken;
    }
}
