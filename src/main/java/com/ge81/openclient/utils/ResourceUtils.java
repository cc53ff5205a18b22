/*
 * Looks strings up through the AppApplication instance, so it works only after
 * AppApplication.onCreate has run.
 */
package com.ge81.openclient.utils;

import android.support.annotation.StringRes;

import com.ge81.openclient.app.AppApplication;

/**
 * Resource look-ups through the application context.
 */
public final class ResourceUtils {

    public static String getString(@StringRes int id) {
        return AppApplication.getInstance().getString(id);
    }
}
