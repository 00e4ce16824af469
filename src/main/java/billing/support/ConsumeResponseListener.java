package billing.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The purchase token consumed may be null. The billing result is declared non-null.
 */
@PublicApi
public interface ConsumeResponseListener {

    void onConsumeResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                           @Nullable String purchaseToken);
}
