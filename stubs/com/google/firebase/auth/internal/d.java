// Stand-in for the Firebase Auth SDK's callback (not served) through which an operation hands on
// the signed-in user and its token.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzcz;
import com.google.firebase.auth.FirebaseUser;

public interface d {
    void a(zzcz token, FirebaseUser user);
}
