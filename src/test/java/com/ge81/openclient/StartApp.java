/*
 * A Robolectric test method used as a launcher. It asks the package manager for the launch intent
 * and builds that activity through its full setup lifecycle. It then advances the main looper one
 * second so delayed start-up work can run. It asserts nothing and reports only by printing, so it
 * fails only on exceptions.
 */
package com.ge81.openclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: launches the manifest's launcher activity, runs the main
 * looper past its hand-over and prints the screen then on top and the pages it shows. Run it with
 * the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started: " + activity.getClass().getName());
        AppTestSupport.idle(1000);
        // Takes the earliest started intent not yet taken, or null when none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
        if (activity instanceof FragmentActivity) {
            for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Page shown: " + page.getClass().getName());
            }
        }
    }
}
