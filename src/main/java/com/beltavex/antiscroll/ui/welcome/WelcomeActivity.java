/*
 * Runs an onboarding slideshow screen. It inflates the slider layout, checks its required
 * children, and drives the slide text, button label and sound from an OnboardingViewModel. Each
 * change of the model's page value redraws the screen and swaps the MediaPlayer for that page's
 * clip, so the mediaPlayer field holds one player at a time. The next button is handed to a
 * MultiActionClickListener. The lifecycle callbacks stop the player on stop and release it on
 * destroy.
 */
package com.beltavex.antiscroll.ui.welcome;

import util.TimeFormatter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.layout.ActivitySliderBinding;
import app.reels.AppPrefs;
import app.ui.actions.MultiActionClickListener;
import app.welcome.OnboardingViewModel;
import app.welcome.WelcomeMediaListener;

import com.airbnb.lottie.LottieAnimationView;
import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.customviews.AnimatedMaskImageView;

import compat.BaseActivity;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class WelcomeActivity extends BaseActivity
{
    public static final int START_INDEX = 0;
    /**
     * Set only once every required child has been found in onCreate; the page observer and the
     * click setup read it after that.
     */
    public ActivitySliderBinding binding;
    /**
     * Holds the clip of the page last shown. It stays null until the first page value arrives, is
     * replaced on each page change, and is released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public OnboardingViewModel viewModel;
    public Job job;
    public final Lazy<AppPrefs> prefs;
    
    public WelcomeActivity() {
        // Building AppPrefs lazily defers getApplicationContext until first use in onCreate, since
        // an activity has no context yet while its constructor runs.
        this.prefs = LazyKt.lazy(() -> new AppPrefs(getApplicationContext()));
    }
    
    public final OnboardingViewModel getViewModel() {
        return this.viewModel;
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and set as content only after all the checks below pass.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_slider, null, false);
        // id always holds the id of the view being looked up, for the error below
        int id = R.id.bg;
        // Each required child is checked in turn. The first missing one sets id and drops to the
        // exception below. bg, gifImage and title are only checked for presence and are never
        // kept.
        if ((AnimatedMaskImageView)ViewBindings.findChildViewById(view, R.id.bg) != null) {
            final AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, R.id.btn_next);
            if (appCompatButton != null) {
                if ((LottieAnimationView)ViewBindings.findChildViewById(view, R.id.gifImage) != null) {
                    final ConstraintLayout constraintLayout = (ConstraintLayout)view;
                    id = R.id.textView;
                    final TextView textView = ViewBindings.findChildViewById(view, R.id.textView);
                    if (textView != null) {
                        id = R.id.title;
                        if (((TextView)ViewBindings.findChildViewById(view, R.id.title)) != null) {
                            // The binding keeps only the root, the next button and the body text
                            // view.
                            this.binding = new ActivitySliderBinding(constraintLayout, appCompatButton, textView);
                            this.setContentView(constraintLayout);
                            // ViewModelProvider returns the same instance across a configuration
                            // change, so the current page survives re-creation of this activity.
                            this.viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
                            // Written on every creation of this screen, not only the first.
                            this.prefs.getValue().putBoolean("will_be_tracked", true);
                            // The page value indexes texts, buttonLabels and rawIds.
                            // It must be non-null and within range for all three lists, or a get
                            // call throws.
                            this.getViewModel().page.observe(this, new Observer() {
                                // LiveData calls this on the main thread while the activity is at
                                // least started, and once after start if page already holds a
                                // value.
                                @Override
                                public final void onChanged(Object o) {
                                    final WelcomeActivity activity = WelcomeActivity.this;
                                    // WelcomeChangedCoroutine is launched only when a job has been set.
                                    if (activity.job != null) {
                                        BuildersKt.launch(TimeFormatter.scopeOf(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                (scope, cont) -> new WelcomeChangedCoroutine(activity).invoke(cont));
                                    }
                                    // The span runs from 0 to the text length, so it colours the
                                    // whole slide text; the exclusive bounds leave text inserted
                                    // at either edge uncoloured.
                                    final ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#60637c"));
                                    final OnboardingViewModel textModel = activity.getViewModel();
                                    // Page is read again for each list rather than taken from o,
                                    // so each lookup uses whatever page holds at that moment.
                                    final int textIndex = activity.getViewModel().page.getValue().intValue();
                                    final String slideText = textModel.texts.get(textIndex);
                                    final SpannableString spannable = new SpannableString(slideText);
                                    spannable.setSpan(span, 0, slideText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    activity.binding.textView.setText(spannable);
                                    final OnboardingViewModel buttonModel = activity.getViewModel();
                                    final int buttonIndex = activity.getViewModel().page.getValue().intValue();
                                    final CharSequence buttonText = buttonModel.buttonLabels.get(buttonIndex);
                                    activity.binding.btnNext.setText(buttonText);
                                    // The old player is stopped only if it is still playing, but
                                    // released whenever it exists, so a paused or finished clip is
                                    // also freed before the next one is made.
                                    final MediaPlayer current = activity.mediaPlayer;
                                    if (current != null && current.isPlaying()) {
                                        activity.mediaPlayer.stop();
                                    }
                                    if (current != null) {
                                        current.release();
                                    }
                                    final int slideIndex = activity.getViewModel().page.getValue().intValue();
                                    // MediaPlayer.create loads this page's raw resource; for
                                    // example, page 1 plays the id at rawIds.get(1).
                                    final MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(),
                                            activity.getViewModel().rawIds.get(slideIndex).intValue());
                                    activity.mediaPlayer = player;
                                    // The listener is given the page index this player was created
                                    // for.
                                    player.setOnPreparedListener(new WelcomeMediaListener(activity, slideIndex));
                                }
                            });
                            // The button handler receives this activity and the number 2.
                            this.binding.btnNext.setOnClickListener(new MultiActionClickListener(this, 2));
                            return;
                        }
                    }
                    else {
                        id = R.id.textView;
                    }
                }
                else {
                    id = R.id.gifImage;
                }
            }
            else {
                id = R.id.btn_next;
            }
        }
        // Reached only when a check above fails. The id set there names the missing view in the
        // message; for example, a missing btn_next is reported by its full resource name.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        // Stops playback when the screen leaves view; the player is kept until onDestroy releases
        // it.
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release frees the player's native resources; the field still refers to the released
        // player afterward.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }
}
