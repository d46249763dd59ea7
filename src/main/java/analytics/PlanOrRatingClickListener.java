/*
 * Serves two buttons through one click handler picked by an integer kind, with an untyped argument
 * whose type depends on that kind. Kind 0 is the first subscription plan on PremiumActivity. It
 * restores the subscribe button text, checks the first radio, and stores billing parameters for
 * the product's first offer in selectedPlan for a later purchase step. Any other kind belongs to a
 * rating dialog on MainActivity: it saves false under a rating preference key and closes the
 * dialog passed as the argument.
 */
package analytics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.layout.PremiumBinding;
import app.reels.AppPrefs;
import app.util.Defaults;
import app.util.Event;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.util.List;

public final class PlanOrRatingClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * Holds a ProductDetails for kind 0 and an AlertDialog for any other kind; the cast in onClick
     * fails if the argument does not match the kind.
     */
    public final Object argument;

    public PlanOrRatingClickListener(AppCompatActivity activity, Object argument, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        final Object argument = this.argument;
        final AppCompatActivity activity = this.activity;
        switch (kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) activity;
                ProductDetails productDetails = (ProductDetails) argument;
                int i3 = PremiumActivity.REQUEST_CODE;
                PremiumBinding premiumBinding = premiumActivity.binding;
                // The text is set unconditionally, replacing any free-trial label that a tap on
                // the second plan may have put there.
                premiumBinding.subscribeButton.setText("Subscribe Now");
                PremiumBinding premiumBinding2 = premiumActivity.binding;
                // The second radio is cleared before the first is checked, so only one plan shows
                // as chosen.
                premiumBinding2.secondPlanRadio.setChecked(false);
                PremiumBinding premiumBinding3 = premiumActivity.binding;
                premiumBinding3.firstPlanRadio.setChecked(true);
                // Select the first subscription offer of the product
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                paramsBuilder.setProductDetails(productDetails);
                List list = productDetails.getSubscriptionOfferDetails();
                // Index 0 needs the product to list at least one offer; with none, get throws and
                // selectedPlan keeps its old value.
                paramsBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken());
                BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
                int i = Defaults.DEFAULT_VALUE;
                premiumActivity.selectedPlan = new Event<>(productParams);
                break;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                Dialog dialog = (AlertDialog) argument;
                int i4 = MainActivity.REQUEST_CODE;
                AppPrefs appPrefs = mainActivity.prefs;
                // The preference is written through the activity's shared prefs object before the
                // dialog is closed.
                appPrefs.putBoolean("first_second_rating", false);
                dialog.dismiss();
                break;
        }
    }
}
