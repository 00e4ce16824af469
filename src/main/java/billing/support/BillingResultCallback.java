package billing.support;

import androidx.annotation.NonNull;

public interface BillingResultCallback {

    /**
     * Invoked with an InAppMessageResult that is declared non-null.
     */
    void onResponse(@NonNull com.android.billingclient.api.InAppMessageResult billingResult);
}
