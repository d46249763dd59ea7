/*
 * Formats a chart value, taken as milliseconds, as whole hours and minutes and drops any leftover
 * seconds.
 */
package app.reels;

import java.util.concurrent.TimeUnit;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DurationLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        long millis = (long) value;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // For 3,900,000 ms the total is 65 minutes, so hours is 1 and minutes is 65 − 60 = 5,
        // giving the label "1h5m".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        String label;
        if (hours > 0) {
            label = String.format("%dh%dm", hours, minutes);
        } else {
            label = String.format("%dm", minutes);
        }
        return label;
    }
}
