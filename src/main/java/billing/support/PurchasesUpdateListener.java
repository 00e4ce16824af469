/*
 * Callback given a non-null BillingResult and a Purchase list declared @Nullable, unlike the
 * non-null list of PurchasesListener.
 */
package billing.support;

import com.android.billingclient.api.Purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdateListener {

    void onQueryPurchasesResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                                  @Nullable List<Purchase> purchasesList);
}
