/*
 * Sells one-time in-app products through the Play Billing client and reports each completed
 * purchase to Unity. The constructor builds the client and starts connecting. buy(String) queries
 * the product's details, and the private buy(ProductDetails) launches the purchase screen and
 * remembers those details in curProductInfo. Play then delivers results to onPurchasesUpdated,
 * which feeds handlePurchase; that method consumes each purchased item and, on success, sends
 * product, currency and price to the Unity object IronSourceSdk. queryHistory routes already-owned
 * purchases through the same handlePurchase path, and every entry point returns early while the
 * client is not ready.
 */
package com.lanveza.ironsourcelibrary;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.lanveza.ironsourcelibrary.util.Log;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.util.List;

public class Billing {
    private final String TAG = "Billing";
    /**
     * Built once in the constructor and reused by every call, including reconnects.
     */
    private final BillingClient billingClient;
    /**
     * Set only after launchBillingFlow reports OK and not cleared afterwards. A purchase handled
     * via queryHistory before any buy in this session sends no Unity message, and one handled
     * later uses the last launched product's price.
     */
    private ProductDetails curProductInfo = null;

    public Billing(Context context) {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Only an OK result with a non-null list reaches handlePurchase; cancellation and
                // other codes are only logged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        Log.d(TAG, "Billing - onPurchasesUpdated");
                        handlePurchase(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Log.d(TAG, "onPurchasesUpdated - user canceled");
                } else {
                    // Handle any other error codes.
                    Log.e(TAG, "onPurchasesUpdated - other error code:" + billingResult.getResponseCode() + " , msg:" + billingResult.getDebugMessage());
                }
            }
        };

        // Pending purchases are allowed, but they stop in handlePurchase until their state is
        // PURCHASED.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Connecting starts at construction; calls made before setup finishes see isReady() false
        // and return early.
        connect();


    }

    public void connect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "connect - onBillingServiceDisconnected");
                // Each disconnect at once starts a new connection with a fresh listener, with no
                // delay or retry limit.
                connect();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "connect - ready");
                } else {
                    Log.e(TAG, "connect - onBillingSetupFinished  code:" + billingResult.getResponseCode() + " , msg:" + billingResult.getDebugMessage());
                }
            }
        });
    }


    public boolean isIapReady() {
        return billingClient.isReady();
    }


    /**
     * Looks up a single INAPP product by ID and starts the purchase flow for every details object
     * returned; an empty result is only logged.
     */
    public void buy(String productId) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "query(" + productId + ") - " + "billingClient is not ready!");
            return;
        }
        //判断设备是否支持 查询和购买
        if (billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            Toast.makeText(MainActivity.mContext, "your google play doesn't support for querying and purchasing", Toast.LENGTH_SHORT).show();
            return;
        }

        QueryProductDetailsParams p = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productId)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()))
                .build();
        // Runs later as a callback; productId is captured from the enclosing call for logging.
        billingClient.queryProductDetailsAsync(p, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (productDetails.size() == 0) {

                        Log.e(TAG, "buy(" + productId + ") - onProductDetailsResponse  OK  - productDetails.size()==0");
                    }
                    for (ProductDetails productDetailsItem : productDetails) {
                        buy(productDetailsItem);
                    }
                } else {
                    Log.e(TAG, "buy(" + productId + ") - onProductDetailsResponse  code:" + billingResult.getResponseCode() + " , msg:" + billingResult.getDebugMessage());
                }
            }
        });
    }


    /**
     * Readiness is checked again because this runs from the query callback, after the connection
     * may have dropped.
     */
    private void buy(ProductDetails productDetails) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "buy(" + productDetails.getName() + ") - " + "billingClient is not ready!");
            return;
        }
        //判断设备是否支持 查询和购买
        if (billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            Toast.makeText(MainActivity.mContext, "your google play doesn't support for querying and purchasing", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "buy - your google play doesn't support for querying and purchasing");
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult result = billingClient.launchBillingFlow(MainActivity.mContext, billingFlowParams);

        // OK means only that the screen opened; the outcome arrives later in onPurchasesUpdated.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            curProductInfo = productDetails;
            Log.d(TAG, "buy(productDetails) id:" + productDetails.getProductId() + " launchBillingFlow success");
        } else {
            Log.e(TAG, "buy(productDetails) id:" + productDetails.getProductId() + " launchBillingFlow failed   code:" + result.getResponseCode() + " , msg:" + result.getDebugMessage());
        }
    }

    // 用户付款成功后处理
    public void handlePurchase(final Purchase purchase) {
        // Purchases not yet PURCHASED, such as pending ones, are left unconsumed and unreported.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "handlePurchase - purchase state:" + purchase.getPurchaseState());
            return;
        }
        if (billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Consuming the purchase is what lets the same one-time product be bought again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String token) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // curProductInfo describes one product, so every product in a
                        // multi-product purchase is reported with that same price and currency.
                        for (String product : purchase.getProducts()) {
                            if (curProductInfo != null) {
                                // Play gives prices in micros, so 4990000 becomes 4.99f and is
                                // formatted as "4.99".
                                long price = curProductInfo.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                                String _price = new DecimalFormat("#.00").format(price / 1000000f);

                                String _currencyCode = curProductInfo.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

                                // Unity gets one string per product joined by |w|, e.g.
                                // gem_pack|w|USD|w|4.99.
                                UnityPlayer.UnitySendMessage("IronSourceSdk", "OnPurchaseSuccess", product + "|w|" + _currencyCode + "|w|" + _price);
                                Log.d(TAG, "_currencyCode=" + _currencyCode + ",,_price==" + _price + ",,_PriceMicros==" + price);


                            }

                            String message = "---------BillingResponseCode.OK-------------- onConsumeResponse  product=" + product;
                            Log.d(TAG, message);
                        }
                    } else {
                        // A failed consume sends nothing to Unity; the purchase stays owned, so a
                        // later queryHistory can handle it again.
                        Log.e(TAG, "----------------------- onConsumeResponse    code:" + billingResult.getResponseCode() + " , msg:" + billingResult.getDebugMessage());
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        } else {
            Toast.makeText(MainActivity.mContext, "your google play doesn't support for querying and purchasing", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the INAPP purchases Play still lists as owned, meaning not yet consumed, and runs
     * each through handlePurchase, which consumes and reports it.
     */
    public void queryHistory() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryHistory - " + "billingClient is not ready!");
            return;
        }

        //判断设备是否支持 查询和购买
        if (billingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "queryHistory - onQueryPurchasesResponse");

                        // An empty list does nothing beyond the log line above.
                        for (Purchase purchase : list) {
                            Log.d(TAG, "queryHistory - purchases");
                            handlePurchase(purchase);
                        }
                    } else {
                        Log.e(TAG, "queryHistory - onQueryPurchasesResponse    code:" + billingResult.getResponseCode() + " , msg:" + billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            Toast.makeText(MainActivity.mContext, "your google play doesn't support for querying and purchasing", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "queryHistory - your google play doesn't support for querying and purchasing");
        }

    }

}
