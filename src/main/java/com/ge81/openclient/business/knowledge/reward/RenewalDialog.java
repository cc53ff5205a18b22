/*
 * Shows a cancelable dialog whose title is drawn with a vertical colour gradient and whose retry
 * button only closes it. The public showing flag goes up when the view is created and down in the
 * dismiss listener, so outside code can read whether the dialog is up.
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
import com.ge81.openclient.widget.GradientVerticalTextView;
import com.ge81.openfoundation.widget.BaseDialog;

public final class RenewalDialog extends BaseDialog implements View.OnClickListener{
    public boolean showing = false;
    View rootView;

    public RenewalDialog() {
        super(R.layout.dialog_renewal);
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This is set during view creation, so the flag turns true only once the view exists. The
        // dismiss listener below clears it for every way of closing, including back and outside
        // taps, since the dialog is cancelable.
        showing = true;
        setCancelable(true);

        GradientVerticalTextView titleText = rootView.findViewById(R.id.diglog_renewal_title_tv);
        titleText.startColor = Color.parseColor("#F17B7B");
        titleText.endColor = Color.parseColor("#D14C31");

        rootView.findViewById(R.id.dialog_renewal_tryagain_btn).setOnClickListener(this);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
            }
        });

        return rootView;
    }


    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.dialog_renewal_tryagain_btn) {
           dismiss();
        }
    }
}
