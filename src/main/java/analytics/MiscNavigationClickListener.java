/*
 * Serves three unrelated buttons through one click handler picked by an integer kind, and each
 * kind casts the held activity to the screen it expects. Kind 0 opens the store's subscription
 * management page from PremiumActivity. Kind 1 moves AnalyticsActivity's view-model platform
 * selection to the next platform. Any other kind opens the app's store listing from
 * SettingsActivity. Pairing a kind with the wrong activity type fails with a ClassCastException
 * when clicked.
 */
package analytics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import model.Platform;

import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.analytics.AnalyticsActivity;
import com.beltavex.antiscroll.ui.settings.SettingsActivity;

public final class MiscNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public MiscNavigationClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) activity;
                int i2 = PremiumActivity.REQUEST_CODE;
                premiumActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            case 1:
                AnalyticsActivity analyticsActivity = (AnalyticsActivity) activity;
                int i3 = AnalyticsActivity.REQUEST_CODE;
                MutableLiveData<Platform> selectedPlatform = analyticsActivity.viewModel.selectedPlatform;
                // The value must be non-null here, because its ordinal is read right away.
                Platform currentPlatform = selectedPlatform.getValue();
                // Cycle to the next platform, wrapping around at the end
                Platform[] platforms = Platform.values();
                // Adding one and taking the remainder wraps the selection around. With three
                // platforms, ordinal 2 becomes (2 + 1) % 3 = 0.
                selectedPlatform.setValue(platforms[(currentPlatform.ordinal() + 1) % platforms.length]);
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                int i4 = SettingsActivity.REQUEST_CODE;
                // The market scheme opens the store app directly. If no app handles it, the same
                // listing opens through the web address instead.
                try {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + settingsActivity.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                }
                break;
        }
    }
}
