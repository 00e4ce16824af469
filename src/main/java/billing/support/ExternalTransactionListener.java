package billing.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A listener for createExternalTransaction result.
 */
@InternalApi
public interface ExternalTransactionListener {

    /**
     * A method to receive and process external transaction result.
     */
    void onExternalTransactionResult(@NonNull com.android.billingclient.api.BillingResult billingResult,
                                     @Nullable ExternalTransactionToken externalTransactionToken);
}
