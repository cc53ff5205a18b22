// Stand-in for Play services' LatLng (maps model; the map renderer lives in the Play services APK).
package com.google.android.gms.maps.model;

public final class LatLng {
    /** Latitude, longitude. */
    public final double a, b;

    /**
     * Stores values as given; LatLng clamps latitude and wraps longitude.
     */
    public LatLng(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
