/*
 * Callable that passes the client and SKU type to the static b_2.q1. It then hands the
 * BillingResult and the record list of the returned PurchaseHistoryResult to a
 * PurchaseHistoryListener and returns null.
 */
package billing.support;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final String skuType;

    private final PurchaseHistoryListener listener;

    public PurchaseHistoryTask(com.android.billingclient.api.b_2 billingClient,
                               String skuType, PurchaseHistoryListener listener) {
        this.skuType = skuType;
        this.listener = listener;
        this.billingClient = billingClient;
    }

    @Override
    public final Object call() throws Exception {
        final PurchaseHistoryResult purchaseHistoryResult =
                com.android.billingclient.api.b_2.q1(billingClient, skuType);
        com.android.billingclient.api.BillingResult billingResult = purchaseHistoryResult.getBillingResult();
        List<PurchaseHistoryRecord> purchasesHistoryList = purchaseHistoryResult.getPurchaseHistoryRecordList();
        // The record list is forwarded as is, with no substitution for null, since the listener
        // declares that parameter @Nullable.
        listener.onPurchaseHistoryResponse(billingResult, purchasesHistoryList);
        return null;
    }
}
