/*
 * Shows short toasts through the application context, so no activity is needed; the second
 * overload places the toast by gravity and pixel offsets.
 */
package com.ge81.openfoundation.widget;

import android.widget.Toast;

import com.ge81.openfoundation.AppHolder;

public final class Toaster {
    public static void show(String text) {
        Toast.makeText(AppHolder.getInstance().context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(AppHolder.getInstance().context, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
