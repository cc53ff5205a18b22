// Stand-in for the Firebase Auth SDK's loader of the auth API (not served): it builds the API
// wrapper m on the settings, with cw mapping failed statuses to exceptions.
package com.google.firebase.auth.a.a;

import android.content.Context;

import java.util.concurrent.Callable;

final class cs implements Callable<j<dj>> {
    private final dj a;
    private final Context b;

    cs(dj settings, Context context) {
        a = settings;
        b = context;
    }

    @Override
    public j<dj> call() {
        return new j<>(new m<>(b, cu.a, a, cw::a));
    }
}
