// Stand-in for the Firebase Auth SDK's FirebaseUser implementation (not served): its user info
// entries, the "firebase" one first, and the fields an operation sets from the account.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public final class zzl extends FirebaseUser {
    private final List<zzh> a;
    public zzn c;
    /** The id token. */
    public String d;
    /** Whether the sign-in created the user. */
    public Boolean e_3;

    public zzl(FirebaseApp app, List<zzh> userInfos) {
        a = userInfos;
    }

    @Override
    public List<String> d() {
        List<String> providers = new ArrayList<>();
        for (zzh info : a.subList(1, a.size())) {
            providers.add(info.a);
        }
        return providers;
    }

    @Override
    public boolean c() {
        return a.size() == 1;
    }

    @Override
    public String n() {
        return d;
    }
}
