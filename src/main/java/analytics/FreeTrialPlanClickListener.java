package analytics;

import android.view.View;

import app.layout.PremiumBinding;
import app.util.Defaults;
import app.util.Event;

import com.beltavex.antiscroll.ui.PremiumActivity;

import java.util.List;

public final class FreeTrialPlanClickListener implements View.OnClickListener {
    public final boolean showFreeTrial;
    public final PremiumActivity premiumActivity;
    public final com.android.billingclient.api.d productDetails;

    public FreeTrialPlanClickListener(boolean showFreeTrial, PremiumActivity premiumActivity, com.android.billingclient.api.d productDetails) {
        this.showFreeTrial = showFreeTrial;
        this.premiumActivity = premiumActivity;
        this.productDetails = productDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PremiumActivity.REQUEST_CODE;
        PremiumActivity premiumActivity = this.premiumActivity;
        com.android.billingclient.api.d productDetails = this.productDetails;
        final boolean showFreeTrial = this.showFreeTrial;
        if (showFreeTrial) {
            PremiumBinding premiumBinding = premiumActivity.binding;
            premiumBinding.subscribeButton.setText("Start 3 Day Free-Trial");
        }
        PremiumBinding premiumBinding2 = premiumActivity.binding;
        premiumBinding2.firstPlanRadio.setChecked(false);
        PremiumBinding premiumBinding3 = premiumActivity.binding;
        premiumBinding3.secondPlanRadio.setChecked(true);
        // Select the second subscription offer of the product
        com.android.billingclient.api.b_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.b_2.a_2.a_3();
        paramsBuilder.b(productDetails);
        List list = productDetails.h;
        paramsBuilder.b = ((com.android.billingclient.api.d.d_2) list.get(1)).a;
        com.android.billingclient.api.b_2.a_2 productParams = paramsBuilder.a();
        int i2 = Defaults.DEFAULT_VALUE;
        premiumActivity.selectedPlan = new Event<>(productParams);
    }
}
