/*
 * A singleton around one BillingClient, built on AppHolder's context with this object as its
 * purchase listener. Every query goes through whenReady, which runs it at once if the client is
 * connected or after a connection attempt otherwise. Queries return a Result that a caller
 * subscribes to. The purchase flow keeps its Result in pendingPurchase until onPurchasesUpdated
 * resolves it, so only one purchase can be outstanding. The purchases map and lastQueryTime are
 * public state, written by PurchaseQuery and PurchaseHelper, not by this class.
 */
package com.ge81.openclient.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ge81.openfoundation.AppHolder;
import com.ge81.openfoundation.task.Result;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of Play billing: the purchase query (whose answer PurchaseQuery caches here), the
 * SKU query and the purchase flow. Each call connects first when the client is not ready.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    private static BillingManager instance;

    /**
     * When the cached purchases were last queried, and the purchases by SKU.
     */
    public long lastQueryTime;
    /**
     * Replaced whole by PurchaseQuery on a successful query and appended to by
     * PurchaseHelper.savePurchases.
     */
    public Map<String, List<Purchase>> purchases = new HashMap<>();

    private final BillingClient client;
    /**
     * Holds only the latest launch; if launchPurchase is called again before the update arrives,
     * the earlier Result is never set.
     */
    private Result<List<Purchase>> pendingPurchase;

    private BillingManager() {
        // Registering this object as the listener is what routes purchase results to
        // onPurchasesUpdated.
        client = BillingClient.newBuilder(AppHolder.getInstance().context).setListener(this).build();
    }

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Queries the owned purchases, subscriptions or in-app products, and hands them by SKU to the
     * callback; a failed query hands none.
     */
    public void queryPurchases(final Result.Callback<Map<String, List<Purchase>>> callback, final boolean subscriptions) {
        final Result<Map<String, List<Purchase>>> result = new Result<>();
        // Subscribed before the query starts, because whenReady can run the query, and set the
        // result, before it returns.
        result.subscribe(callback);
        whenReady(new Runnable() {
            @Override
            public void run() {
                // This queryPurchases call is synchronous and answers from the client.
                Purchase.PurchasesResult answer = client.queryPurchases(
                        subscriptions ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);
                if (answer.getResponseCode() != BillingClient.BillingResponse.OK) {
                    // A failure hands the callback a null map, not an empty one.
                    result.setResult(false, null);
                    return;
                }
                Map<String, List<Purchase>> bySku = new HashMap<>();
                // Groups the purchases by SKU; for example, purchases with SKUs a, a and b give
                // {a=[first, second], b=[third]}.
                PurchaseHelper.addBySku(bySku, answer.getPurchasesList());
                result.setResult(true, bySku);
            }
        });
    }

    public Result<SkuDetails> querySku(final String sku) {
        final Result<SkuDetails> result = new Result<>();
        whenReady(new Runnable() {
            @Override
            public void run() {
                // The type is always SUBS, so an in-app product id finds nothing here.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(sku))
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        // Found only with an OK code and at least one entry; when several come
                        // back, only the first is used.
                        boolean found = responseCode == BillingClient.BillingResponse.OK
                                && skuDetailsList != null && !skuDetailsList.isEmpty();
                        result.setResult(found, found ? skuDetailsList.get(0) : null);
                    }
                });
            }
        });
        // Returned before the answer arrives; the caller subscribes to get it.
        return result;
    }

    /**
     * Runs the purchase flow of the SKU from the activity; the result succeeds with the purchases
     * when the user has paid.
     */
    public Result<List<Purchase>> launchPurchase(Activity activity, SkuDetails skuDetails, String oldSku) {
        final Result<List<Purchase>> result = new Result<>();
        // Set before the flow launches, so an update that arrives while launchBillingFlow is still
        // running finds this result.
        pendingPurchase = result;
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setOldSku(oldSku)
                .build();
        if (client.launchBillingFlow(activity, params) != BillingClient.BillingResponse.OK) {
            // A launch the client refuses fails at once, and pendingPurchase is cleared so a later
            // update is not matched to it.
            pendingPurchase = null;
            result.setResult(false, null);
        }
        return result;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchaseList) {
        Result<List<Purchase>> result = pendingPurchase;
        // Taken and cleared together, so each launch gets one answer and updates with no launch
        // pending are ignored.
        pendingPurchase = null;
        if (result != null) {
            // Paid needs an OK code and a non-empty list; an OK code with an empty list sets
            // false, though the list is still passed on.
            boolean paid = responseCode == BillingClient.BillingResponse.OK
                    && purchaseList != null && !purchaseList.isEmpty();
            result.setResult(paid, purchaseList);
        }
    }

    /**
     * Runs the task on the calling thread when the client is connected; otherwise it runs after
     * the connection attempt.
     */
    private void whenReady(final Runnable runnable) {
        if (client.isReady()) {
            runnable.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Runs whatever the setup response code is, so after a failed setup the task makes
                // its own call and reports that call's failure.
                runnable.run();
            }

            // Nothing is retried here; the next call finds the client not ready and connects
            // again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
