/*
 * Callback given a BillingResult and the purchase token it concerns, both declared non-null.
 */
package billing.support;

import androidx.annotation.NonNull;

public interface AcknowledgeResponseListener {

    void onAcknowledgeResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                               @NonNull String purchaseToken);
}
