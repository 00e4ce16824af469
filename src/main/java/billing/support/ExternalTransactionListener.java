package billing.support;

import annotation.NonNull;
import annotation.Nullable;

/**
 * A listener for createExternalTransaction result.
 */
@InternalApi
public interface ExternalTransactionListener {

    /**
     * A method to receive and process external transaction result.
     */
    void onExternalTransactionResult(@NonNull com.android.billingclient.api.d_2 billingResult,
                                     @Nullable ExternalTransactionToken externalTransactionToken);
}
