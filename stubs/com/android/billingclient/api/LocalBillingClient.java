// Stand-in for the Play Store's billing service, which this host does not have (see
// playstore.PlayStore): a billing client that connects at once, answers the product queries from a
// small data file (stubs/com/android/billingclient/api/store-products.json, product details as the
// store gives them), owns no purchases and ends every purchase flow without a purchase, as an item
// the store can't sell (ITEM_UNAVAILABLE). It answers unpaid: prime stays locked. It lies in the
// library's package to build the library's ProductDetails from the store's JSON.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalBillingClient extends BillingClient {

    static final String PRODUCTS = "stubs/com/android/billingclient/api/store-products.json";

    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    /**
     * The context is ignored and no PurchasesUpdatedListener is taken, so no purchase update is
     * ever delivered, unlike the library's client, which is built through BillingClient.newBuilder
     * with such a listener.
     */
    public LocalBillingClient(Context context) {
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        state = ConnectionState.CONNECTING;
        main.post(() -> {
            state = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Only SUBSCRIPTIONS answers OK; every other feature answers FEATURE_NOT_SUPPORTED,
        // whatever the device's store would support.
        return result(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /** The store's details of each queried product (id and type, by the library's own accessors) that it sells. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        try {
            JSONArray products = new JSONObject(new String(Files.readAllBytes(Paths.get(PRODUCTS)), StandardCharsets.UTF_8))
                    .getJSONArray("products");
            for (Object queried : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) queried;
                for (int i = 0; i < products.length() && isReady(); i++) {
                    JSONObject details = products.getJSONObject(i);
                    if (product.zza().equals(details.getString("productId")) && product.zzb().equals(details.getString("type"))) {
                        found.add(new ProductDetails(details.toString()));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            // The data file is read even while disconnected, so a missing or malformed file gives
            // ERROR with an empty list where the library would answer SERVICE_DISCONNECTED.
            code = BillingResponseCode.ERROR;
            found.clear();
        }
        BillingResult answer = result(code);
        main.post(() -> listener.onProductDetailsResponse(answer, found));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult answer = result(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        main.post(() -> listener.onQueryPurchasesResponse(answer, Collections.emptyList()));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown, where the library's client would show one and return OK.
        return result(isReady() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    // ---- not called by the app

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        throw new UnsupportedOperationException();
    }
}
