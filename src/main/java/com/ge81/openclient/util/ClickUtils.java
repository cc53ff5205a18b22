/*
 * A single static clock shared by every caller, so a click on one view can mark a click on another
 * view as a fast repeat.
 */
package com.ge81.openclient.util;

public final class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True for a click within 500 ms of the last accepted one.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the clock; clicks every 300 ms are accepted at 0, rejected at
        // 300 and accepted at 600.
        lastClickTime = now;
        return false;
    }
}
