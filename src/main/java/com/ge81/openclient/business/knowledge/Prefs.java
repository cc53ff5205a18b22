/*
 * Static access to the "knowledge" preference file through AppHolder's context; unset ints read as
 * 0 (or the given default) and unset booleans as false.
 */
package com.ge81.openclient.business.knowledge;

import android.content.Context;
import android.content.SharedPreferences;

import com.ge81.openfoundation.AppHolder;

/**
 * The knowledge challenge's saved state: coins, levels, the current question and its time.
 */
public final class Prefs {
    /**
     * Looked up on every call, so AppHolder's context must be set before the first use.
     */
    private static SharedPreferences store() {
        return AppHolder.getInstance().context.getSharedPreferences("knowledge", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory values at once, so a getInt right after sees the new value
        // while the write to disk continues in the background.
        store().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return store().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }
}
