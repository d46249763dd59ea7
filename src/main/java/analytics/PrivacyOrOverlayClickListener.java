package analytics;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.a0_2;

import app.layout.SettingsBinding;
import app.reels.AppPrefs;
import app.ui.actions.OverlayPermissionSheet;

import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.settings.SettingsActivity;

public final class PrivacyOrOverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final e.d activity;

    public PrivacyOrOverlayClickListener(e.d activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        e.d activity = this.activity;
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
                    a0_2 fragmentManager = settingsActivity.r();
                    OverlayPermissionSheet overlayPermissionSheet = settingsActivity.overlaySheet;
                    String tag = overlayPermissionSheet.y_3;
                    overlayPermissionSheet.g0 = false;
                    overlayPermissionSheet.h0_3 = true;
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.e(0, overlayPermissionSheet, tag, 1);
                    transaction.d(false);
                } else {
                    SettingsBinding settingsBinding2 = settingsActivity.binding;
                    settingsBinding2.accessibilitySwitch.setChecked(false);
                    SettingsBinding settingsBinding3 = settingsActivity.binding;
                    settingsBinding3.overlaySwitch.setChecked(true);
                    AppPrefs appPrefs = settingsActivity.preferences;
                    appPrefs.setBoolean("blocking_method", false);
                }
                break;
        }
    }
}
