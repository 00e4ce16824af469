/*
 * Callable that passes the SKU type and the SKU list, with null as a third argument, to
 * billingClient.v1. It turns the returned code and message into a BillingResult with m_2.a and
 * sends that result with the returned list to a SkuDetailsListener.
 */
package billing.support;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final SkuDetailsListener listener;

    private final String skuType;

    private final List skus;

    public SkuDetailsQueryTask(com.android.billingclient.api.b_2 billingClient, String skuType, List skus, String requestId, SkuDetailsListener listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        ResultWithPurchases skuDetailsResult = this.billingClient.v1(this.skuType, this.skus, null);
        final com.android.billingclient.api.BillingResult billingResult = com.android.billingclient.api.m_2.a(skuDetailsResult.getResponseCode(),
                skuDetailsResult.getDebugMessage());
        // The list may be null, as ResultWithPurchases allows, and is forwarded as is, since
        // SkuDetailsListener declares it @Nullable.
        final List skuDetails =
                skuDetailsResult.getPurchasesList();
        listener.onSkuDetailsResponse(billingResult, skuDetails);
        return null;
    }
}
