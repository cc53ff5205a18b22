/*
 * Shows a dialog with a gradient-coloured title that back key and outside taps cannot close; its
 * start button closes it. It has no dismiss listener, so the click handler clears the showing flag
 * itself just before dismissing.
 */
package com.ge81.openclient.business.knowledge.reward;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.ge81.openfoundation.widget.BaseDialog;

public final class WinRealMoneyDialog extends BaseDialog implements View.OnClickListener{
    public boolean showing = false;
    View rootView;

    public WinRealMoneyDialog() {
        super(R.layout.dialog_home_win_real_money);
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        showing = true;
        // Because the dialog is non-cancelable, the start button is the only path in this class
        // that calls dismiss and resets showing.
        setCancelable(false);

        GradientVerticalTextView titleText = rootView.findViewById(R.id.diglog_home_win_title_tv);
        titleText.startColor = Color.parseColor("#FAE69C");
        titleText.endColor = Color.parseColor("#DE772A");

        rootView.findViewById(R.id.diglog_home_win_start_btn).setOnClickListener(this);

        return rootView;
    }


    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.diglog_home_win_start_btn) {
            showing = false;
            dismiss();
        }
    }
}
