/*
 * Formats number picker values as two-digit hours, so 5 shows as "05 hr".
 */
package app.ui.actions;

import android.widget.NumberPicker;

public final class HourFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return String.format("%02d hr", value);
    }
}
