package com.ge81.openclient.pay;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds purchases just made to the BillingManager's cached purchases by SKU, so that a cached
 * purchase query counts them.
 */
public final class PurchaseHelper {
    public static void savePurchases(List<Purchase> purchases) {
        Map<String, List<Purchase>> cached = BillingManager.getInstance().purchases;
        for (Purchase purchase : purchases) {
            if (!cached.containsKey(purchase.getSku())) {
                cached.put(purchase.getSku(), new ArrayList<Purchase>());
            }
            cached.get(purchase.getSku()).add(purchase);
        }
    }
}
