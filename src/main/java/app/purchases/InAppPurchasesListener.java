/*
 * Handles a purchase query's reply: each purchase in the PURCHASED state sets the PREMIUM flag,
 * then the activity refreshes on the UI thread.
 */
package app.purchases;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.util.List;

/**
 * Restores premium at start when a one-time purchase of it is found.
 */
public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final MainActivity activity;

    public InAppPurchasesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Only ever sets true, so an empty list or pending purchases leave the stored flag as it
        // was.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                activity.prefs.putBoolean("PREMIUM", true);
            }
        }
        // runOnUiThread makes refresh run on the main thread whichever thread delivers this reply,
        // and it runs even when nothing was found.
        activity.runOnUiThread(activity::refresh);
    }
}
