package billing.support;

import java.util.concurrent.Callable;

/**
 * Runs the consume call on the client when executed. call() always returns null. Exceptions
 * propagate to whoever runs the task.
 */
public final class ConsumePurchaseTask implements Callable {

    private final com.android.billingclient.api.b_2 billingClient;

    private final ConsumeResponseListener listener;

    public ConsumePurchaseTask(com.android.billingclient.api.b_2 billingClient, ConsumeResponseListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.C1(listener);
        return null;
    }
}
