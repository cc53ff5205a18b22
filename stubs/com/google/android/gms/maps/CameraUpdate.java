// Stand-in for Play services' CameraUpdate (the map renderer lives in the Play services APK): the camera's target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng a;

    CameraUpdate(LatLng a) {
        this.a = a;
    }
}
