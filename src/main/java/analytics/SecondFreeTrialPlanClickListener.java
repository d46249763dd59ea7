/*
 * Handles a tap on the second subscription plan of the premium screen. It sets the button label,
 * swaps which plan radio is checked, and stores billing parameters for the product's second offer
 * in the activity's selectedPlan field for a later purchase step. The free-trial flag, the product
 * details and the activity are captured when the listener is created.
 */
package analytics;

import android.view.View;

import app.layout.PremiumBinding;
import app.util.Defaults;
import app.util.Event;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.beltavex.antiscroll.ui.PremiumActivity;

import java.util.List;

public final class SecondFreeTrialPlanClickListener implements View.OnClickListener {
    public final boolean showFreeTrial;
    public final PremiumActivity premiumActivity;
    public final ProductDetails productDetails;

    public SecondFreeTrialPlanClickListener(boolean showFreeTrial, PremiumActivity premiumActivity, ProductDetails productDetails) {
        this.showFreeTrial = showFreeTrial;
        this.premiumActivity = premiumActivity;
        this.productDetails = productDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PremiumActivity.REQUEST_CODE;
        PremiumActivity premiumActivity = this.premiumActivity;
        ProductDetails productDetails = this.productDetails;
        final boolean showFreeTrial = this.showFreeTrial;
        // The free-trial label is applied only when the flag is true; with false, the button keeps
        // its current text.
        if (showFreeTrial) {
            PremiumBinding premiumBinding = premiumActivity.binding;
            premiumBinding.subscribeButton.setText("Start 3 Day Free-Trial");
        }
        PremiumBinding premiumBinding2 = premiumActivity.binding;
        // The first radio is cleared before the second is checked, so exactly one plan appears
        // chosen.
        premiumBinding2.firstPlanRadio.setChecked(false);
        PremiumBinding premiumBinding3 = premiumActivity.binding;
        premiumBinding3.secondPlanRadio.setChecked(true);
        // Select the second subscription offer of the product
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        paramsBuilder.setProductDetails(productDetails);
        List list = productDetails.getSubscriptionOfferDetails();
        // Offer index 1 requires at least two subscription offers on the product; with fewer, get
        // throws and selectedPlan is not replaced.
        paramsBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) list.get(1)).getOfferToken());
        BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
        int i2 = Defaults.DEFAULT_VALUE;
        premiumActivity.selectedPlan = new Event<>(productParams);
    }
}
