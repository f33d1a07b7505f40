// Stand-in for Google Play Billing (a billing service). The store here has no products and takes no payment: a
// billing flow ends as canceled by the user. Only a test's own call adds a product to the catalogue, pays the next
// flow or gives the player a purchase made before.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextFlowPaid;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the store sells this product. */
    public static void addCatalogueProduct(String productId, String name, long priceAmountMicros, String priceCurrencyCode) {
        catalogue.put(productId, new ProductDetails(productId, name, priceAmountMicros, priceCurrencyCode));
    }

    /** A test's own call: the next billing flow is paid. */
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    /** A test's own call: the player owns this product, bought before and not consumed. */
    public static void addOwnedPurchase(String productId) {
        owned.add(new Purchase(productId, UUID.randomUUID().toString()));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Connects at once and always reports OK on the calling thread, unlike Play Billing, which
        // binds to the Play Store service and reports later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported as supported here; Play Billing answers per feature and
        // device.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Calls back before returning, unlike Play Billing, which queries the store asynchronously.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (catalogue.containsKey(product.productId)) {
                found.add(catalogue.get(product.productId));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    /** Answers OK at once; the store tells the purchases listener how the flow ended afterwards. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = nextFlowPaid;
        nextFlowPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "user canceled"), null);
                return;
            }
            List<Purchase> purchases = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
                purchases.add(new Purchase(item.productDetails.getProductId(), UUID.randomUUID().toString()));
            }
            owned.addAll(purchases);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Ignores the product type and hands back every owned purchase, where Play Billing filters
        // by that type.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(owned));
    }
}
