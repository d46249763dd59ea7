package util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;

/**
 * Formats millisecond totals for display, e.g. 5,400,000 as "1h 30m" and 95,000 as "1m 35s".
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%dh %dm", hours, minutes);
        }
        return String.format(Locale.US, "%dm %ds", minutes, seconds % 60);
    }

    public static String formatDuration(long ms) {
        return format(ms);
    }

    /** The coroutine scope tied to the owner's lifecycle. */
    public static CoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
