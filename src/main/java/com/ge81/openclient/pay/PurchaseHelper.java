/*
 * Appends purchases into a by-SKU map, either the BillingManager's shared cache or a map passed
 * in.
 */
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
        // Changes the cached map in place; a later successful PurchaseQuery replaces the whole map
        // and drops these additions.
        addBySku(BillingManager.getInstance().purchases, purchases);
    }

    /**
     * Adds each purchase to the list of its SKU.
     */
    static void addBySku(Map<String, List<Purchase>> bySku, List<Purchase> purchases) {
        // The list must not be null; an empty list changes nothing.
        for (Purchase purchase : purchases) {
            // Creates the SKU's list on first sight; the same purchase passed twice ends up in its
            // list twice.
            if (!bySku.containsKey(purchase.getSku())) {
                bySku.put(purchase.getSku(), new ArrayList<Purchase>());
            }
            bySku.get(purchase.getSku()).add(purchase);
        }
    }
}
