// Stand-in for a Firebase Auth SDK request (not served): a sign-in with identity-provider data.
package com.google.android.gms.internal.firebase_auth;

public final class zzbq {
    public final zzdr a;

    public zzbq(zzdr credential) {
        a = credential;
    }
}
