package app.ui.actions;

import com.android.billingclient.api.BillingResult;
import com.beltavex.antiscroll.ui.main.MainActivity;

import app.billing.BillingStateListener;
import app.billing.PurchaseQueryParams;
import app.purchases.InAppPurchasesListener;
import app.purchases.SubscriptionPurchasesListener;
import app.typeface.TypefaceResultCallback;

/**
 * Once billing is set up, queries existing purchases of both product types, each with its own
 * listener.
 */
public final class BillingSetupListener implements BillingStateListener {
    public final TypefaceResultCallback billingClient;

    public final MainActivity activity;

    public BillingSetupListener(com.android.billingclient.api.a_2 billingClient, MainActivity activity) {
        this.billingClient = billingClient;
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Only a result value of 0 starts the queries. With any other value nothing is queried.
        if (billingResult.a == 0) {
            PurchaseQueryParams.Builder builder = new PurchaseQueryParams.Builder();
            builder.productType = "inapp";
            PurchaseQueryParams params = new PurchaseQueryParams(builder);
            // A fresh builder is made for each query, so "inapp" does not carry over into the
            // "subs" request.
            this.billingClient.onFontResolved(params, new InAppPurchasesListener(activity));

            builder = new PurchaseQueryParams.Builder();
            builder.productType = "subs";
            params = new PurchaseQueryParams(builder);
            this.billingClient.onFontResolved(params, new SubscriptionPurchasesListener(activity));
        }
    }

    /**
     * A disconnect is ignored, and no reconnect is made from here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
