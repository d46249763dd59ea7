package app.welcome;

import app.text.Strings;
import app.util.TimeFormatter;

import android.media.MediaPlayer;

import com.google.crypto.tink.shaded.protobuf.i1_2;
import com.beltavex.antiscroll.ui.welcome.WelcomeActivity;

import java.util.List;

public final class WelcomeMediaListener implements MediaPlayer.OnPreparedListener {
    public final int slideIndex;
    public final WelcomeActivity activity;

    public WelcomeMediaListener(WelcomeActivity activity, int slideIndex) {
        this.activity = activity;
        this.slideIndex = slideIndex;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        final WelcomeActivity activity = this.activity;
        final int slideIndex = this.slideIndex;

        activity.mediaPlayer.start();

        // slideIndex must be a valid index into texts and timings. Words are split on single
        // spaces and paragraphs on blank lines, exactly as the slide texts are written.
        final List<String> words = Strings.split(activity.getViewModel().texts.get(slideIndex), new String[]{" "});
        final List<String> parts = Strings.split(activity.getViewModel().texts.get(slideIndex), new String[]{"\n\n"});
        final List<Integer> synchronizedTiming = activity.getViewModel().timings.get(slideIndex);

        // The job is kept on the activity, replacing any earlier reference held there.
        activity.job = i1_2.n(TimeFormatter.scopeOf(activity), null, new HighlightLoopCoroutine(synchronizedTiming, activity, slideIndex, words, parts, null), 3);
    }
}
