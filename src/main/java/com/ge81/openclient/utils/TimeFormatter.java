/*
 * Formats epoch milliseconds in the default time zone; each call builds its own SimpleDateFormat,
 * so no instance is shared between threads.
 */
package com.ge81.openclient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
