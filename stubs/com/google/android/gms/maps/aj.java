// Stand-in for Play services' wrapper of GoogleMap.s (my-location button click listener) handed to the map's delegate.
package com.google.android.gms.maps;

public final class aj {
    public final GoogleMap.s a;

    public aj(GoogleMap.s a) {
        this.a = a;
    }
}
