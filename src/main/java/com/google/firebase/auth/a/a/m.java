/*
 * Thin GoogleApi subclass with nothing of its own: its one constructor passes the context, API,
 * options and exception mapper unchanged to the GoogleApi superclass, which does the work.
 */
package com.google.firebase.auth.a.a;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public final class m<O extends com.google.android.gms.common.api.Api.ApiOptions>
    extends com.google.android.gms.common.api.GoogleApi<O> {
    public m(@NonNull Context context,
                             com.google.android.gms.common.api.Api<O> api,
                             O options,
                             StatusExceptionMapper exceptionMapper) {
        super(context, api, options, exceptionMapper);
    }
}
