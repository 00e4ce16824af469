package billing.support;

import com.android.billingclient.api.Purchase;

import annotation.NonNull;
import annotation.Nullable;

import java.util.List;

public interface PurchasesUpdateListener {

    /**
     * The purchases list may be null and must be checked before use.
     */
    void onQueryPurchasesResponse(@NonNull com.android.billingclient.api.d_2 billingResult,
                                  @Nullable List<Purchase> purchasesList);
}
