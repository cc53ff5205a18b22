package com.google.firebase.auth.a.a;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.internal.u;

/**
 * Adds no behaviour of its own; the constructor hands all four arguments unchanged to the
 * superclass.
 */
public final class m<O extends com.google.android.gms.common.api.a_2.d>
    extends com.google.android.gms.common.api.h<O> {
    public m(@NonNull Context context,
                             com.google.android.gms.common.api.a_2<O> api,
                             O options,
                             u settings) {
        super(context, api, options, settings);
    }
}
