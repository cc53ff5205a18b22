// Stand-in for Play services' RuntimeRemoteException (maps model; the map renderer lives in the Play services APK).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
