// Stand-in for a Firebase Auth SDK response part (not served): a provider's entry in an account.
package com.google.android.gms.internal.firebase_auth;

public final class zzdb {
    public final String a;

    public zzdb(String providerId) {
        a = providerId;
    }
}
