/*
 * Runs the same recovery flow as PaidRecoveryDialog, but on the dialog_paid_recovery_page layout
 * with its own button ids. Its ad fallback opens VideoAdDialogAlt, which works with AltAdManager
 * instead of AdManager. The try button dismisses the dialog, queries the weekly product and
 * launches the purchase from the given activity. Success stores the purchases through
 * PurchaseHelper, sets "ispay" and posts a PaymentEvent of type 1. showDialog must run before
 * onClick or showVideoAd, because both use the dialog it creates.
 */
package com.ge81.openclient.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.ge81.openclient.R;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openclient.pay.PurchaseHelper;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.task.Result;
import com.ge81.openfoundation.util.DisplayUtils;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.ge81.openfoundation.widget.Toaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class PaidRecoveryPageDialog implements View.OnClickListener {
    Context context;
    Dialog dialog;
    View dialogView;
    /**
     * Reused to tell whether an ad dialog opened from this instance is still up.
     */
    VideoAdDialogAlt videoAdDialog;
    LoadingDialog loadingDialog;
    Activity activity;

    public PaidRecoveryPageDialog(final Context context, final Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Builds a fresh window on every call, shown first and then sized to 304 by 427 dp. Both page
     * buttons route to onClick, and a cancel leads to the ad offer.
     */
    public final void showDialog() {
        this.dialog = new Dialog(this.context);
        final Window window = this.dialog.getWindow();
        this.dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_paid_recovery_page, null, false);
        this.dialog.show();
        window.setContentView(this.dialogView);
        this.dialogView.findViewById(R.id.paid_recovery_close_ib_page).setOnClickListener(this);
        this.dialogView.findViewById(R.id.paid_recovery_try_btn_page).setOnClickListener(this);

        final WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.width = DisplayUtils.dpToPx(304.0f);
        attributes.height = DisplayUtils.dpToPx(427.0f);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public final void onCancel(final DialogInterface dialogInterface) {
                PaidRecoveryPageDialog.this.showVideoAd();
            }
        });
    }

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.paid_recovery_try_btn_page) {
            // Uses dismiss rather than cancel, so the cancel listener and its ad offer do not run
            // while billing is under way.
            this.dialog.dismiss();
            this.loadingDialog = new LoadingDialog();
            this.loadingDialog.show("");
            BillingManager.getInstance()
                    .querySku("come.locator.week")
                    .subscribe(result -> {
                        // The loading dialog is closed first, whatever the query outcome. A failed
                        // query only shows the purchase_001 message.
                        this.loadingDialog.dismiss();
                        if (result.isSuccess()) {
                            BillingManager.getInstance()
                                    .launchPurchase(this.activity, result.data, null)
                                    .subscribe(new Result.Callback<List<Purchase>>() {
                                        @Override
                                        public void onResult(final Result<List<Purchase>> result) {
                                            if (result.isSuccess()) {
                                                PurchaseHelper.savePurchases(result.data);
                                                // Unlike PaidRecoveryDialog, there is no
                                                // PurchaseStore.save here; only PurchaseHelper keeps
                                                // the purchases.
                                                AppPreferences.getInstance().putBoolean("ispay", true);
                                                PaymentEvent event = new PaymentEvent();
                                                event.type = 1;
                                                event.description = "\u652f\u4ed8\u6210\u529f\u4e8b\u4ef6";
                                                // Main-thread subscribers such as
                                                // MainPayActivity.handleEvent treat type 1 as a
                                                // completed payment.
                                                EventBus.getDefault().post(event);
                                            } else {
                                                // A failed purchase result goes straight to the
                                                // alternate ad offer.
                                                showVideoAd();
                                            }
                                        }
                                    });
                        } else {
                            Toaster.show(activity.getResources().getString(R.string.purchase_001));
                        }
                    });
        }
        else if (view.getId() == R.id.paid_recovery_close_ib_page) {
            this.showVideoAd();
        }
    }

    public final void showVideoAd() {
        // Cancelling re-enters this method through the cancel listener. The showing check keeps
        // that re-entry from creating a second ad dialog.
        this.dialog.cancel();
        if (videoAdDialog == null || !this.videoAdDialog.showing) {
            this.videoAdDialog = new VideoAdDialogAlt(context);
            this.videoAdDialog.show();
        }
    }
}
