/*
 * Runs app startup as a StartupTask on the AppApplication passed as owner. initialize sets up its
 * components, loads payButtonTitle and productId from preferences into the CloudConfig singleton
 * with the current values as fallbacks, fetches the coin config and starts Crashlytics tagged with
 * channel, channel name, time and build type. registerEventBus sets the application's initialized
 * flag under the AppApplication.class lock and then posts a sticky AppInitEvent. The two private
 * static helpers repeat these same steps.
 */
package com.ge81.openclient.app;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.ge81.openclient.business.knowledge.CoinConfig;
import com.ge81.openclient.channel.ChannelInfo;
import com.ge81.openclient.config.CloudConfig;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openclient.utils.TimeFormatter;
import com.ge81.openfoundation.app.AppInitEvent;
import com.ge81.openfoundation.task.StartupTask;

import org.greenrobot.eventbus.EventBus;

import io.fabric.sdk.android.Fabric;

public final class AppStartup extends StartupTask {
    @Nullable
    @Override
    public final Object initialize(@Nullable Object owner) {
        // owner must be an AppApplication; any other type fails the cast.
        AppApplication application = (AppApplication) owner;
        application.initComponents();
        CloudConfig config = CloudConfig.getInstance();
        // A stored preference replaces the field; when none is stored, the field keeps its current
        // value.
        config.payButtonTitle = AppPreferences.getInstance().getString("payButtonTitle", config.payButtonTitle);
        config.productId = AppPreferences.getInstance().getString("productId", config.productId);

        CoinConfig.fetchConfig();

        // Both sides are fixed strings that differ, so this branch always runs.
        if(!"debug".equalsIgnoreCase("release")) {
            Fabric.with(application, new Crashlytics());
            Crashlytics.setString("channel", ChannelInfo.getChannel());
            Crashlytics.setString("channelName", ChannelInfo.getChannelName());
            Crashlytics.setString("timestamp", TimeFormatter.format(System.currentTimeMillis()));
            Crashlytics.setString("build_type", "release");
        }
        return application;
    }

    @Override
    public final void registerEventBus(@Nullable Object owner) {
        AppApplication application = (AppApplication) owner;
        synchronized (AppApplication.class) {
            application.initialized = true;
        }

        // A sticky post is kept by EventBus, so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new AppInitEvent(1));
    }

    @Nullable
    private static AppApplication setupApplication(@Nullable AppApplication application) {
        application.initComponents();
        CloudConfig config = CloudConfig.getInstance();
        config.payButtonTitle = AppPreferences.getInstance().getString("payButtonTitle", config.payButtonTitle);
        config.productId = AppPreferences.getInstance().getString("productId", config.productId);

        CoinConfig.fetchConfig();

        if(!"debug".equalsIgnoreCase("release")) {
            Fabric.with(application, new Crashlytics());
            Crashlytics.setString("channel", ChannelInfo.getChannel());
            Crashlytics.setString("channelName", ChannelInfo.getChannelName());
            Crashlytics.setString("timestamp", TimeFormatter.format(System.currentTimeMillis()));
            Crashlytics.setString("build_type", "release");
        }
        return application;
    }

    private static void markInitialized(@Nullable AppApplication application) {
        synchronized (AppApplication.class) {
            application.initialized = true;
        }

        EventBus.getDefault().postSticky(new AppInitEvent(1));
    }
}
