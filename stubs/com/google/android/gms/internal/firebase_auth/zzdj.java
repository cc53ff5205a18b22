// Stand-in for a Firebase Auth SDK request (not served): a phone number to verify.
package com.google.android.gms.internal.firebase_auth;

public final class zzdj {
    public final String a;

    public zzdj(String phoneNumber) {
        a = phoneNumber;
    }
}
