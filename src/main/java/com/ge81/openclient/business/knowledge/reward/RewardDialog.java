/*
 * Shows a cancelable reward dialog with a button that closes it. Its amount text is a localized
 * prefix followed by the money value, and both the amount and tip texts use a colour gradient.
 * Money is read only while the view is created, so it must be assigned before the dialog is shown.
 * The showing flag works as in RenewalDialog: raised on view creation and cleared on dismissal.
 */
package com.ge81.openclient.business.knowledge.reward;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppApplication;
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.ge81.openfoundation.widget.BaseDialog;

public final class RewardDialog extends BaseDialog implements View.OnClickListener{
    public boolean showing = false;
    /**
     * This defaults to 0. With money set to 50, the amount text becomes the withdraw_005 string
     * followed directly by "50", with no separator added.
     */
    public int money;
    View rootView;

    public RewardDialog() {
        super(R.layout.dialog_get_reward);
    }

    private void setMoney(int money){
        this.money = money;
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        showing = true;
        setCancelable(true);

        GradientVerticalTextView tip2Text = rootView.findViewById(R.id.diglog_get_reward_tip2_tv);
        tip2Text.startColor = Color.parseColor("#FAE69C");
        tip2Text.endColor = Color.parseColor("#DE772A");
        GradientVerticalTextView moneyText = rootView.findViewById(R.id.diglog_get_reward_money_tv);
        moneyText.setText(AppApplication.getInstance().getResources().getString(R.string.withdraw_005) + money);
        moneyText.startColor = Color.parseColor("#FAE69C");
        moneyText.endColor = Color.parseColor("#DE772A");

        rootView.findViewById(R.id.dialog_get_reward_btn).setOnClickListener(this);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on button, back key and outside-tap dismissal alike, so showing drops
                // back to false however the dialog closes.
                showing = false;
            }
        });

        return rootView;
    }


    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.dialog_get_reward_btn) {
            dismiss();
        }
    }
}
