/*
 * Callable that sends QueryProductDetailsParams to billingClient.p1 and rebuilds a BillingResult
 * from the returned response code and debug message with m_2.a. It passes that result, together
 * with the product details list, to a ProductDetailsListener.
 */
package billing.support;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasesQueryTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final com.android.billingclient.api.QueryProductDetailsParams queryParams;

    private final ProductDetailsListener listener;

    public PurchasesQueryTask(com.android.billingclient.api.b_2 billingClient,
                              com.android.billingclient.api.QueryProductDetailsParams queryParams,
                              ProductDetailsListener listener) {
        this.billingClient = billingClient;
        this.queryParams = queryParams;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        PurchasesQueryResult purchasesQueryResult = this.billingClient.p1(this.queryParams);
        com.android.billingclient.api.BillingResult billingResult =
                com.android.billingclient.api.m_2.a(
                        purchasesQueryResult.getResponseCode(),
                        purchasesQueryResult.getDebugMessage());
        // The list is forwarded as a raw List, unchanged. call returns null and, unlike the
        // history and fetch tasks, declares no checked exception.
        List purchases = purchasesQueryResult.getProductDetailsList();
        listener.onProductDetailsResponse(billingResult, purchases);
        return null;
    }
}
