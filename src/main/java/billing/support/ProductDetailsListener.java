/*
 * Callback given a BillingResult and a ProductDetails list, both declared non-null.
 * PurchasesQueryTask invokes it.
 */
package billing.support;

import androidx.annotation.NonNull;

import java.util.List;

public interface ProductDetailsListener {

    void onProductDetailsResponse(@NonNull com.android.billingclient.api.BillingResult billingResult,
                                  @NonNull List<com.android.billingclient.api.ProductDetails> productDetails);
}
