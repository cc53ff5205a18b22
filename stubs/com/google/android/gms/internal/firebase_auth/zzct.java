// Stand-in for a Firebase Auth SDK response (not served): a user's account:
// provider entries, times, id token, and whether the sign-in created it.
package com.google.android.gms.internal.firebase_auth;

public final class zzct {
    public final zzdd f;
    public final long i;
    public final long j;
    public final String k;
    public final Boolean l;

    public zzct(zzdd providerUsers, long created, long lastSignIn, String idToken, Boolean isNewUser) {
        f = providerUsers;
        i = created;
        j = lastSignIn;
        k = idToken;
        l = isNewUser;
    }
}
