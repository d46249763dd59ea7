/*
 * Handles the later button of the rating dialog. It clears only first_rating, leaves show_rating
 * as it was, and dismisses the dialog.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.reels.AppPrefs;

public final class RatingLaterClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RatingLaterClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int id = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        AppPrefs preferencesManager = activity.prefs;
        // This has the same effect as the dismiss listener's click.
        preferencesManager.putBoolean("first_rating", false);
        dialog.dismiss();
    }
}
