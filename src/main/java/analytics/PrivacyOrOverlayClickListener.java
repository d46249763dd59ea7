/*
 * Serves two buttons through one click handler picked by an integer kind. Kind 0 opens the privacy
 * policy page from PremiumActivity in a fresh task. Any other kind handles the overlay switch on
 * SettingsActivity. When the app may draw over other apps, it selects overlay blocking; otherwise
 * it shows a sheet asking for that permission.
 */
package analytics;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.actions.OverlayPermissionSheet;

import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.settings.SettingsActivity;

public final class PrivacyOrOverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public PrivacyOrOverlayClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) activity;
                int i2 = PremiumActivity.REQUEST_CODE;
                // NEW_TASK combined with CLEAR_TASK starts the viewer in a task of its own and
                // clears any activities already in that task.
                premiumActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-policy")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            default:
                final SettingsActivity settingsActivity = (SettingsActivity) activity;
                int i3 = SettingsActivity.REQUEST_CODE;
                // The switch is cleared first, so it stays off while the permission is missing and
                // is turned on only in the branch where overlays are allowed.
                settingsActivity.binding.overlaySwitch.setChecked(false);
                if (!Settings.canDrawOverlays(settingsActivity)) {
                    // Show the overlay permission sheet as a dialog fragment
                    OverlayPermissionSheet overlayPermissionSheet = settingsActivity.overlaySheet;
                    overlayPermissionSheet.show(settingsActivity.getSupportFragmentManager(), overlayPermissionSheet.getTag());
                } else {
                    // The two switches act as one choice: turning overlay on turns accessibility
                    // off, and false under blocking_method is saved in this overlay branch.
                    settingsActivity.binding.accessibilitySwitch.setChecked(false);
                    settingsActivity.binding.overlaySwitch.setChecked(true);
                    settingsActivity.prefs.putBoolean("blocking_method", false);
                }
                break;
        }
    }
}
