// Stand-in for Play services' GoogleMap (the map renderer lives in the Play services APK): draws
// nothing; records the camera moves, markers, my-location and listeners that the app sets, so a run
// can see them.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** The map's delegate, called as the app calls it. */
    public final Delegate f = new Delegate();
    public final List<MarkerOptions> markers = new ArrayList<>();

    /**
     * Returns nothing and only records the options; the map library returns the added Marker and
     * draws it.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** My-location button click listener. */
    public interface s {
        boolean c();
    }

    /** Map loaded listener. */
    public interface u {
        void b();
    }

    public static class Delegate {
        public final List<LatLng> cameraMoves = new ArrayList<>();
        public boolean myLocationEnabled;
        public aj myLocationButtonListener;
        public ai mapLoadedListener;

        /** Moves the camera to the target. */
        public void a(LatLng target) throws RemoteException {
            cameraMoves.add(target);
        }

        /** Turns my-location on. */
        public void j() throws RemoteException {
            myLocationEnabled = true;
        }

        public void a(aj listener) throws RemoteException {
            myLocationButtonListener = listener;
        }

        public void a(ai listener) throws RemoteException {
            mapLoadedListener = listener;
        }
    }
}
