/*
 * Holder of a response code, a debug message and a raw list, all in final fields.
 * SkuDetailsQueryTask reads it to build a BillingResult and to get the list it forwards.
 */
package billing.support;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds a response code, a debug message and an optional list of results.
 */
public final class ResultWithPurchases {

    private final int responseCode;
    private final String debugMessage;
    private final List purchases;

    public ResultWithPurchases(int responseCode, String debugMessage,
                               @Nullable List purchases) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        // The list reference is stored without copying and may be null, so getPurchasesList can
        // return null.
        this.purchases = purchases;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final String getDebugMessage() {
        return debugMessage;
    }

    @Nullable
    public final List getPurchasesList() {
        return purchases;
    }
}
