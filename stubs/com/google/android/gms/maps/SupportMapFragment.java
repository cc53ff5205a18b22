// Stand-in for Play services' SupportMapFragment (the map renderer lives in the Play services APK):
// its view is a MapView, whose map goes to each callback waiting in the fragment's delegate.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    public final b a = new b();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a.a = new MapView(getActivity());
        for (OnMapReadyCallback callback : a.d) {
            a.a.a(callback);
        }
        a.d.clear();
        return a.a;
    }

    /** The fragment's delegate: its map view once created, the callbacks waiting for it until then. */
    public static class b {
        public MapView a;
        public final List<OnMapReadyCallback> d = new ArrayList<>();
    }
}
