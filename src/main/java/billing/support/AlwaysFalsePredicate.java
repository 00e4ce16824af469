/*
 * Predicate that casts its argument to ProductDetailsParams, which throws ClassCastException for a
 * non-null object of another type, and otherwise returns false for every input.
 */
package billing.support;

import java.util.function.Predicate;

public final class AlwaysFalsePredicate implements Predicate {

    @Override
    public final boolean test(Object o) {
        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams productParams =
                (com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) o;

        return false;
    }
}
