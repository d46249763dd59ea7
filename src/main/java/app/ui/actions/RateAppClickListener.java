/*
 * Handles the rate-now button of the rating dialog. It clears both first_rating and show_rating,
 * opens this app's page in the store app, falling back to the store's web page when nothing
 * handles market links, and then closes the dialog.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.reels.AppPrefs;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RateAppClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int id = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        AppPrefs preferencesManager = activity.prefs;
        preferencesManager.putBoolean("first_rating", false);
        AppPrefs preferencesManager2 = activity.prefs;
        // Clearing show_rating as well as first_rating is what sets this button apart from the
        // later and dismiss listeners.
        preferencesManager2.putBoolean("show_rating", false);
        String pkgName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(pkgName))));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(pkgName))));
        }
        // The dialog closes only after one of the two store intents has been started.
        dialog.dismiss();
    }
}
