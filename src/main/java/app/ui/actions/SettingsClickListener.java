/*
 * A two-purpose listener. Action 0 opens the settings screen sliding in from the right, and any
 * other value opens the premium screen sliding up from the bottom, each on top of the main
 * activity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;
import com.beltavex.antiscroll.ui.settings.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = MainActivity.REQUEST_CODE;
                Intent intent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent);
                // The transition call must come after startActivity to apply to it. The second
                // animation is for the main activity staying behind.
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.stay_put);
                break;
            }

            default: {
                int i = MainActivity.REQUEST_CODE;
                Intent intent = new Intent(activity, PremiumActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay_put);
                break;
            }
        }
    }
}
