/*
 * Shows a fixed-size, centred "coming soon" popup built from the dialog_coming_soon layout. No
 * buttons are wired, so the only exit handled here is cancel.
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
import com.ge81.openfoundation.util.DisplayUtils;

public final class ComingSoonDialog {
    Context context;
    public Dialog dialog;
    View dialogView;

    public ComingSoonDialog(final Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and overwrites the field, so a second call leaves the first
     * window open. The dialog is shown before the view is set, then sized to 303 by 354 dp and
     * centred. The transparent background lets the layout's own shape show instead of the default
     * frame.
     */
    public final void showDialog() {
        this.dialog = new Dialog(this.context);
        final Window window = this.dialog.getWindow();
        this.dialogView = LayoutInflater.from(this.context)
                .inflate(R.layout.dialog_coming_soon, null, false);
        this.dialog.show();
        window.setContentView(this.dialogView);
        final WindowManager.LayoutParams attributes = this.dialog.getWindow()
                .getAttributes();
        attributes.width = DisplayUtils.dpToPx(303.0f);
        attributes.height = DisplayUtils.dpToPx(354.0f);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        this.dialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public final void onCancel(final DialogInterface dialogInterface) {
                ComingSoonDialog.this.dialog.cancel();
            }
        });
    }
}
