/*
 * Hands out the one fixed ad unit id that AdManager loads its rewarded videos from.
 */
package com.ge81.openclient.ads;

/**
 * Ad unit ids of the app's ad placements.
 */
public final class AdUnitIds {
    // The ad network's published test unit for rewarded videos.
    private static final String REWARDED_VIDEO = "ca-app-pub-3940256099942544/5224354917";

    public static String getRewardedVideoId() {
        return REWARDED_VIDEO;
    }
}
