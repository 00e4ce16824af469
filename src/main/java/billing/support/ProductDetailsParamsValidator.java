/*
 * Consumer that throws IllegalArgumentException for a null argument and otherwise only casts it to
 * ProductDetailsParams, so an object of another type fails with ClassCastException.
 */
package billing.support;

import java.util.function.Consumer;

public final class ProductDetailsParamsValidator implements Consumer {

    @Override
    public final void accept(Object o) {
        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams productParams =
                (com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) o;

        if (productParams == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
