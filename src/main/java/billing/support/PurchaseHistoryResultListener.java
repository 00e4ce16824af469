package billing.support;

import androidx.annotation.NonNull;

/**
 * A listener for purchase history result.
 */
@InternalApi
public interface PurchaseHistoryResultListener {

    /**
     * A method to receive and process purchase history result.
     */
    void onPurchaseHistoryResult(@NonNull com.android.billingclient.api.BillingResult billingResult);
}
