/*
 * Inflates R.layout.premium and finds the plan rows, subscribe button and link texts by id once,
 * holding them in final fields; the constructor is private, so inflate is the only way to get one.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltavex.antiscroll.R;

/**
 * Exposes the views of the premium layout, found once at inflation.
 */
public final class PremiumBinding {
    public final View root;
    public final View firstPlan;
    public final RadioButton firstPlanRadio;
    public final TextView firstPlanPrice;
    public final View secondPlan;
    public final RadioButton secondPlanRadio;
    public final TextView secondPlanPrice;
    public final Button subscribeButton;
    public final TextView manageSubscription;
    public final TextView privacyPolicy;

    private PremiumBinding(View root) {
        // The root is kept as a plain View with no cast, so the layout's root element may be of
        // any type.
        this.root = root;
        // Each lookup yields null when the layout has no view with that id.
        this.firstPlan = root.findViewById(R.id.firstPlan);
        this.firstPlanRadio = root.findViewById(R.id.firstPlanRadio);
        this.firstPlanPrice = root.findViewById(R.id.firstPlanPrice);
        this.secondPlan = root.findViewById(R.id.secondPlan);
        this.secondPlanRadio = root.findViewById(R.id.secondPlanRadio);
        this.secondPlanPrice = root.findViewById(R.id.secondPlanPrice);
        this.subscribeButton = root.findViewById(R.id.subscribeButton);
        this.manageSubscription = root.findViewById(R.id.manageSubscription);
        this.privacyPolicy = root.findViewById(R.id.privacyPolicy);
    }

    public static PremiumBinding inflate(LayoutInflater inflater) {
        return new PremiumBinding(inflater.inflate(R.layout.premium, null, false));
    }
}
