/*
 * One listener class serves three menu entries, chosen by action. Action 0 opens this app's store
 * listing, action 1 opens the analytics screen sliding in from the right, and any other value
 * opens the premium screen sliding up from the bottom. Each screen is started from the main
 * activity, which stays underneath it.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.analytics.AnalyticsActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            {
                int i = MainActivity.REQUEST_CODE;
                String packageName = activity.getPackageName();
                // The store link is built from this app's own package name. If no app handles
                // market: links, the store's web page is opened instead.
                Intent intent = new Intent("android.intent.action.VIEW",
                                           Uri.parse("market://details?id=".concat(packageName)));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // If this web fallback also has no handler, the exception is not caught and
                    // leaves onClick.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                                           Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                }
            }
            // This break after the block keeps case 0 from falling through into the analytics
            // branch.
            break;

            case 1:
            {
                int i = MainActivity.REQUEST_CODE;
                Intent intent = new Intent(activity, AnalyticsActivity.class);
                activity.startActivity(intent);
                // overridePendingTransition must follow startActivity to apply to it. The first
                // animation is for the incoming screen and the second for the main activity behind
                // it.
                activity.overridePendingTransition(R.anim.slide_from_right,
                                                   R.anim.stay_put);
            }
            break;

            default:
            {
                int i = MainActivity.REQUEST_CODE;
                Intent intent = new Intent(activity, PremiumActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_bottom,
                                                   R.anim.stay_put);
            }
            break;
        }
    }
}
