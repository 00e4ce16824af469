/*
 * Callable that, when run, passes its stored AcknowledgePurchaseParams to billingClient.F1 and
 * always returns null. Anything F1 throws propagates out of call. Both references are fixed at
 * construction.
 */
package billing.support;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final AcknowledgePurchaseParams params;

    public AcknowledgePurchaseTask(com.android.billingclient.api.b_2 billingClient,
                                   AcknowledgePurchaseParams params) {
        this.billingClient = billingClient;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.F1(this.params);
        return null;
    }
}
