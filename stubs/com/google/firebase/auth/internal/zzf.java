// Stand-in for the Firebase Auth SDK's AuthResult implementation (not served): the signed-in user.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;

public final class zzf implements AuthResult {
    private final zzl a;

    public zzf(zzl user) {
        a = user;
    }
}
