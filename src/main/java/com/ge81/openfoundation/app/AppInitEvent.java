/*
 * Carries one immutable int telling how application initialization ended.
 */
package com.ge81.openfoundation.app;

/**
 * Posted (sticky) when application initialization finishes; type 1 is the normal start.
 */
public final class AppInitEvent {
    public final int type;

    public AppInitEvent(int type) {
        this.type = type;
    }
}
