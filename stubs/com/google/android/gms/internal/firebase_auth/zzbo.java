// Stand-in for a Firebase Auth SDK request (not served): an anonymous sign-in.
package com.google.android.gms.internal.firebase_auth;

public final class zzbo {
    public zzbo(String locale) {
    }
}
