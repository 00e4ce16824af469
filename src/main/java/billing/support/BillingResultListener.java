package billing.support;

import androidx.annotation.NonNull;

/**
 * A listener for billing result.
 */
@InternalApi
public interface BillingResultListener {

    /**
     * A method to receive and process a billing result.
     */
    void onBillingResult(@NonNull com.android.billingclient.api.BillingResult billingResult);
}
