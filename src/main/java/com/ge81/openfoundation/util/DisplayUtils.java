/*
 * Rounds to nearest: 10 dp at density 2.75 gives 27.5, which rounds to 28 pixels.
 */
package com.ge81.openfoundation.util;

import com.ge81.openfoundation.AppHolder;

public final class DisplayUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * AppHolder.getInstance().context.getResources().getDisplayMetrics().density);
    }
}
