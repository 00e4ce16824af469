package billing.support;

import com.android.billingclient.api.SkuDetails;

import annotation.NonNull;
import annotation.Nullable;

import java.util.List;

@Deprecated
public interface SkuDetailsListener {

    /**
     * The details list may be null. BillingResultConsumer always passes null.
     */
    void onSkuDetailsResponse(@NonNull com.android.billingclient.api.d_2 billingResult,
                              @Nullable List<SkuDetails> skuDetailsList);
}
