package app.reels;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DurationLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        // The fraction of a millisecond is dropped and seconds are ignored. For example, 5,400,000
        // gives "1h30m", 150,000 gives "2m", and anything under 60,000 gives "0m".
        long millis = (long) value;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(millis);
        long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        String format;
        if (hours > 0) {
            format = String.format("%dh%dm", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes)}, 2));
        } else {
            format = String.format("%dm", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
        }
        return format;
    }
}
