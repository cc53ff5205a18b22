// Stand-in for a Firebase Auth SDK request (not served): a profile change for the user the id token names.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.UserProfileChangeRequest;

public final class zzce {
    public final UserProfileChangeRequest a;
    public final String b;

    public zzce(UserProfileChangeRequest request, String idToken) {
        a = request;
        b = idToken;
    }
}
