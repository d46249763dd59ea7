package analytics;

import androidx.appcompat.widget.z_2;

import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.beltavex.antiscroll.ui.PremiumActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import l6.a0_2;

import y1.o_2;
import y1.p_2;

public final class BillingSetupListener implements y1.c_2 {
    public final PremiumActivity premiumActivity;

    public BillingSetupListener(PremiumActivity premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override // y1.c_2
    public final void a(com.android.billingclient.api.c_2 billingResult) {
        if (billingResult.a == 0) {
            int i = PremiumActivity.REQUEST_CODE;
            final PremiumActivity premiumActivity = this.premiumActivity;
            premiumActivity.getClass();
            com.android.billingclient.api.e_2.a_2 paramsBuilder = new com.android.billingclient.api.e_2.a_2();
            ArrayList productList = new ArrayList();
            com.android.billingclient.api.e_2.b_2.a_2 productBuilder = new com.android.billingclient.api.e_2.b_2.a_2();
            productBuilder.a = "x_scroll_premium";
            productBuilder.b = "subs";
            productList.add(new com.android.billingclient.api.e_2.b_2(productBuilder));
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet();
            Iterator it = productList.iterator();
            while (it.hasNext()) {
                com.android.billingclient.api.e_2.b_2 product = (com.android.billingclient.api.e_2.b_2) it.next();
                if (!"play_pass_subs".equals(product.b)) {
                    productTypes.add(product.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.a = h4_2.v(productList);
            com.android.billingclient.api.a_2 billingClient = premiumActivity.billingClient;
            if (billingClient == null) {
                return;
            }
            com.android.billingclient.api.e_2 queryParams = new com.android.billingclient.api.e_2(paramsBuilder);
            if (!billingClient.e()) {
                z_2 logger = billingClient.f;
                com.android.billingclient.api.c_2 notReadyResult = com.android.billingclient.api.f_2.j;
                logger.a(a0_2.D(2, 7, notReadyResult));
                premiumActivity.onProductDetailsResult(notReadyResult, new ArrayList());
                return;
            }
            if (!billingClient.p) {
                v_2.e("BillingClient", "Querying product details is not supported.");
                z_2 logger2 = billingClient.f;
                com.android.billingclient.api.c_2 unsupportedResult = com.android.billingclient.api.f_2.o;
                logger2.a(a0_2.D(20, 7, unsupportedResult));
                premiumActivity.onProductDetailsResult(unsupportedResult, new ArrayList());
                return;
            }
            if (billingClient.j(new o_2(billingClient, queryParams, premiumActivity), 30000L, new p_2(0, billingClient, premiumActivity), billingClient.g()) != null) {
                return;
            }
            com.android.billingclient.api.c_2 failedResult = billingClient.h();
            billingClient.f.a(a0_2.D(25, 7, failedResult));
            premiumActivity.onProductDetailsResult(failedResult, new ArrayList());
        }
    }

    @Override // y1.c_2
    public final void b() {
        int i = PremiumActivity.REQUEST_CODE;
        PremiumActivity premiumActivity = this.premiumActivity;
        com.android.billingclient.api.a_2 billingClient = premiumActivity.billingClient;
        if (billingClient != null) {
            billingClient.f(new BillingSetupListener(premiumActivity));
        }
    }
}
