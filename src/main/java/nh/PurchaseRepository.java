package nh;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import app.data.AppSettings;
import app.prime.PrimeState;
import billing.BillingState;

/**
 * Reads the user's prime subscription back from the store after a purchase and keeps the answer
 * where the app keeps the prime state (BillingState.purchaseState, AppSettings' last prime state).
 * Only a purchased subscription that the store reports makes the state YES.
 */
public final class PurchaseRepository {

    @NonNull
    private final AppSettings preferences;

    public PurchaseRepository(@NonNull AppSettings preferences) {
        this.preferences = preferences;
    }

    /** Called when the prime screen saw a purchase complete: asks the store for the subscriptions. */
    public void onPurchaseComplete() {
        refreshPurchases(preferences);
    }

    /**
     * Asks the store for the user's subscriptions and keeps its answer as the prime state; nothing
     * happens while the billing client is not connected or the store answers with an error.
     */
    public static void refreshPurchases(@NonNull AppSettings preferences) {
        BillingClient client = BillingState.billingClient;
        if (client == null || !client.isReady()) {
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        client.queryPurchasesAsync(params, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onPurchases(preferences, purchases);
            }
        });
    }

    private static void onPurchases(@NonNull AppSettings preferences, @NonNull List<Purchase> purchases) {
        boolean prime = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                prime = true;
                break;
            }
        }
        preferences.setUserLastPrimeState(prime);
        BillingState.purchaseState.postValue(prime ? PrimeState.YES : PrimeState.NO);
    }
}
