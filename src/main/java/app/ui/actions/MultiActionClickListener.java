/*
 * A shared click listener whose action picks both the screen it acts on and what it does. Actions
 * 0 and 1 cast the target to the main activity and any other value casts it to the welcome
 * activity, so a mismatched target throws ClassCastException. Action 0 pops the back stack and
 * shows the stopped bottom sheet unless it is already added. Action 1 shows the accessibility
 * prompt while the check reports the service off. The default action moves onboarding from page 0
 * to page 1, and on page 1 it ends onboarding and opens the premium screen.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;
import com.beltavex.antiscroll.ui.welcome.WelcomeActivity;

import compat.BaseActivity;
import app.reels.AppPrefs;
import app.welcome.OnboardingViewModel;

import kotlin.Lazy;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity target;

    public MultiActionClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                int i = MainActivity.REQUEST_CODE;
                Bundle bundle = new Bundle();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                // popBackStack is asynchronous, so the popped entry may still be present during
                // the lookup below.
                fragmentManager.popBackStack();
                DialogFragment fragment = (DialogFragment)
                                             activity.getSupportFragmentManager().findFragmentByTag("bottomSheetStoppedDialogFragment");

                // The stored dialog is added only when no fragment is registered under this tag,
                // or the one found is not added. It is then registered under the same
                // tag, so a later click finds it.
                if (fragment == null || !fragment.isAdded()) {
                    FragmentManager fm = activity.getSupportFragmentManager();

                    DialogFragment dialog = activity.stoppedDialog;
                    dialog.show(fm, "bottomSheetStoppedDialogFragment");
                }

                break;
            }

            case 1: {
                MainActivity activity = (MainActivity) target;
                int i = MainActivity.REQUEST_CODE;
                // When this check returns true, the click does nothing.
                boolean isServiceRunning = MainActivity.isAccessibilityEnabled(activity);
                if (!isServiceRunning) {
                    activity.showAccessibilityPrompt();
                }
                break;
            }

            default: {
                WelcomeActivity activity = (WelcomeActivity) target;
                int i = WelcomeActivity.START_INDEX;
                OnboardingViewModel viewModel = activity.getViewModel();
                Lazy<AppPrefs> prefs = activity.prefs;
                // page can be null before any value is set. Null counts as neither page 0 nor page
                // 1, so the click is then ignored.
                Integer currentItem = viewModel.page.getValue();
                if ((currentItem != null) && (currentItem.intValue() == 0)) {
                    currentItem = activity.getViewModel().page.getValue();

                    // The page is read again here. Null would give 0; otherwise the result is 0 +
                    // 1 = 1.
                    int newItem = currentItem == null ? 0 : currentItem.intValue() + 1;
                    // postValue delivers the change on the main thread later, so page still reads
                    // 0 for the rest of this call.
                    viewModel.page.postValue(newItem);
                } else {
                    currentItem = activity.getViewModel().page.getValue();
                    if (currentItem != null && currentItem.intValue() == 1) {
                        AppPrefs appPrefs = prefs.getValue();
                        // first_visit is cleared before the premium screen opens. finish then
                        // removes the welcome activity, so Back from the premium screen does not
                        // return to onboarding.
                        appPrefs.putBoolean("first_visit", false);
                        Intent intent = new Intent(activity, PremiumActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_from_bottom,
                                                           R.anim.stay_put);
                        activity.finish();
                    }
                }
                break;
            }
        }
    }
}
