/*
 * Shows the dlg_pay layout as a dialog sized to 85% of the screen width. onCreateView looks up
 * views in the root that BaseDialog returns and routes clicks on the Next and close buttons to
 * onClick. There, Next opens the payment flow through CloudConfig and close dismisses the dialog.
 */
package com.ge81.openclient.business.pay.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.config.CloudConfig;
import com.ge81.openfoundation.util.ScreenUtils;
import com.ge81.openfoundation.widget.BaseDialog;

/**
 * Pay dialog<br>
 * <br>
 */
public final class PayDialog extends BaseDialog {

    /**
     * Constructor
     */
    public PayDialog() {
        // The layout id goes to BaseDialog, whose onCreateView returns the root that the view
        // lookups below search.
        super(R.layout.dlg_pay);
    }

    /**
     * 是否可以进行解锁操作 Is enabled?
     */
    public boolean enabled;


    TextView label;

    TextView functionButton1;
    TextView functionButton2;
    TextView functionButton3;
    TextView nextButton;


    /* ================================================================================================================
     * Override methods
     * ================================================================================================================
     */

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        final View result = super.onCreateView(inflater, container, savedInstanceState);

        // 功能解锁按钮 function1 Button
        this.functionButton1 = result.findViewById(R.id.dlg_pay_function_1);
        // 功能解锁按钮 function2 Button
        this.functionButton2 = result.findViewById(R.id.dlg_pay_function_2);
        // 功能解锁按钮 function3 Button
        this.functionButton3 = result.findViewById(R.id.dlg_pay_function_3);

        // "下一步"按钮 "Next" Button
        this.nextButton = result.findViewById(R.id.dlg_pay_next);
        // Only Next and close get this dialog as click listener; the three function buttons are
        // looked up and stored, but get no listener here.
        this.nextButton.setOnClickListener(this);

        // 关闭按钮 Close Button
        result.findViewById(R.id.pay_dlg_close).setOnClickListener(this);

        // Return the view
        return result;
    }

    /**
     * The cast truncates to whole pixels: a 1080 px wide screen gives 1080 × 0.85 = 918 px, and a
     * 720 px screen gives 612 px.
     */
    @Override
    public final void applyLayoutParams(WindowManager.LayoutParams layoutParams) {
        // 设置对话框宽度为屏幕的85% Calculate and set the dialog width (85% of screen)
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.85f);
    }

    @Override
    public final void onClick(View v) {

        // Base click handling runs first, then this dialog checks the id of the clicked view.
        super.onClick(v);

        if (v.getId() == R.id.dlg_pay_next) {
            // Opens the payment flow without calling dismissDialog, so this dialog is left open.
            CloudConfig.openPayment();

        } else if (v.getId() == R.id.pay_dlg_close) {
            dismissDialog();
        }
    }


    /* ================================================================================================================
     * Private methods
     * ================================================================================================================
     */

    private boolean canProceed() {
        return enabled;
    }

    private static void proceed() {
        CloudConfig.openPayment();
    }
}
