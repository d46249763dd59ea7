package listeners;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.beltavex.antiscroll.ui.analytics.AnalyticsActivity;

import model.Platform;

/**
 * Selects the previous platform on the analytics screen.
 */
public final class PrevButtonListener implements View.OnClickListener {
    public final int kind;
    public final AnalyticsActivity activity;

    public PrevButtonListener(AnalyticsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MutableLiveData<Platform> selectedPlatform = this.activity.viewModel.selectedPlatform;
        Platform currentPlatform = selectedPlatform.getValue();
        // Cycle to the previous platform, wrapping around at the start
        Platform[] platforms = Platform.values();
        selectedPlatform.setValue(platforms[(currentPlatform.ordinal() - 1 + platforms.length) % platforms.length]);
    }
}
