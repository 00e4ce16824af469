package billing.support;

import com.android.billingclient.api.Purchase;

import annotation.NonNull;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesUpdated(@NonNull com.android.billingclient.api.d_2 billingResult,
                            @NonNull List<Purchase> purchases);
}
