// Stand-in for the com.logging.core logging library: writes to android.util.Log.
package com.logging.core;

import android.util.Log;

public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static void log(String message) {
        Log.d("Logger", message);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }
}
