/*
 * Replaces BaseDialog's whole view with a single ProgressBar, so the base layout, content and
 * buttons are never built.
 */
package com.ge81.openfoundation.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A spinner shown while work is under way; it cannot be cancelled by the user.
 */
public final class LoadingDialog extends BaseDialog {
    public LoadingDialog() {
        // Layout 0 does not matter here, since onCreateView never reads it.
        super(0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }
}
