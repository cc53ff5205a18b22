/*
 * Offers to watch a video ad and hands the decision to the shared AdManager. Every exit goes
 * through onClick: the watch button, the close button, and cancelling the dialog, which clicks the
 * watch button. So each path clears showing and the manager's pending flag the same way. If
 * AdManager's playback guard is active, it is released and nothing more happens. Otherwise the
 * manager is marked waiting and given a loading dialog, unless it already holds one.
 */
package com.ge81.openclient.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ge81.openclient.R;
import com.ge81.openclient.business.ad.AdManager;
import com.ge81.openfoundation.util.DisplayUtils;

public final class VideoAdDialog implements View.OnClickListener {
    Context context;
    Dialog dialog;
    View dialogView;
    VideoAdDialog previousDialog;
    /**
     * Read by PaidRecoveryDialog so it does not stack ad dialogs. Set at the start of show and
     * cleared in onClick.
     */
    public boolean showing = false;

    public VideoAdDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        this.showing = true;
        this.dialog = new Dialog(this.context);
        final Window window = this.dialog.getWindow();
        this.dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_video_ad, null, false);
        this.dialog.show();
        window.setContentView(this.dialogView);

        this.dialogView.findViewById(R.id.video_ad_watch_btn).setOnClickListener(this);
        this.dialogView.findViewById(R.id.video_ad_close_ib).setOnClickListener(this);

        final WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.width = DisplayUtils.dpToPx(304.0f);
        attributes.height = DisplayUtils.dpToPx(427.0f);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public final void onCancel(final DialogInterface dialogInterface) {
                // A cancel, e.g. with back, is turned into a watch click, so it runs the same
                // onClick path as the buttons.
                VideoAdDialog.this.dialog.findViewById(R.id.video_ad_watch_btn).performClick();
            }
        });
    }

    @Override
    public final void onClick(final View view) {
        // Both buttons take this same path; which view was clicked is not checked.
        this.dialog.dismiss();
        this.showing = false;
        final AdManager adManager = AdManager.getInstance(this.context);
        adManager.pending = false;
        // When the guard is active, releasing it is the whole effect. waiting stays as it was and
        // no loading dialog is created.
        if (AdManager.playbackGuard.isActive()) {
            AdManager.playbackGuard.release();
            return;
        }
        // The loading dialog is created only when the manager holds none, and it is stored on the
        // manager so later clicks do not add another.
        adManager.waiting = true;
        if (adManager.loadingDialog == null) {
            final com.ge81.openfoundation.widget.LoadingDialog loadingDialog = new com.ge81.openfoundation.widget.LoadingDialog();
            adManager.loadingDialog = loadingDialog;
            loadingDialog.show();
            adManager.loadingDialog.show("");
        }
    }
}
