package app.purchases;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.util.List;

/**
 * Restores premium at start from the subscription: premium while a purchased subscription is
 * found, and no longer once it has lapsed.
 */
public final class SubscriptionPurchasesListener implements PurchasesResponseListener {
    public final MainActivity activity;

    public SubscriptionPurchasesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query says nothing about the subscription, so premium is left as it is.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        boolean purchased = false;
        for (Purchase purchase : purchases) {
            purchased |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        }
        activity.prefs.putBoolean("PREMIUM", purchased);
        activity.runOnUiThread(activity::refresh);
    }
}
