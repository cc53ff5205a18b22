/*
 * Reads screen metrics from the application context's resources and checks Build fields to
 * identify the device's system build.
 */
package com.ge81.openfoundation.util;

import android.content.res.Resources;
import android.os.Build;

import com.ge81.openfoundation.AppHolder;

public final class ScreenUtils {
    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = resources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimension exists, and the height is then reported
        // as 0.
        return id > 0 ? resources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isMiuiRom() {
        // Matches the whole manufacturer string, ignoring case, while isFlymeRom looks for a
        // lower-case substring anywhere in Build.DISPLAY.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlymeRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static Resources resources() {
        return AppHolder.getInstance().context.getResources();
    }
}
