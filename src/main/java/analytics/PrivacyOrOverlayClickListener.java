package analytics;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.layout.SettingsBinding;
import app.reels.AppPrefs;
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

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) activity;
                int i2 = PremiumActivity.REQUEST_CODE;
                premiumActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-policy")).addFlags(268468224));
                break;
            default:
                final SettingsActivity settingsActivity = (SettingsActivity) activity;
                int i3 = SettingsActivity.REQUEST_CODE;
                SettingsBinding settingsBinding = settingsActivity.binding;
                settingsBinding.overlaySwitch.setChecked(false);
                if (!Settings.canDrawOverlays(settingsActivity)) {
                    // Show the overlay permission sheet as a dialog fragment
                    OverlayPermissionSheet overlayPermissionSheet = settingsActivity.overlaySheet;
                    overlayPermissionSheet.show(settingsActivity.getSupportFragmentManager(), overlayPermissionSheet.getTag());
                } else {
                    SettingsBinding settingsBinding2 = settingsActivity.binding;
                    settingsBinding2.accessibilitySwitch.setChecked(false);
                    SettingsBinding settingsBinding3 = settingsActivity.binding;
                    settingsBinding3.overlaySwitch.setChecked(true);
                    AppPrefs appPrefs = settingsActivity.prefs;
                    appPrefs.putBoolean("blocking_method", false);
                }
                break;
        }
    }
}
