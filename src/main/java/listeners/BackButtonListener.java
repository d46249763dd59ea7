/*
 * A click listener that sends every click to the analytics activity's back handling.
 */
package listeners;

import android.view.View;

import com.beltavex.antiscroll.ui.analytics.AnalyticsActivity;

/**
 * Leaves the analytics screen the way the back key does.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final int kind;
    public final AnalyticsActivity activity;

    public BackButtonListener(AnalyticsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Goes through onBackPressed, so any handling the activity adds there applies to this
        // button too.
        this.activity.onBackPressed();
    }
}
