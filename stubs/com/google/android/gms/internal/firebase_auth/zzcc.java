// Stand-in for a Firebase Auth SDK request (not served): unlinking a provider from the user the id token names.
package com.google.android.gms.internal.firebase_auth;

public final class zzcc {
    public final String a;
    public final String b;

    public zzcc(String providerId, String idToken) {
        a = providerId;
        b = idToken;
    }
}
