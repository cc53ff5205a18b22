/*
 * A singleton of two public, mutable fields, plus a purchase flow for productId. openPayment
 * chains two asynchronous steps: it looks up the SKU's details, then launches the purchase from
 * the top activity. A purchase that succeeds is added to BillingManager's cache and recorded in
 * the app preferences. A failure at either step ends the flow with nothing reported.
 */
package com.ge81.openclient.config;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openclient.pay.PurchaseHelper;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.task.Result;

import java.util.List;

/**
 * Remote-settable values: the pay button's title and the product on sale. AppStartup overrides
 * them with saved preference values.
 */
public final class CloudConfig {
    /**
     * Created eagerly when the class loads; AppStartup writes into this same object.
     */
    private static final CloudConfig INSTANCE = new CloudConfig();

    public String payButtonTitle = "Continue";
    /**
     * Used until something overwrites it; openPayment reads it when it is called.
     */
    public String productId = "come.locator.week";

    /**
     * Posted when the values change.
     */
    public static final class CloudConfigEvent {
    }

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Buys the product from the top activity; a completed purchase marks the user as paid.
     */
    public static void openPayment() {
        // The activity is taken at call time, before the asynchronous lookup, so the purchase is
        // launched from the activity that was on top then.
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        final BillingManager billingManager = BillingManager.getInstance();
        billingManager.querySku(INSTANCE.productId).subscribe(new Result.Callback<SkuDetails>() {
            @Override
            public void onResult(Result<SkuDetails> sku) {
                // A failed lookup ends the flow silently.
                if (sku.isSuccess()) {
                    // A null oldSku launches a plain purchase that replaces no earlier
                    // subscription.
                    billingManager.launchPurchase(activity, sku.data, null).subscribe(new Result.Callback<List<Purchase>>() {
                        @Override
                        public void onResult(Result<List<Purchase>> purchase) {
                            if (purchase.isSuccess()) {
                                PurchaseHelper.savePurchases(purchase.data);
                                // The flag goes in the app store under "ispay"; a failed or
                                // cancelled purchase leaves it untouched.
                                AppPreferences.getInstance().putBoolean("ispay", true);
                            }
                        }
                    });
                }
            }
        });
    }
}
