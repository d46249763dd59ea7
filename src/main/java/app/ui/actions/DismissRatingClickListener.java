/*
 * Handles the dismiss button of the rating dialog. It clears the first_rating preference and
 * closes the dialog it was built with, leaving show_rating untouched, unlike the rate-now
 * listener.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.reels.AppPrefs;

public final class DismissRatingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DismissRatingClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        AppPrefs preferencesManager = activity.prefs;
        // The flag is written before dismiss, while the dialog is still showing.
        preferencesManager.putBoolean("first_rating", false);
        dialog.dismiss();
    }
}
