/*
 * Requests a rewarded video on its ad unit and shows it as soon as it loads, unless cancelSignal
 * was cancelled first. loadAd resets the per-attempt state (a fresh cancelSignal, rewarded
 * cleared) and then requests the ad. The listener callbacks finish the attempt: a reward only sets
 * a flag, and the close or a load failure reports the outcome once through onResult. loaded is
 * true from the moment an ad loads until onResult runs.
 */
package com.ge81.openclient.ad;

import android.os.CancellationSignal;

import com.ge81.openfoundation.AppHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.ad;

/**
 * A rewarded video on one ad unit: loadAd loads it and plays it once loaded; when it closes,
 * onRewardListener is told whether the user earned the reward. Cancelling cancelSignal stops a pending play.
 */
public class RewardVideoAd implements RewardedVideoAdListener {

    public interface OnRewardListener {
        void onReward(boolean rewarded);
    }

    public OnRewardListener onRewardListener;
    public RewardedVideoAd videoAd;
    public CancellationSignal cancelSignal;
    public boolean loaded;
    private final String adUnitId;
    private boolean rewarded;

    public RewardVideoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Can be called again for a new attempt; each call replaces cancelSignal, so cancelling an
     * older signal has no effect on the new load.
     */
    public void loadAd() {
        // The RewardedVideoAd is made once, on the first load, and reused by later loads, with
        // this object as its listener.
        if (videoAd == null) {
            videoAd = ad.a().a(AppHolder.getInstance().context);
            videoAd.setRewardedVideoAdListener(this);
        }
        cancelSignal = new CancellationSignal();
        // Cleared before the request so that a reward from an earlier attempt is not reported for
        // this one.
        rewarded = false;
        videoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    private void onResult(boolean result) {
        // Cleared on every outcome, so loaded is false again once the listener has been told.
        loaded = false;
        if (onRewardListener != null) {
            onRewardListener.onReward(result);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        loaded = true;
        // A cancelled attempt leaves the ad loaded but not shown, and onResult is not called for
        // it.
        if (!cancelSignal.isCanceled()) {
            videoAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reports true only if onRewarded ran during this attempt; closing early reports false.
        onResult(rewarded);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        onResult(false);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
