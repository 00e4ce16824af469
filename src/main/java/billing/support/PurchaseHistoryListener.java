/*
 * Callback given a non-null BillingResult and a PurchaseHistoryRecord list that may be null.
 * PurchaseHistoryTask calls it.
 */
package billing.support;

import com.android.billingclient.api.PurchaseHistoryRecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryListener {

    void onPurchaseHistoryResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> purchasesHistoryList);
}
