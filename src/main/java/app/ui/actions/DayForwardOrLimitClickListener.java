/*
 * One listener class serves two buttons, chosen by action. Action 0 moves the view model's
 * selected day forward by one and reloads its video counts. Any other value stores the mode Limit
 * and refreshes the activity.
 */
package app.ui.actions;

import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.reels.AppPrefs;

import java.util.Calendar;
import java.util.Date;

public final class DayForwardOrLimitClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DayForwardOrLimitClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = MainActivity.REQUEST_CODE;
                MainViewModel viewModel = activity.viewModel;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(viewModel.date);
                // Calendar rolls across year ends, so 31 December becomes 1 January of the next
                // year.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                Date result = calendar.getTime();
                viewModel.date = result;
                viewModel.loadVideoCounts();
            }
            // This break sits after the case block, so action 0 ends here and does not fall
            // through into the Limit branch.
            break;
            default: {
                int i = MainActivity.REQUEST_CODE;
                AppPrefs prefs = activity.prefs;
                prefs.setMode("Limit");
                activity.refresh();
                break;
            }
        }
    }
}
