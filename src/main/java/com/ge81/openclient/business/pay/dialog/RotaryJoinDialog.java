/*
 * Shows the dlg_rotary_join layout as a dialog 85% of the screen wide and closes it on any handled
 * click. The join button, the close button and the dlg_random_view area each just call
 * dismissDialog. onDismiss then opens the KnowledgeChallenge activity by class name, so every
 * dismissal this class sees leads there.
 */
package com.ge81.openclient.business.pay.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.util.ScreenUtils;
import com.ge81.openfoundation.widget.BaseDialog;

/**
 * Rotary join dialog<br>
 * <br>
 */
public final class RotaryJoinDialog extends BaseDialog {

    /**
     * Constructor
     */
    public RotaryJoinDialog() {
        super(R.layout.dlg_rotary_join);
    }

    /**
     * 是否已经加入 Is joined rotary?
     */
    boolean joined;

    /**
     * "加入"按钮 "Join" Button
     */
    TextView joinButton;

    /* ================================================================================================================
     * Override methods
     * ================================================================================================================
     */

    @Nullable
    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle state) {

        final View root = super.onCreateView(inflater, container, state);

        this.joinButton = root.findViewById(R.id.join_btn);
        // Join, close and dlg_random_view all route to onClick below, where each one dismisses the
        // dialog.
        this.joinButton.setOnClickListener(this);

        // 关闭按钮 Close Button
        root.findViewById(R.id.rotary_dlg_close).setOnClickListener(this);

        root.findViewById(R.id.dlg_random_view).setOnClickListener(this);

        return root;
    }

    /**
     * Width is truncated to whole pixels, e.g. 1440 × 0.85 = 1224 px.
     */
    @Override
    public final void applyLayoutParams(WindowManager.LayoutParams params) {
        // 设置对话框宽度为屏幕的85% Calculate and set the dialog width (85% of screen)
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.85f);
    }

    @Override
    public final void onClick(View v) {

        // Joining sets no state here: the joined field is left as it was, and join behaves the
        // same as close.
        if (v.getId() == R.id.join_btn || v.getId() == R.id.rotary_dlg_close) {
            dismissDialog();

        } else if (v.getId() == R.id.dlg_random_view) {
            dismissDialog();
        }

        // Unlike PayDialog, base click handling runs after the dismiss call.
        super.onClick(v);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Runs on every dismissal, whichever view triggered it, and opens the next screen before
        // base dismissal handling runs.
        ActivityStack.getInstance().open("com.ge81.openclient.business.knowledge.KnowledgeChallenge",
                null, -1);
        super.onDismiss(dialog);
    }

    /* ================================================================================================================
     * Private methods
     * ================================================================================================================
     */

    private boolean isJoined() {
        return this.joined;
    }
}
