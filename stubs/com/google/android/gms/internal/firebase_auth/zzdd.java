// Stand-in for a Firebase Auth SDK response part (not served): the provider entries of an account.
package com.google.android.gms.internal.firebase_auth;

import java.util.List;

public final class zzdd {
    public final List<zzdb> a;

    public zzdd(List<zzdb> providerUsers) {
        a = providerUsers;
    }
}
