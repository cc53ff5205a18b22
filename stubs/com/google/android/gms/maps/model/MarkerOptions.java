// Stand-in for Play services' MarkerOptions (maps model; the map renderer lives in the Play services APK).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /** Position. */
    public LatLng a;
    /** Icon colour. */
    public int c;

    public MarkerOptions position(LatLng latLng) {
        a = latLng;
        return this;
    }
}
