/*
 * Handles the reply to a token request. An error string goes straight to the ct callback. A bo
 * response becomes a Bearer zzcz, which is passed to a.a with Boolean.FALSE, the callback and this
 * object.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth.bo;
import com.google.android.gms.internal.firebase_auth.zzcz;

final class cd implements dy {
    private final ct a;
    private final a     b;

    cd(a auth, ct callback) {
        this.b = auth;
        this.a = callback;
    }

    @Override
    public final void a(@Nullable String error) {
        // error may be null. It is turned into a Status before it reaches the callback.
        this.a.a(com.google.firebase.auth.internal.x.a(error));
    }

    @Override
    public final void a(@NonNull Object response) {
        // A response of any type other than bo throws ClassCastException here.
        bo tokenResponse = (bo) response;

        zzcz token = new zzcz(tokenResponse.b, tokenResponse.a, Long.valueOf(tokenResponse.c), "Bearer");
        // Boolean.FALSE is the only argument that differs from the matching call made in c for bh
        // responses.
        com.google.firebase.auth.a.a.a.a(token, null, null, Boolean.FALSE, null, this.a, this);
    }
}
