// Stand-in for Play services' BitmapDescriptorFactory (maps model; the map renderer lives in the Play services APK).
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    /** The default marker's colour. */
    public static int defaultMarker() {
        // Returns a colour, not a BitmapDescriptor.
        return Color.RED;
    }
}
