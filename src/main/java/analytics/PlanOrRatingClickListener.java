package analytics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.layout.PremiumBinding;
import app.reels.AppPrefs;
import app.util.Defaults;
import app.util.Event;

import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.util.List;

public final class PlanOrRatingClickListener implements View.OnClickListener {
    public final int kind;
    public final e.d activity;
    public final Object argument;

    public PlanOrRatingClickListener(e.d activity, Object argument, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        final Object argument = this.argument;
        final e.d activity = this.activity;
        switch (kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) activity;
                com.android.billingclient.api.d productDetails = (com.android.billingclient.api.d) argument;
                int i3 = PremiumActivity.REQUEST_CODE;
                PremiumBinding premiumBinding = premiumActivity.binding;
                premiumBinding.subscribeButton.setText("Subscribe Now");
                PremiumBinding premiumBinding2 = premiumActivity.binding;
                premiumBinding2.secondPlanRadio.setChecked(false);
                PremiumBinding premiumBinding3 = premiumActivity.binding;
                premiumBinding3.firstPlanRadio.setChecked(true);
                // Select the first subscription offer of the product
                com.android.billingclient.api.b_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.b_2.a_2.a_3();
                paramsBuilder.b(productDetails);
                List list = productDetails.h;
                paramsBuilder.b = ((com.android.billingclient.api.d.d_2) list.get(0)).a;
                com.android.billingclient.api.b_2.a_2 productParams = paramsBuilder.a();
                int i = Defaults.DEFAULT_VALUE;
                premiumActivity.selectedPlan = new Event<>(productParams);
                break;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                Dialog dialog = (AlertDialog) argument;
                int i4 = MainActivity.REQUEST_CODE;
                AppPrefs appPrefs = mainActivity.preferences;
                appPrefs.setBoolean("first_second_rating", false);
                dialog.dismiss();
                break;
        }
    }
}
