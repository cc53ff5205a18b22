// Stand-in for the Firebase Auth SDK's conversion (not served) of a credential into the
// identity-provider data a sign-in request sends.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.firebase.auth.AuthCredential;

public final class n {
    public static zzdr a(AuthCredential credential, String tenantId) {
        return new zzdr(credential.a(), credential.b());
    }
}
