// Stand-in for the Crashlytics crash-report kit: no crash server here, so it does nothing.
package com.crashlytics.android;

public final class Crashlytics {
    /**
     * Drops the pair; Crashlytics attaches it to later crash reports.
     */
    public static void setString(String key, String value) {
    }
}
