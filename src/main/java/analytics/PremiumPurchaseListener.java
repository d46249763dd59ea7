/*
 * Runs after the billing library answers a request to acknowledge a purchase. Only when the answer
 * is OK and the purchase is in the purchased state does it store true under PREMIUM, in
 * preferences built from the activity's application context.
 */
package analytics;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.beltavex.antiscroll.ui.PremiumActivity;

import app.reels.AppPrefs;

public final class PremiumPurchaseListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final PremiumActivity premiumActivity;

    public PremiumPurchaseListener(Purchase purchase, PremiumActivity premiumActivity) {
        this.purchase = purchase;
        this.premiumActivity = premiumActivity;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // A pending purchase does not count
        if (billingResult.getResponseCode() == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Context applicationContext = premiumActivity.getApplicationContext();
            // A new AppPrefs is built for this write rather than reusing one held by the activity.
            new AppPrefs(applicationContext).putBoolean("PREMIUM", true);
        }
    }
}
