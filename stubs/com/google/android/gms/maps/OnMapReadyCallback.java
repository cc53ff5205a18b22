// Stand-in for Play services' OnMapReadyCallback (the map renderer lives in the Play services APK).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
