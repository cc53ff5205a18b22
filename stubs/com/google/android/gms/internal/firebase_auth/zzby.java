// Stand-in for a Firebase Auth SDK request (not served): a sign-in with a phone credential.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.PhoneAuthCredential;

public final class zzby {
    public final PhoneAuthCredential a;

    public zzby(PhoneAuthCredential credential, String tenantId) {
        a = credential;
    }
}
