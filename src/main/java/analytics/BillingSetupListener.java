/*
 * Connects PremiumActivity's billing setup to its product query. Once the billing client reports a
 * successful setup, it asks for the details of one subscription product and hands the answer to
 * the activity, which acts as the details listener. When the service disconnects, it starts the
 * connection again with a fresh listener bound to the same activity, so each reconnect that
 * succeeds runs the same query again. The activity's billingClient field is read on every
 * callback, and nothing happens when that field is null.
 */
package analytics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.beltavex.antiscroll.ui.PremiumActivity;

import java.util.Collections;

public final class BillingSetupListener implements BillingClientStateListener {
    public final PremiumActivity premiumActivity;

    public BillingSetupListener(PremiumActivity premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the library's OK result; any other setup result means the product
        // query is never sent.
        if (billingResult.getResponseCode() == 0) {
            int i = PremiumActivity.REQUEST_CODE;
            final PremiumActivity premiumActivity = this.premiumActivity;
            premiumActivity.getClass();
            // The product type "subs" marks the id as a subscription, so its offers come back as
            // subscription offer details.
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId("x_scroll_premium").setProductType("subs").build();
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build();
            BillingClient billingClient = premiumActivity.billingClient;
            if (billingClient == null) {
                return;
            }
            billingClient.queryProductDetailsAsync(queryParams, premiumActivity);
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
        int i = PremiumActivity.REQUEST_CODE;
        PremiumActivity premiumActivity = this.premiumActivity;
        BillingClient billingClient = premiumActivity.billingClient;
        if (billingClient != null) {
            billingClient.startConnection(new BillingSetupListener(premiumActivity));
        }
    }
}
