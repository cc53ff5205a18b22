/*
 * Handles the buttons of the permission settings dialog: button 1 opens this app's system details
 * page from the top activity, while button 0 and any other button do nothing more. exitOnClose is
 * set to false in the only constructor, so the exit step does not run.
 */
package com.ge81.openclient.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.widget.BaseDialog;

final class SettingsRedirectListener implements BaseDialog.OnButtonClickListener {
    final Context context;
    final boolean exitOnClose;

    SettingsRedirectListener(Context context) {
        this.context = context;
        this.exitOnClose = false;
    }

    @Override
    public boolean onButtonClick(int button) {
        switch (button) {
            case 0: {
                //ok
                break;
            }
            case 1: {
                //setting
                Intent intent = new Intent();
                // The flag allows starting the activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);

                // With no top activity the settings intent is not started.
                if(ActivityStack.getInstance().getTopActivity() != null) {
                    ActivityStack.getInstance().getTopActivity().startActivity(intent);
                }
                break;
            }
        }

        //close app
        if (exitOnClose)
            AppApplication.getInstance().exitApp();
        return false;
    }
}
