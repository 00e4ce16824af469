/*
 * Deprecated callback given a non-null BillingResult and a SkuDetails list that may be null.
 * SkuDetailsQueryTask and BillingResultConsumer call it.
 */
package billing.support;

import com.android.billingclient.api.SkuDetails;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public interface SkuDetailsListener {

    void onSkuDetailsResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                              @Nullable List<SkuDetails> skuDetailsList);
}
