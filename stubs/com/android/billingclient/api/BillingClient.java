// Stand-in for Play Billing's BillingClient: serves catalogue.json; purchases live in this process only.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class BillingClient {
    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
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

        /**
         * Builds even without a listener or a call to enablePendingPurchases, both of which Play
         * Billing's build requires.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The purchases made in this process; a later client finds them too. */
    private static final List<Purchase> owned = new ArrayList<>();
    /** The purchase state the next billing flow ends with; 0: the user cancels it. */
    private static int nextFlowState;
    /** The offer token the last billing flow was launched with. */
    private static String lastFlowOffer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the next billing flow completes with a purchase in this Purchase.PurchaseState. */
    public static void completeNextFlowForTesting(int purchaseState) {
        nextFlowState = purchaseState;
    }

    /** For tests only: forgets every purchase, a flow set to complete and the last flow's offer. */
    public static void resetForTesting() {
        owned.clear();
        nextFlowState = 0;
        lastFlowOffer = null;
    }

    /** For tests only: the offer token the last launched billing flow received; null if none. */
    public static String lastFlowOfferForTesting() {
        return lastFlowOffer;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds here, posted to the main looper, and onBillingServiceDisconnected
        // is never called, unlike a real Play connection.
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (ready) {
            // Products come from catalogue.json beside this class, reread on each query, instead
            // of from Play; when not ready the list is empty and the code is SERVICE_DISCONNECTED.
            for (ProductDetails details : catalogue()) {
                for (QueryProductDetailsParams.Product product : params.products) {
                    if (details.productId.equals(product.productId) && details.productType.equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
        }
        BillingResult result = readyResult();
        mainHandler.post(() -> responseListener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (ready && purchase.productType.equals(params.productType)) {
                found.add(purchase);
            }
        }
        BillingResult result = readyResult();
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(result, found));
    }

    /** Without a test's call to completeNextFlowForTesting, the user cancels the flow. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return readyResult();
        }
        // Only the first product is bought here and no purchase screen appears; an offer token
        // that is not among that product's subscription offers gives DEVELOPER_ERROR.
        BillingFlowParams.ProductDetailsParams chosen = params.productDetailsParams.get(0);
        lastFlowOffer = chosen.offerToken;
        boolean offered = false;
        for (ProductDetails.SubscriptionOfferDetails offer : chosen.productDetails.getSubscriptionOfferDetails()) {
            offered |= offer.getOfferToken().equals(chosen.offerToken);
        }
        if (!offered) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase purchase = nextFlowState == 0 ? null : new Purchase(chosen.productDetails.productType, nextFlowState);
        nextFlowState = 0;
        if (purchase != null) {
            owned.add(purchase);
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(
                new BillingResult(purchase == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK),
                purchase == null ? null : Collections.singletonList(purchase)));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        for (Purchase purchase : owned) {
            if (ready && purchase.getPurchaseToken().equals(params.purchaseToken)) {
                // Acknowledging only sets the flag on the purchase held in this process.
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult readyResult() {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private static List<ProductDetails> catalogue() {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            JSONArray products = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<ProductDetails> list = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                list.add(new ProductDetails(products.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Bad billing catalogue", e);
        }
    }
}
