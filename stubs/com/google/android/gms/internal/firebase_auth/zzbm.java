// Stand-in for a Firebase Auth SDK request (not served): the FirebaseUI version to record.
package com.google.android.gms.internal.firebase_auth;

public final class zzbm {
    public final String a;

    public zzbm(String version) {
        a = version;
    }
}
