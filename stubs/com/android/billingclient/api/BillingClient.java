// Stand-in for Play billing's BillingClient. There is no store here: it answers unpaid (no purchases;
// a purchase flow ends as cancelled by the user). Only a test's own call to recordTestPurchase makes a
// SKU purchased; the purchase flow and purchase query then report it. SKU types are not told apart.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play billing, which talks to the Play Store service, every call here is answered locally:
 * connecting always succeeds on the main looper's next turn and a disconnect is never reported.
 */
public final class BillingClient {
    /** Response codes. */
    public static final class BillingResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    /** SKU types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final List<Purchase> recorded = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: records a purchase of the SKU; null forgets all recorded purchases. */
    public static synchronized void recordTestPurchase(String sku) {
        if (sku == null) {
            recorded.clear();
        } else {
            recorded.add(new Purchase(sku));
        }
    }

    private static synchronized List<Purchase> purchasesOf(String sku) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : recorded) {
            if (sku == null || purchase.getSku().equals(sku)) {
                found.add(purchase);
            }
        }
        return found;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The skuType argument is ignored, so purchases of every type come back, while Play billing
     * returns only purchases of the asked type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return ready ? new Purchase.PurchasesResult(BillingResponse.OK, purchasesOf(null))
                : new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
    }

    /** Answers each asked SKU with its details (there is no catalogue to miss it from). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onSkuDetailsResponse(code, code == BillingResponse.OK ? details : null));
    }

    /** Reports to the client's listener: purchased if a test recorded the SKU, else cancelled by the user. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        List<Purchase> purchases = purchasesOf(params.skuDetails.getSku());
        boolean bought = !purchases.isEmpty();
        main.post(() -> listener.onPurchasesUpdated(bought ? BillingResponse.OK : BillingResponse.USER_CANCELED,
                bought ? purchases.subList(0, 1) : null));
        return BillingResponse.OK;
    }
}
