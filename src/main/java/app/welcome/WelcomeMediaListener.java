/*
 * Starts a welcome slide's audio once the player is prepared, then launches a coroutine that
 * highlights the slide's narration. The slide's text is split into words and paragraphs, its
 * durations are looked up by the same index, and the launched job is stored on the activity.
 */
package app.welcome;

import util.TimeFormatter;

import android.media.MediaPlayer;

import com.beltavex.antiscroll.ui.welcome.WelcomeActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WelcomeMediaListener implements MediaPlayer.OnPreparedListener {
    public final int slideIndex;
    public final WelcomeActivity activity;

    public WelcomeMediaListener(WelcomeActivity activity, int slideIndex) {
        this.activity = activity;
        this.slideIndex = slideIndex;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Starts the activity's player rather than the one passed to this callback.
        activity.mediaPlayer.start();

        // Splitting on single spaces leaves the newline pair between paragraphs attached to the
        // following word.
        final List<String> words = StringsKt.split(activity.getViewModel().texts.get(slideIndex), new String[]{" "}, false, 0);
        final List<String> paragraphs = StringsKt.split(activity.getViewModel().texts.get(slideIndex), new String[]{"\n\n"}, false, 0);
        final List<Integer> durations = activity.getViewModel().timings.get(slideIndex);

        // Overwrites whatever job reference the activity held before.
        activity.job = BuildersKt.launch(TimeFormatter.scopeOf(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new HighlightLoopCoroutine(durations, activity, slideIndex, words, paragraphs).invoke(cont));
    }
}
