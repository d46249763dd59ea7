/*
 * A listener for two controls, chosen by action. Action 0 starts a pause for premium users by
 * storing the mode Pause and the current time, then refreshing. Non-premium users are sent to the
 * premium screen instead. Any other action opens the dialog for the current mode, the limit dialog
 * in Limit mode or the pause dialog in Pause mode, with the main activity set as its callback. In
 * any other mode the click does nothing.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.LimitDialog;
import com.beltavex.antiscroll.ui.main.MainActivity;
import com.beltavex.antiscroll.ui.main.PauseDialog;

import app.reels.AppPrefs;

import java.time.Instant;

public final class PauseLimitClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public PauseLimitClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = MainActivity.REQUEST_CODE;

                MainViewModel viewModel = activity.viewModel;

                boolean isPremium = viewModel.isPremium;

                if (isPremium) {
                    AppPrefs prefs = activity.prefs;

                    // The mode and pause_start are both stored before refresh is called.
                    prefs.setMode("Pause");

                    prefs = activity.prefs;

                    // The time is stored as milliseconds since the Unix epoch, so it does not
                    // depend on the time zone.
                    prefs.putLong("pause_start", Instant.now().toEpochMilli());
                    activity.refresh();
                } else {
                    Intent intent = new Intent(activity, PremiumActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_from_bottom,
                                                       R.anim.stay_put);
                }

                break;
            }

            default: {
                int i = MainActivity.REQUEST_CODE;
                AppPrefs prefs = activity.prefs;

                String prefsMode = prefs.getMode();

                if ("Limit".equals(prefsMode)) {
                    LimitDialog limitDialog = activity.limitDialog;
                    // The callback is assigned just before show, so the dialog reports back to the
                    // current activity instance.
                    limitDialog.callback = activity;

                    // The dialog's own tag is passed. Before its first show, that tag is null.
                    limitDialog.show(activity.getSupportFragmentManager(), limitDialog.getTag());
                } else {
                    // getMode is read a second time. A mode that is neither Limit nor Pause, such
                    // as Block, ends the click with no dialog.
                    prefsMode = prefs.getMode();

                    if ("Pause".equals(prefsMode)) {
                        PauseDialog pauseDialog = activity.pauseDialog;
                        pauseDialog.callback = activity;

                        pauseDialog.show(activity.getSupportFragmentManager(), pauseDialog.getTag());
                    }
                }

                break;
            }
        }
    }
}
