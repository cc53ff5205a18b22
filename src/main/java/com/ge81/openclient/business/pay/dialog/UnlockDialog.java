/*
 * Gates an unlock behind a rewarded video ad and reports the outcome through UnlockCallback. The
 * ad is created and starts loading as soon as the dialog is attached, and its pause, resume and
 * destroy follow the dialog's lifecycle. A click on any of four views shows the ad if it has
 * loaded, or marks it pending so onRewardedVideoAdLoaded shows it later. When the ad closes, the
 * result is true only if onRewarded had delivered an item. A load failure shows a toast and
 * reports false, and any false result starts a fresh load.
 */
package com.ge81.openclient.business.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.ads.AdUnitIds;
import com.ge81.openfoundation.AppHolder;
import com.ge81.openfoundation.util.ScreenUtils;
import com.ge81.openfoundation.widget.BaseDialog;
import com.ge81.openfoundation.widget.Toaster;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.ad;

/**
 * Unlock dialog with rewarded video ad<br>
 * <br>
 */
public final class UnlockDialog extends BaseDialog implements RewardedVideoAdListener {

    /**
     * Constructor
     */
    public UnlockDialog() {
        super(R.layout.dlg_unlock);
    }

    /**
     * "解锁"回调 Unlock callback
     */
    public interface UnlockCallback {
        /**
         * 结果回调  Result callback
         *
         * @param result 解锁结果 Unlock result
         */
        void onResult(boolean result);
    }

    /**
     * May stay null; onResult checks for null before calling it.
     */
    public UnlockCallback callback;


    private Context context;
    private RewardedVideoAd rewardedAd;
    /**
     * Set when a click arrives before the ad has loaded; cleared only by a false result.
     */
    private boolean pendingReward;
    /**
     * Holds the item passed to onRewarded; onRewardedVideoAdClosed reports success when it is
     * non-null.
     */
    private RewardItem rewardListener;

    /**
     * @param callback 回调 Callback
     */
    private void setCallback(final UnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the ad's destroy, resume and pause calls each take a context.
        this.context = context;
        this.rewardedAd = ad.a().a(context);
        this.rewardedAd.setRewardedVideoAdListener(this);
        // Loading starts at attach, before the view exists, so the ad can be ready by the first
        // click.
        loadAd();
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle state) {

        final View result = super.onCreateView(inflater, container, state);

        result.findViewById(R.id.dlg_unlock_button).setOnClickListener(this);
        result.findViewById(R.id.pay_dlg_close).setOnClickListener(this);
        result.findViewById(R.id.base_dialog_root).setOnClickListener(this);
        result.findViewById(R.id.dlg_random_view).setOnClickListener(this);

        // Return the view
        return result;
    }


    private void createAd() {
        this.rewardedAd = ad.a().a(this.context);
        this.rewardedAd.setRewardedVideoAdListener(this);
        loadAd();
    }

    private void loadAd() {
        this.rewardedAd.loadAd(AdUnitIds.getRewardedVideoId(),
                new AdRequest.Builder().build());
    }

    @Override
    public final void onDestroy() {
        // rewardedAd is only set in onAttach, hence the null checks in these lifecycle calls.
        if (this.rewardedAd != null) {
            this.rewardedAd.destroy(this.context);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (this.rewardedAd != null) {
            this.rewardedAd.resume(this.context);
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (this.rewardedAd != null) {
            this.rewardedAd.pause(this.context);
        }
        super.onPause();
    }

    @Override
    public final void onClick(View v) {

        super.onClick(v);

        // The close button and the dialog root are in this list too, so tapping them also starts
        // the ad instead of dismissing the dialog.
        if (v.getId() == R.id.dlg_unlock_button || v.getId() == R.id.pay_dlg_close ||
                v.getId() == R.id.base_dialog_root || v.getId() == R.id.dlg_random_view) {
            if (this.rewardedAd.isLoaded()) {
                this.rewardedAd.show();
            } else {
                // 广告加载完成后再播放 Show the ad once it has loaded
                this.pendingReward = true;
            }
        }
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        if (this.pendingReward) {
            rewardedAd.show();
        }
    }

    @Override
    public final void onRewardedVideoAdOpened() {

    }

    @Override
    public final void onRewardedVideoStarted() {

    }

    @Override
    public final void onRewardedVideoAdClosed() {

        // Example: the viewer closes the video before onRewarded fires, the field stays null, and
        // false is reported.
        final boolean result = this.rewardListener != null;

        this.onResult(result);
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoCompleted() {
    }

    @Override
    public final void onRewarded(final RewardItem rewardItem) {

        this.rewardListener = rewardItem;
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(final int errorCode) {

        // The toast sits 40% of the screen height above the bottom, e.g. 1920 × 0.4 = 768 px.
        int gravityY = (int) (ScreenUtils.getScreenHeight() * 0.4f);
        Toaster.show(AppHolder.getInstance().context.getString(R.string.pay_010),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, gravityY);
        this.onResult(false);
    }

    private void onResult(boolean result) {
        // 失败时重新加载广告 Reload the ad on failure
        if (!result) {
            // Clearing pendingReward stops the next load from showing the ad unasked; the reload
            // lets a later click show it.
            this.pendingReward = false;
            this.loadAd();
        }
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
