// Stand-in for a Firebase Auth SDK request part (not served): identity-provider data: the provider and the subject it vouches for.
package com.google.android.gms.internal.firebase_auth;

public final class zzdr {
    public final String a;
    public final String b;

    public zzdr(String providerId, String subject) {
        a = providerId;
        b = subject;
    }
}
