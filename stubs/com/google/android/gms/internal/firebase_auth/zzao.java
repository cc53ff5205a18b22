// Stand-in for a Firebase Auth SDK request (not served): a password reset to confirm.
package com.google.android.gms.internal.firebase_auth;

public final class zzao {
    public final String a;
    public final String b;

    public zzao(String code, String newPassword, String tenantId) {
        a = code;
        b = newPassword;
    }
}
