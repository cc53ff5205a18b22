// Stand-in for Fabric's kit start-up: no crash server here, so it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    /**
     * Empty here, whereas Fabric's with starts the given kits.
     */
    public static void with(Context context, Object... kits) {
    }
}
