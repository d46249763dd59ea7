/*
 * An observer function for today's count. Each value is formatted by TimeFormatter into the main
 * screen's today-count text, and the activity is then refreshed.
 */
package app.ui.actions;

import com.beltavex.antiscroll.ui.main.MainActivity;

import util.TimeFormatter;
import app.layout.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TodayCountObserver extends Lambda
        implements Function1 {
    public final MainActivity activity;
    public TodayCountObserver(MainActivity activity) {
        // super(1) gives the Kotlin lambda an arity of one, matching Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Long todayCount = (Long) obj;

        ActivityMainBinding binding = activity.binding;

        String formattedTime = TimeFormatter.format(todayCount);

        binding.todayCountText.setText(formattedTime);
        // refresh runs after the text is set, on every value received.
        activity.refresh();
        // Returns Unit because Kotlin callers of Function1 expect a return value.
        return Unit.INSTANCE;
    }
}
