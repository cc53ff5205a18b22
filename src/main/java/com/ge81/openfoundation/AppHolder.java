/*
 * Keeps one shared holder whose public context field the utility classes read; any read before the
 * application sets it gets null.
 */
package com.ge81.openfoundation;

import android.content.Context;

/**
 * Holds the application context for the foundation's classes. The application sets it on create.
 */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public Context context;

    public static AppHolder getInstance() {
        return INSTANCE;
    }
}
