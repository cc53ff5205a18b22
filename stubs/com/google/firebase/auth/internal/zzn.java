// Stand-in for the Firebase Auth SDK's user metadata (not served): sign-in and creation times.
package com.google.firebase.auth.internal;

public final class zzn {
    private final long a;
    private final long b;

    public zzn(long lastSignIn, long creation) {
        a = lastSignIn;
        b = creation;
    }
}
