// Stand-in for Play services' MapView (the map renderer lives in the Play services APK): an empty
// frame holding the map it hands to callbacks.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    /** Hands the map to the callback. */
    public void a(OnMapReadyCallback callback) {
        // Calls back at once; MapView first needs its onCreate forwarded.
        callback.onMapReady(map);
    }
}
