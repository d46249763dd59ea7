/*
 * Reacts to the billing client finishing its connection by asking it for the user's existing
 * purchases twice, once for one-time products and once for subscriptions. Each answer goes to its
 * own listener, built with the main activity. Nothing is done when setup fails or when the service
 * disconnects.
 */
package app.ui.actions;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.beltavex.antiscroll.ui.main.MainActivity;

import app.purchases.InAppPurchasesListener;
import app.purchases.SubscriptionPurchasesListener;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingClient billingClient;

    public final MainActivity activity;

    public BillingSetupListener(BillingClient billingClient, MainActivity activity) {
        this.billingClient = billingClient;
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code. Any other result skips both queries.
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType("inapp");
            QueryPurchasesParams params = builder.build();
            // The two queries are asynchronous and independent, so their listeners may run in
            // either order.
            this.billingClient.queryPurchasesAsync(params, new InAppPurchasesListener(activity));

            builder = QueryPurchasesParams.newBuilder();
            builder.setProductType("subs");
            params = builder.build();
            this.billingClient.queryPurchasesAsync(params, new SubscriptionPurchasesListener(activity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
