/*
 * Runs a paywall screen: a muted, looping video plays at the top, and tapping the start area
 * queries the weekly subscription product and launches the billing flow. A completed purchase is
 * saved through PurchaseHelper and PurchaseStore, the "ispay" preference is set, and success()
 * either opens the home screen or returns a result, depending on the "from" extra read in
 * onCreate. A failed purchase or the back button leads to failed(), which shows the paid-recovery
 * dialog. That dialog can post a PaymentEvent of type 1 on EventBus, and handleEvent turns it into
 * the same success() path. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.ge81.openclient.business.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.android.billingclient.api.Purchase;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.business.ad.AdManager;
import com.ge81.openclient.business.dialog.PaidRecoveryDialog;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openclient.pay.PurchaseHelper;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openclient.purchase.PurchaseStore;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.task.Result;
import com.ge81.openfoundation.util.DisplayUtils;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.ge81.openfoundation.widget.Toaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPayActivity extends AppBaseActivity implements View.OnClickListener {
    LoadingDialog loadingDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lightStatusBarMode(false);
        this.showToolbar(false, false);
        this.setLayoutToStatusBar(true);
        this.setVirtualKeyboardBackgroundColor(this.getResources()
                .getColor(R.color.C14));
        this.setContentView(R.layout.activity_main_pay);
        // The ad manager is a shared instance, so this assignment replaces any earlier callback. A
        // true result from it finishes the screen through success(), the same way a purchase does.
        AdManager.getInstance(this).callback = result -> {
            if (result) {
                success();
            }
        };
        // Defaults to 1 when the extra is absent, which makes success() open the home screen
        // rather than return a result.
        this.sourceFrom = this.getIntent()
                .getIntExtra("from", 1);
        this.bindView();
        // Registered after the views are bound, so handleEvent can only run on a built screen. The
        // matching unregister is in onDestroy; without it the bus would keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PaymentEvent event) {
        if (event.type == 1) {
            this.success();
        }
    }

    @Override
    public void onBackPressed() {
        this.failed();
    }

    VideoView videoView;
    int sourceFrom;

    /**
     * Points the video at a raw resource, given by numeric id under the app package. The player is
     * muted, started and looped in onPrepared, because playback can only begin once the player is
     * prepared.
     */
    public void bindView() {
        videoView = this.findViewById(R.id.main_pay_top_videoview);
        String uri = "android.resource://" + this.getPackageName() + "/2131623956";
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
                mp.start();
                mp.setLooping(true);
            }
        });
        this.findViewById(R.id.main_pay_start_ll)
                .setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.main_pay_start_ll) {
            this.loadingDialog = new LoadingDialog();
            this.loadingDialog.show("");
            BillingManager.getInstance()
                    .querySku("come.locator.week")
                    .subscribe(result -> {
                        this.loadingDialog.dismiss();
                        if (result.isSuccess()) {
                            BillingManager.getInstance()
                                    .launchPurchase(this, result.data, null)
                                    .subscribe(new Result.Callback<List<Purchase>>() {
                                        @Override
                                        public void onResult(final Result<List<Purchase>> result) {
                                            if (result.isSuccess()) {
                                                // Purchases are persisted and the "ispay" flag is
                                                // set before success() runs, so they are written
                                                // before the activity finishes.
                                                PurchaseHelper.savePurchases(result.data);
                                                PurchaseStore.save(result);
                                                AppPreferences.getInstance().putBoolean("ispay", true);
                                                success();
                                            } else {
                                                // Any unsuccessful purchase result shows the
                                                // recovery dialog instead of closing the screen.
                                                failed();
                                            }
                                        }
                                    });
                        } else {
                            Toaster.show(this.getResources()
                                    .getString(R.string.purchase_001));
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Stops the looping video before the screen is torn down. The activity is unregistered
        // before super.onDestroy, so no event arrives during destruction.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With sourceFrom 1 (the default), the home screen is opened by class name and this screen
     * finishes. Any other value, e.g. 2, finishes with result code 1 and an "isSuccess" extra of 1
     * for the caller.
     */
    public void success() {
        if (sourceFrom == 1) {
            ActivityStack.getInstance()
                    .open("com.ge81.openclient.business.Home", null, -1);
            this.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", 1);
            this.setResult(1, intent);
            this.finish();
        }
    }

    /**
     * Builds the recovery dialog's window by hand through its public fields, with this activity as
     * both its context and its purchase activity. Its button clicks go to
     * PaidRecoveryDialog.onClick. Cancelling it, e.g. with back, moves on to the video ad offer.
     */
    public void failed() {
        // The same setup as the dialog's own showDialog
        final PaidRecoveryDialog recoveryDialog = new PaidRecoveryDialog(this, this);
        recoveryDialog.dialog = new Dialog(recoveryDialog.context);
        final Window window = recoveryDialog.dialog.getWindow();
        recoveryDialog.dialogView = LayoutInflater.from(recoveryDialog.context)
                .inflate(R.layout.dialog_paid_recovery, null, false);
        // The dialog is shown before its content view is set. Size, gravity and background are
        // then applied to the window that already exists.
        recoveryDialog.dialog.show();
        window.setContentView(recoveryDialog.dialogView);
        recoveryDialog.dialogView.findViewById(R.id.paid_recovery_close_ib).setOnClickListener(recoveryDialog);
        recoveryDialog.dialogView.findViewById(R.id.paid_recovery_try_btn).setOnClickListener(recoveryDialog);
        final WindowManager.LayoutParams attributes = recoveryDialog.dialog.getWindow().getAttributes();
        attributes.width = DisplayUtils.dpToPx(304.0f);
        attributes.height = DisplayUtils.dpToPx(427.0f);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        recoveryDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The listener is set after the window is configured. A cancel therefore calls
        // showVideoAd, which cancels this dialog and opens the ad dialog.
        recoveryDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                recoveryDialog.showVideoAd();
            }
        });
    }
}
