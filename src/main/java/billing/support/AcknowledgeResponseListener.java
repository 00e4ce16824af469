package billing.support;

import annotation.NonNull;

/**
 * Reports the outcome together with the token it refers to. Both are non-null.
 */
public interface AcknowledgeResponseListener {

    void onAcknowledgeResponse(@NonNull com.android.billingclient.api.d_2 billingResult,
                               @NonNull String purchaseToken);
}
