package com.ge81.openfoundation.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.app.BaseActivity;

/**
 * Asks for permissions on the top activity with BaseActivity's request code; BaseActivity hands
 * the answer back through handleResult to the callback of the request.
 */
public final class PermissionResultHandler {
    public interface Callback {
        void onResult(int[] grantResults);
    }

    private static Callback pending;

    public static void request(String permission, String title, String message, Callback callback) {
        request(new String[]{permission}, title, message, callback);
    }

    /**
     * title and message describe the request; the callers show them themselves on denial.
     */
    public static void request(String[] permissions, String title, String message, Callback callback) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, permissions, BaseActivity.REQUEST_CODE_PERMISSIONS_REQUEST);
    }

    public static void handleResult(String[] permissions, int[] grantResults) {
        Callback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(grantResults);
        }
    }
}
