package billing.support;

import java.util.function.Consumer;

public final class BillingResultConsumer implements Consumer {

    private final SkuDetailsListener skuDetailsListener;

    public BillingResultConsumer(SkuDetailsListener skuDetailsListener) {
        this.skuDetailsListener = skuDetailsListener;
    }

    @Override
    public final void accept(Object s) {
        // The argument must be a BillingResult or the cast throws. The details list is always null here.
        skuDetailsListener.onSkuDetailsResponse((com.android.billingclient.api.BillingResult) s, null);
    }
}
