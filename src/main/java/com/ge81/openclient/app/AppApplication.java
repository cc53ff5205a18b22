/*
 * Holds the running application in a static field and publishes it as AppHolder's context, which
 * the preference, billing and ad classes read. Startup is posted to run after onCreate returns; it
 * registers the event bus with whatever initialize returns. The remaining helpers read the static
 * instance, so they need onCreate to have run.
 */
package com.ge81.openclient.app;

import android.app.Activity;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;

import com.ge81.openfoundation.AppHolder;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.task.TaskScheduler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * The application: it runs AppStartup's two steps on the main thread once it has been created.
 */
public final class AppApplication extends Application {
    private static AppApplication instance;

    /**
     * Set by AppStartup under the AppApplication class lock.
     */
    public boolean initialized;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because getInstance, getAndroidId and ResourceUtils read this
        // field.
        instance = this;
        // The preference stores, BillingManager and the ad classes read this context, so it has to
        // be set before any of them is used.
        AppHolder.getInstance().context = this;
        final AppStartup startup = new AppStartup();
        // A zero delay still defers startup until onCreate has returned; initialize must finish
        // first because its result is what registerEventBus receives.
        TaskScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                startup.registerEventBus(startup.initialize(AppApplication.this));
            }
        }, 0);
    }

    public void initComponents() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public boolean isInitialized() {
        // Reads under the same class lock that AppStartup holds when it writes the field, so a
        // write made on another thread is seen.
        synchronized (AppApplication.class) {
            return initialized;
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exitApp() {
        // The loop walks a copy, not the stack's own list, while the activities finish.
        for (Activity activity : new ArrayList<>(ActivityStack.getInstance().getActivities())) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The device's Android id. (Context has its own getDeviceId since API 34.)
     */
    public static String getAndroidId() {
        // Reads instance, so this fails with a NullPointerException if onCreate has not yet run.
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
