/*
 * Entry activity that shows a splash until application init finishes, then the guide on first run,
 * and finally opens Home or MainPay depending on a purchase check. onCreate starts the purchase
 * check into purchaseTask. The EventBus handlers for the init and guide events both end in
 * updateToolbarShadow, which waits on the same task before navigating and finishing. A back press
 * within 500 ms before finish turns finishing into a jump to the home screen, and onStart starts a
 * Branch session with the intent's data.
 */
package com.ge81.openclient.business.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.ge81.openclient.app.AppApplication;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.app.AppBaseFragment;
import com.ge81.openclient.app.AppFragmentManager;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openclient.pay.PurchaseQuery;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.app.AppInitEvent;
import com.ge81.openfoundation.task.Task;
import com.ge81.openfoundation.task.TaskScheduler;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Activity for launch the application, include splash, guide pages.<br>
 * <br>
 */
public class LauncherActivity extends AppBaseActivity {
    /**
     * Zero until back is pressed, so the 500 ms test in finish fails for any finish not caused by
     * a recent back press.
     */
    private long backPressedTime;
    /**
     * The purchase callback sets this field, and the delayed navigation in updateToolbarShadow
     * reads it once purchaseTask has its result.
     */
    private boolean paid = false;
    /**
     * Filled once in onCreate, from the cache or a purchase query; both the onCreate callback and
     * the delayed navigation hang off it.
     */
    private final Task<Map<String, List<Purchase>>> purchaseTask = new Task<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If restoring, need to clear all fragments before filling with the new ones
        if (savedInstanceState != null) {
            final AppFragmentManager appFragmentManager = this.mAppFragmentManager;
            // After a restore the fragment manager brings back old fragments, which would sit
            // under the ones shown below.
            final List<Fragment> fragments = appFragmentManager.fragmentManager.getFragments();
            final FragmentTransaction transaction = appFragmentManager.fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
            // Runs the removals now, so showFragment below starts from an empty container.
            appFragmentManager.fragmentManager.executePendingTransactions();
        }

        // Register fragments by name
        final Map<String, Class<? extends AppBaseFragment>> fragmentClasses = new HashMap<>();
        // These keys are the names that showFragment takes later in this class.
        fragmentClasses.put("Splash", SplashFragment.class);
        fragmentClasses.put("Guide", GuideFragment.class);
        this.mAppFragmentManager.fragmentMap = fragmentClasses;

        // Reset to false on every create; nothing in this class sets it to true.
        AppPreferences.getInstance().putBoolean("isPayUser", false);

        // 未经过初始化 Not initialized yet
        if (!AppApplication.getInstance().isInitialized()) {
            // statusbar透明化 transparent statusbar
            setStatusBarColor(Color.TRANSPARENT);
            lightStatusBarMode(false);
            setVirtualKeyboardBackgroundColor(Color.GRAY);


            showToolbar(false, false);
            setLayoutToStatusBar(true);

            this.mAppFragmentManager.showFragment("Splash");

            EventBus.getDefault().register(this);

        } else {
            // Registered in both branches so the init and guide events reach this activity;
            // onDestroy unregisters.
            EventBus.getDefault().register(this);

            // Already initialized: skip the splash and guide and go straight to navigation.
            updateToolbarShadow();
        }

        this.initBaseLayout();

        // The purchase callback holds the activity only weakly; if the activity has been
        // collected, the callback falls through and stores ispay false.
        final WeakReference<LauncherActivity> activityRef = new WeakReference<>(this);
        final BillingManager billingManager = BillingManager.getInstance();

        final Task<Map<String, List<Purchase>>> result = purchaseTask;
        // Use cached purchases when queried within the last 10 minutes
        if (System.currentTimeMillis() - billingManager.lastQueryTime < 10 * 60 * 1000) {
            // The cache window is 10 × 60 × 1000 = 600,000 ms: a query 9 minutes ago reuses
            // billingManager.purchases, while one 11 minutes ago triggers a new query.
            result.setResult(billingManager.purchases);
        } else {
            billingManager.queryPurchases(

                    new PurchaseQuery(
                            billingManager, result), true);
        }

        result.addCallback(new Task.Callback<Map<String, List<Purchase>>>() {
            @Override
            public final void onComplete(final Task<Map<String, List<Purchase>>> task) {
                // Get result
                final Map<String, List<Purchase>> data = task.result;

                if (data != null) {
                    final List<Purchase> purchaseList = data.get("come.locator.week");
                    // A paid state needs a non-null, non-empty list under that key and a live
                    // activity; a null map or an empty list stores ispay false.
                    if (purchaseList != null && purchaseList.size() > 0) {
                        final LauncherActivity activity = activityRef.get();
                        if (activity != null) {
                            AppPreferences.getInstance().putBoolean("ispay", true);
                            activity.paid = true;
                            return;
                        }
                    }
                }
                AppPreferences.getInstance().putBoolean("ispay", false);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps getIntent current, so the next onStart passes this intent's data to Branch.
        this.setIntent(intent);
    }

    /* ================================================================================================================
     * Listened methods
     * ================================================================================================================
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applicationInitFinish(AppInitEvent event) {
        // Only type 1 moves on: to the guide until it has been completed, else to navigation.
        // Other init event types are ignored.
        if (event.type == 1) {
            // On first run this reads false and shows the guide; once guideComplete stores true,
            // later init events go straight to navigation.
            if (AppPreferences.getInstance().getBoolean("GuideCompleted10", false)) {
                updateToolbarShadow();
            } else {
                this.mAppFragmentManager.showFragment("Guide");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideComplete(GuideCompleteEvent event) {
        // Stored before navigating, so later launches skip the guide.
        AppPreferences.getInstance().putBoolean("GuideCompleted10", true);

        updateToolbarShadow();
    }

    @Override
    public void onBackPressed() {
        // The timestamp must be set before super, whose handling finishes the activity and so
        // reaches the check in finish.
        this.backPressedTime = System.currentTimeMillis();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // 返回键触发的结束改为回到桌面 When finishing right after back was pressed, go to the home screen instead
        if (this.backPressedTime + 500L >= System.currentTimeMillis()) {
            // Example: back at 10,000 ms and finish at 10,200 ms gives 10,500 ≥ 10,200, so the
            // home screen opens and the activity is not finished; a finish 600 ms after back
            // finishes normally.
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return;
        }
        super.finish();
    }

    /* ================================================================================================================
     * Private methods
     * ================================================================================================================
     */

    private static boolean updateDivisionLine () {
        return true;
    }

    /**
     * This seeds a default user name, then after 300 ms, or once the purchase check answers if
     * that is later, opens Home or MainPay and finishes.
     */
    private void updateToolbarShadow() {
        // A stored name is kept; only a missing one is replaced by the default.
        String userName = AppPreferences.getInstance().getString("username", null);
        if (userName == null) {
            // 初始化用户名
            AppPreferences.getInstance().put("username", "name");
        }

        TaskScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // paid is read after the purchase callback added in onCreate has run.
                purchaseTask.addCallback(new Task.Callback<Map<String, List<Purchase>>>() {
                    @Override
                    public final void onComplete(final Task<Map<String, List<Purchase>>> task) {
                        if (paid){
                            ActivityStack.getInstance().open("com.ge81.openclient.business.Home", null, -1);
                        }
                        else {
                            ActivityStack.getInstance().open("com.ge81.openclient.business.activity.MainPay", null, -1);
                        }
                        // This goes through the overridden finish, so within 500 ms of a back
                        // press it opens the home screen instead of finishing.
                        finish();
                    }
                });
            }
        }, 300L);
    }

    @Override
    public void onStart() {

        // A Branch session is started on every onStart, using the current intent's data and this
        // activity.
        super.onStart();

        // Branch init
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {

            @Override
            public final void onInitFinished(JSONObject referringParams, BranchError error) {

                // On success the referring parameters are logged as JSON text; on error the
                // error's field is logged instead.
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.a);
                }
            }
        }, getIntent().getData(), this);
    }
}
