/*
 * Holds one rewarded-video ad as a singleton, and every getInstance call requests a new ad. A
 * loaded ad is shown only when some caller has set waiting; otherwise the load result is ignored.
 * While the video plays, the static playbackGuard blocks new loads; on close it is released and,
 * if a reward was earned, callback gets true. A load failure reports false, but only to a waiting
 * caller. Closing without a reward calls nothing, so callers cannot rely on a false for that case.
 */
package com.ge81.openclient.business.ad;

import android.content.Context;

import com.ge81.openclient.ads.AdUnitIds;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.ad;

/**
 * Plays rewarded videos for the paywall. Each getInstance asks for an ad; once one is loaded
 * while a user is waiting (behind loadingDialog) it plays, and a reward reaches callback when
 * the video closes.
 */
public class AdManager implements RewardedVideoAdListener {

    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Active while a rewarded video plays.
     */
    public static final class PlaybackGuard {
        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void release() {
            active = false;
        }
    }

    /**
     * Static, so it is shared by AdManager and AltAdManager: while either one plays, neither of
     * them loads.
     */
    public static final PlaybackGuard playbackGuard = new PlaybackGuard();

    private static AdManager instance;

    public ResultCallback callback;
    /**
     * A reward earned by the playing video, reported when it closes.
     */
    public boolean pending;
    /**
     * A user waits for the ad; loadingDialog shows meanwhile.
     */
    public boolean waiting;
    public LoadingDialog loadingDialog;

    private final RewardedVideoAd videoAd;

    protected AdManager(Context context) {
        // getInstance passes the application context, so the singleton holds no activity.
        videoAd = ad.a().a(context);
        videoAd.setRewardedVideoAdListener(this);
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        // Every call, including the first, requests an ad, unless a video is playing.
        instance.load();
        return instance;
    }

    protected final void load() {
        if (!playbackGuard.isActive()) {
            videoAd.loadAd(AdUnitIds.getRewardedVideoId(), new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Without a waiting user the loaded ad is not shown here; the next getInstance requests
        // one again.
        if (waiting) {
            stopWaiting();
            // Set before show, so a getInstance made during playback does not start a new load.
            playbackGuard.active = true;
            videoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failure while no one waits is dropped, and so is the failure's error code.
        if (waiting) {
            stopWaiting();
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        pending = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Released on every close, rewarded or not, so loading resumes.
        playbackGuard.release();
        if (pending) {
            // Cleared before the callback is called, so one reward is reported only once.
            pending = false;
            if (callback != null) {
                callback.onResult(true);
            }
        }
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

    /**
     * Also drops the dialog reference, so the dialog is dismissed only once and a later load does
     * not touch it.
     */
    private void stopWaiting() {
        waiting = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
