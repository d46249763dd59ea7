/*
 * One listener class serves two buttons, chosen by action. Action 0 moves the view model's
 * selected day back by one and reloads its video counts. Any other value stores the mode Block and
 * refreshes the activity.
 */
package app.ui.actions;

import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.reels.AppPrefs;

import java.util.Calendar;
import java.util.Date;

public final class DayBackOrBlockClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DayBackOrBlockClickListener(MainActivity activity, int action) {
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
                // Calendar rolls across month and year ends, so 1 March becomes the last day of
                // February.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                Date result = calendar.getTime();
                viewModel.date = result;
                viewModel.loadVideoCounts();
                break;
            }

            default: {
                int i = MainActivity.REQUEST_CODE;
                AppPrefs prefs = activity.prefs;
                // The mode is written to preferences before refresh is called.
                prefs.setMode("Block");
                activity.refresh();
                break;
            }
        }
    }
}
