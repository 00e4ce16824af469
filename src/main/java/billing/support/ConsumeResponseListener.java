package billing.support;

import annotation.NonNull;
import annotation.Nullable;

/**
 * The consume result may be null. The billing result is declared non-null.
 */
@PublicApi
public interface ConsumeResponseListener {

    void onConsumeResponse(@NonNull com.android.billingclient.api.d_2 billingResult,
                           @Nullable ConsumeResult consumeResult);
}
