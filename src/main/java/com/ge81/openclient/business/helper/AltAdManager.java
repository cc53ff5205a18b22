/*
 * Its own singleton and its own callback, waiting and dialog fields, but it shares the static
 * playbackGuard, so a video playing in either manager stops both from loading.
 */
package com.ge81.openclient.business.helper;

import android.content.Context;

import com.ge81.openclient.business.ad.AdManager;

/**
 * The tabs' rewarded videos: an AdManager of their own, so that their callback and the paywall's
 * stay apart.
 */
public final class AltAdManager extends AdManager {
    private static AltAdManager instance;

    private AltAdManager(Context context) {
        super(context);
    }

    public static synchronized AltAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AltAdManager(context.getApplicationContext());
        }
        // Like AdManager.getInstance, each call also requests an ad.
        instance.load();
        return instance;
    }
}
