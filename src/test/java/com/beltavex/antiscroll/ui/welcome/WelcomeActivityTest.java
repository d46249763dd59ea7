/*
 * Robolectric tests for onboarding, reached by launching MainActivity with no preferences set and
 * following the intent it starts. firstVisit checks that redirect and keeps the ActivityController
 * so tests can later pause, stop and destroy the screen. idle advances the main looper's clock by
 * a set number of milliseconds, which drives slide audio and the timed highlights. highlightStart
 * reads the paragraph and word highlights back from the text's two background spans, so tests can
 * see them move over time and reset on the next slide.
 */
package com.beltavex.antiscroll.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import app.reels.AppPrefs;

import com.beltavex.antiscroll.TestSupport;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Onboarding as a first-time user meets it: the launcher opens the slides. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Kept so tests can drive the lifecycle past setup.
     */
    private ActivityController<WelcomeActivity> welcome;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The main screen opened the database; later test classes expect none open. */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Starts the launcher with no preference set and follows it to onboarding. */
    private WelcomeActivity firstVisit() {
        // With no preferences set, the launcher finishes at once and starts onboarding.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        // Runs work posted during setup without moving the clock.
        idle(0);
        return welcome.get();
    }

    private static void idle(long ms) {
        // Advances the looper's clock by ms and runs every timer that comes due, so highlight
        // steps can be timed exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The start of the paragraph's (0) or the word's (1) highlight. */
    private static int highlightStart(WelcomeActivity activity, int which) {
        CharSequence text = activity.binding.textView.getText();
        assertTrue(text instanceof Spanned);
        Spanned spanned = (Spanned) text;
        BackgroundColorSpan[] spans = spanned.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Exactly two spans are expected: the paragraph highlight and the word highlight.
        assertEquals(2, spans.length);
        return spanned.getSpanStart(spans[which]);
    }

    @Test
    public void firstSlidePlaysAndHighlightsThenContinueShowsSecond() {
        WelcomeActivity activity = firstVisit();
        String first = activity.getViewModel().texts.get(0);
        assertEquals(first, activity.binding.textView.getText().toString());
        assertEquals("CONTINUE", activity.binding.btnNext.getText().toString());
        // The text ends above the button, so the two do not overlap.
        assertTrue(activity.binding.textView.getBottom() <= activity.binding.btnNext.getTop());
        MediaPlayer slide1 = activity.mediaPlayer;
        assertTrue(slide1.isPlaying());

        // The word highlight's start after 1 s must have moved forward 1.5 s later.
        idle(1000);
        int before = highlightStart(activity, 1);
        idle(1500);
        assertTrue(highlightStart(activity, 1) > before);

        activity.binding.btnNext.performClick();
        idle(0);
        assertEquals("GET STARTED", activity.binding.btnNext.getText().toString());
        assertEquals(activity.getViewModel().texts.get(1), activity.binding.textView.getText().toString());
        // END is the shadow player's released state: slide 1's player is released and a new one
        // plays slide 2.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(slide1).getState());
        assertNotEquals(slide1, activity.mediaPlayer);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void getStartedEndsOnboardingAndOpensPremium() {
        WelcomeActivity activity = firstVisit();
        activity.binding.btnNext.performClick();
        idle(0);
        activity.binding.btnNext.performClick();
        idle(0);

        // A new AppPrefs reads the same stored first_visit flag that the later launch below
        // depends on.
        assertFalse(new AppPrefs(activity).prefs.getBoolean("first_visit", true));
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A later launch stays open and starts nothing, so onboarding is not shown again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void highlightFollowsParagraphsAndSlideAndAudioStopsWhenLeft() {
        WelcomeActivity activity = firstVisit();
        String first = activity.getViewModel().texts.get(0);
        // For example, if the first paragraph's text ends at index 40, the two newlines sit at 40
        // and 41 and the second paragraph starts at 42.
        int second = first.indexOf("\n\n") + 2;
        assertEquals(0, highlightStart(activity, 0));
        // After 12.5 s of looper time the paragraph highlight has moved to the second paragraph,
        // with the word highlight at or past its start.
        idle(12500);
        assertEquals(second, highlightStart(activity, 0));
        assertTrue(highlightStart(activity, 1) >= second);

        // Slide 1's highlighting ends with its slide: it never writes its text over slide 2.
        activity.binding.btnNext.performClick();
        // Twenty steps of 100 ms, two seconds in all, each checking that slide 2's text is still
        // shown.
        for (int i = 0; i < 20; i++) {
            idle(100);
            assertEquals(activity.getViewModel().texts.get(1), activity.binding.textView.getText().toString());
        }
        // Slide 2's highlighting starts over at its own first paragraph.
        assertEquals(0, highlightStart(activity, 0));

        // Pausing and stopping stops playback; destroying afterwards releases the player.
        welcome.pause().stop();
        assertFalse(activity.mediaPlayer.isPlaying());
        welcome.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }
}
