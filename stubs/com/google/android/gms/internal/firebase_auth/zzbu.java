// Stand-in for a Firebase Auth SDK request (not served): a sign-in with email and password.
package com.google.android.gms.internal.firebase_auth;

public final class zzbu {
    public final String a;
    public final String b;

    public zzbu(String email, String password, String tenantId) {
        a = email;
        b = password;
    }
}
