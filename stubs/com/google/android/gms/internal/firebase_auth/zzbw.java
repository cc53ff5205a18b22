// Stand-in for a Firebase Auth SDK request (not served): a sign-in with an email credential.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.EmailAuthCredential;

public final class zzbw {
    public final EmailAuthCredential a;

    public zzbw(EmailAuthCredential credential) {
        a = credential;
    }
}
