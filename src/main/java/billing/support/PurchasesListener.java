/*
 * Callback given a BillingResult and a Purchase list, both declared non-null. PurchasesFetchTask
 * calls it.
 */
package billing.support;

import com.android.billingclient.api.Purchase;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult billingResult,
                            @NonNull List<Purchase> purchases);
}
