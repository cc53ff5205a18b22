// Stand-in for the Firebase Auth SDK's user info entry (not served): the provider it comes from.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzdb;

public final class zzh {
    final String a;

    public zzh(zzct account, String providerId) {
        a = providerId;
    }

    public zzh(zzdb providerUser) {
        a = providerUser.a;
    }
}
