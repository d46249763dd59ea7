package analytics;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.beltavex.antiscroll.ui.PremiumActivity;

import app.reels.AppPrefs;

public final class PremiumPurchaseListener implements y1.b_2 {
    public final Purchase purchase;
    public final PremiumActivity premiumActivity;

    public PremiumPurchaseListener(Purchase purchase, PremiumActivity premiumActivity) {
        this.purchase = purchase;
        this.premiumActivity = premiumActivity;
    }

    @Override // y1.b_2
    public final void a(com.android.billingclient.api.c_2 billingResult) {
        // Purchase state 4 means pending; anything else counts as purchased
        if (billingResult.a == 0 && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            Context applicationContext = premiumActivity.getApplicationContext();
            new AppPrefs(applicationContext).setBoolean("PREMIUM", true);
        }
    }
}
