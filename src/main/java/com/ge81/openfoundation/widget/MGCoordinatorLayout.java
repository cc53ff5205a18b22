/*
 * A CoordinatorLayout that reaches the window only when its context is the Activity itself;
 * otherwise the bar colour setters do nothing. Key events are reported to one listener before
 * normal dispatch. On Android R and later the bottom inset of the input method is reported to a
 * keyboard listener on each insets dispatch. Each setter keeps a single listener and replaces any
 * earlier one.
 */
package com.ge81.openfoundation.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;

/**
 * The base layout's root. It colours the status and navigation bars, lays the content under the
 * status bar on request, and reports key events and the system soft keyboard's height as the window insets change.
 */
public final class MGCoordinatorLayout extends CoordinatorLayout {

    public interface OnVirtualKeyChangedListener {
        void OnVirtualKeyChanged(MGCoordinatorLayout layout, int keyCode, int action);
    }

    public interface OnSystemSoftKeyboardStatusListener {
        void onSystemSoftKeyboardWillChange(MGCoordinatorLayout layout, int height);

        void onSystemSoftKeyboardChanged(MGCoordinatorLayout layout, int height);
    }

    private OnVirtualKeyChangedListener onVirtualKeyChangedListener;
    private OnSystemSoftKeyboardStatusListener onSystemSoftKeyboardStatusListener;

    public MGCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVirtualKeyChangedListener(OnVirtualKeyChangedListener listener) {
        this.onVirtualKeyChangedListener = listener;
    }

    public void setOnSystemSoftKeyboardStatusListener(OnSystemSoftKeyboardStatusListener listener) {
        this.onSystemSoftKeyboardStatusListener = listener;
    }

    public void setStatusBarColor(int color) {
        // A context that merely wraps the Activity fails this check, and the colour is not
        // applied.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    public void setVirtualKeyboardBackgroundColor(int color) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setNavigationBarColor(color);
        }
    }

    public void setLayoutToStatusBar(boolean layoutToStatusBar) {
        int flags = getSystemUiVisibility();
        // Turning on adds LAYOUT_FULLSCREEN and LAYOUT_STABLE; turning off removes only
        // LAYOUT_FULLSCREEN, so LAYOUT_STABLE stays set. Other flags are kept either way.
        setSystemUiVisibility(layoutToStatusBar
                ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onVirtualKeyChangedListener != null) {
            // Every key event is reported, down and up alike, so one press reaches the listener as
            // two calls; what the listener does never changes the return value.
            onVirtualKeyChangedListener.OnVirtualKeyChanged(this, event.getKeyCode(), event.getAction());
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Told on dispatch, because with fitsSystemWindows on CoordinatorLayout's own insets listener
     * takes the place of onApplyWindowInsets.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // WindowInsets.Type.ime exists only from API 30, so earlier versions report nothing.
        if (onSystemSoftKeyboardStatusListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int height = insets.getInsets(WindowInsets.Type.ime()).bottom;
            // Both callbacks get the same value back to back; a hidden keyboard gives 0.
            onSystemSoftKeyboardStatusListener.onSystemSoftKeyboardWillChange(this, height);
            onSystemSoftKeyboardStatusListener.onSystemSoftKeyboardChanged(this, height);
        }
        // super still dispatches the insets unchanged, so children and CoordinatorLayout's own
        // handling see them.
        return super.dispatchApplyWindowInsets(insets);
    }
}
