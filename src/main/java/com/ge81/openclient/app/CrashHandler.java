/*
 * Catches uncaught exceptions, logs them under the DebugCrashHandler tag, shows a toast with the
 * exception and exits through AppApplication. The handler that was the default when this one was
 * built is kept and reached only when reportError returns false.
 */
package com.ge81.openclient.app;

import android.content.Context;

import com.ge81.openfoundation.widget.Toaster;
import com.orhanobut.logger.Logger;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final static String TAG = "DebugCrashHandler";
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    /**
     * Captures the default handler at construction time, so construct it before it replaces that
     * default.
     */
    CrashHandler(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    private static boolean reportError(Throwable exception) {
        if(exception != null) {
            Logger.t(TAG).e(exception, "app exception exit");
            Toaster.show("debug error " + exception);
            return true;
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        boolean report = reportError(exception);
        // reportError returns false only for a null exception, so the previous handler runs only
        // then, and only if it exists.
        if(!report && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, exception);
        } else {
            AppApplication.getInstance().exitApp();
        }
    }
}
