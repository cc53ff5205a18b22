/*
 * Records each purchase's original JSON as a string in the app store, one key per SKU, so a later
 * purchase of the same SKU overwrites the earlier one.
 */
package com.ge81.openclient.purchase;

import com.android.billingclient.api.Purchase;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.task.Result;

import java.util.List;

/**
 * Keeps each purchase of a completed purchase flow in the preferences, as "purchase_" + its SKU.
 */
public final class PurchaseStore {
    public static void save(Result<List<Purchase>> result) {
        // Iterates result.data directly, so call it only with a successful result; a failed one
        // carries null.
        for (Purchase purchase : result.data) {
            AppPreferences.getInstance().put("purchase_" + purchase.getSku(), purchase.getOriginalJson());
        }
    }
}
