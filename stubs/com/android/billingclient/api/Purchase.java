// Stand-in for Play billing's Purchase: made only by BillingClient.recordTestPurchase (tests).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    /** A purchase query's answer. */
    public static final class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final String sku;
    private final long time = System.currentTimeMillis();

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Play billing's JSON also holds order id, package, token and state; here only SKU and time.
     */
    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"purchaseTime\":" + time + "}";
    }
}
