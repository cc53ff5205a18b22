// Stand-in for a Firebase Auth SDK request (not served): a new phone number for the user the id token names.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.PhoneAuthCredential;

public final class zzbc {
    public final String a;
    public final PhoneAuthCredential b;

    public zzbc(String idToken, PhoneAuthCredential credential) {
        a = idToken;
        b = credential;
    }
}
