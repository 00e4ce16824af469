/*
 * Pair of a BillingResult and an int response code, both in final fields. The two are stored
 * independently and never compared, so the int need not match the result's own code.
 */
package billing.support;

/**
 * Holder for billing result and response code.
 */
public final class BillingResultWithCode {

    private final com.android.billingclient.api.BillingResult billingResult;
    private final int responseCode;

    public BillingResultWithCode(com.android.billingclient.api.BillingResult billingResult,
                                 int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }

    public final com.android.billingclient.api.BillingResult getBillingResult() {
        return billingResult;
    }

    public final int getResponseCode() {
        return responseCode;
    }
}
