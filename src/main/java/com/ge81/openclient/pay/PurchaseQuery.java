/*
 * Serves as the callback of BillingManager.queryPurchases and stands between that query and a
 * Task.
 */
package com.ge81.openclient.pay;

import com.android.billingclient.api.Purchase;
import com.ge81.openfoundation.task.Result;
import com.ge81.openfoundation.task.Task;

import java.util.List;
import java.util.Map;

/**
 * Takes a purchase query's answer: a successful one is cached in the BillingManager with its time;
 * the task gets the purchases by SKU, or null when the query failed.
 */
public final class PurchaseQuery implements Result.Callback<Map<String, List<Purchase>>> {
    private final BillingManager billingManager;
    private final Task<Map<String, List<Purchase>>> task;

    public PurchaseQuery(BillingManager billingManager, Task<Map<String, List<Purchase>>> task) {
        this.billingManager = billingManager;
        this.task = task;
    }

    @Override
    public void onResult(Result<Map<String, List<Purchase>>> result) {
        if (result.isSuccess()) {
            // Replaces the whole cache, so purchases added earlier by PurchaseHelper.savePurchases
            // are discarded.
            billingManager.purchases = result.data;
            billingManager.lastQueryTime = System.currentTimeMillis();
        }
        // Always called; after a failed query the data is null, and the cache and its time keep
        // their earlier values.
        task.setResult(result.data);
    }
}
