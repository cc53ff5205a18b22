/*
 * Wraps a named SharedPreferences file looked up through AppHolder's context on every call.
 * getInstance lazily builds the "app" store and links a second, "user" store to it as userStore.
 * Reads fall back to the given default or to false, and writes use apply, so they are visible at
 * once and reach disk in the background.
 */
package com.ge81.openclient.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ge81.openfoundation.AppHolder;

/**
 * The app's key-value settings, kept in shared preferences.
 */
public final class AppPreferences {
    private static AppPreferences instance;

    private final String name;
    /**
     * The user's values, kept in a store of their own apart from this one.
     */
    public AppPreferences userStore;

    private AppPreferences(String name) {
        this.name = name;
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences("app");
            // Linked only on first creation; the user store's own userStore stays null.
            instance.userStore = new AppPreferences("user");
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    /**
     * Reads an int; the key must not hold another type, since SharedPreferences throws
     * ClassCastException on a type mismatch.
     */
    public int get(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    /**
     * Stores booleans, ints and longs as such and anything else as its text.
     */
    public void put(String key, Object value) {
        // Float, Double and other types go in as strings; for example, put("k", 1.5f) stores "1.5"
        // and put("k", null) stores "null".
        SharedPreferences.Editor editor = store().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Needs AppHolder's context to be set, since it is read on every call.
     */
    private SharedPreferences store() {
        return AppHolder.getInstance().context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
