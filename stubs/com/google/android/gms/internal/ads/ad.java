// Stand-in for the ad network's internal ad source: a() is the source, a(context) a new rewarded video ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class ad {
    private static final ad instance = new ad();

    public static ad a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
