// Stand-in for Play services' wrapper of GoogleMap.u (map loaded listener) handed to the map's delegate.
package com.google.android.gms.maps;

public final class ai {
    public final GoogleMap.u a;

    public ai(GoogleMap.u a) {
        this.a = a;
    }
}
