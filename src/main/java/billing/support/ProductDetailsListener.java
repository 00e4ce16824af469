package billing.support;

import annotation.NonNull;

import java.util.List;

public interface ProductDetailsListener {

    /**
     * Both arguments are declared non-null, so implementations need no null check.
     */
    void onProductDetailsResponse(@NonNull com.android.billingclient.api.d_2 billingResult,
                                  @NonNull List<com.android.billingclient.api.g_2> productDetails);
}
