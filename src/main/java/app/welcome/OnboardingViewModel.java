/*
 * Holds onboarding content for two slides as parallel lists indexed by slide: button label,
 * durations, pause pairs, narration text and raw audio resource. The page LiveData starts at 0 in
 * an instance initializer, which runs after the field initializers above it. WelcomeMediaListener
 * reads texts and timings by the same slide index, so each list must keep one entry per slide in
 * the same order.
 */
package app.welcome;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import com.beltavex.antiscroll.R;

import java.util.List;

public final class OnboardingViewModel extends ViewModel {
    public final MutableLiveData<Integer> page = new MutableLiveData<>();
    public final List<String> buttonLabels = CollectionsKt.listOf(
        "CONTINUE",
        "GET STARTED"
    );

    /**
     * Each inner list holds one slide's integer durations, which the listener hands to the
     * highlight coroutine together with that slide's space-separated words.
     */
    public final List<List<Integer>> timings = CollectionsKt.listOf(
        CollectionsKt.listOf(200, 499, 200, 200, 500, 199, 199, 200, 99, 600, 99, 200, 99, 500, 400, 599, 0, 1100,
            299, 200, 200, 199, 300, 299, 1000, 200, 299, 400, 99, 300, 99, 800, 199, 500, 99, 900,
            200, 99, 199, 99, 200, 900, 199, 199, 200, 0, 299, 300, 100, 299, 500, 400, 500, 399,
            300, 199, 600, 99, 200, 99, 600, 500, 99, 100, 399),

        CollectionsKt.listOf(200, 300, 500, 300, 199, 500, 500, 200, 299, 299, 200, 200, 199, 100, 299, 200, 299,
            500, 200, 200, 399, 200, 400)
    );

    public final List<List<Integer>> pauses = CollectionsKt.listOf(
        CollectionsKt.listOf(12000, 24000),
        CollectionsKt.listOf(3400, 7000)
    );

    /**
     * Paragraphs are separated by a blank line, matching the listener's split on two newlines.
     */
    public final List<String> texts = CollectionsKt.listOf(
    "Okay, we get it. We really do get it. Shorts and reels are very addicting. In fact, recent studies shows that the average person spends a whopping 3 hours a day on short format videos. \n" +
            "\n" +
            "And that's why we are here. With our app, you can limit your short videos usage by blocking reels and shorts, and you also get detailed analytics of your usage.",
        "let's stop mindless scrolling now and reclaim our precious time. \n" +
            "\n" +
            "if you like the app, consider going premium or leaving a positive review.");

    public final List<Integer> rawIds = CollectionsKt.listOf(
        R.raw.slide1_1,
        R.raw.slide2_2
    );

    {page.setValue(0);}
}
