/*
 * Callable that passes the client, the SKU type and the fixed int 9 to the static b_2.T0. It
 * reports the returned PurchasesFetchResult to a PurchasesListener and returns null.
 */
package billing.support;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.concurrent.Callable;

public final class PurchasesFetchTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final String skuType;

    private final PurchasesListener listener;

    public PurchasesFetchTask(com.android.billingclient.api.b_2 billingClient,
                              String skuType, PurchasesListener listener) {
        this.skuType = skuType;
        this.listener = listener;
        this.billingClient = billingClient;
    }

    @Override
    public final Object call() throws Exception {
        final PurchasesFetchResult purchasesResult =
                com.android.billingclient.api.b_2.T0(billingClient, skuType, 9);
        // PurchasesListener declares its list @NonNull, so a null list from the result is replaced
        // with zzco.zzl() instead of being forwarded.
        if (purchasesResult.getPurchasesList() != null) {
            listener.onPurchasesUpdated(purchasesResult.getBillingResult(),
                    purchasesResult.getPurchasesList());
        } else {
            listener.onPurchasesUpdated(purchasesResult.getBillingResult(),
                    zzco.zzl());
        }
        return null;
    }
}
