/*
 * Formats number picker values as two-digit minutes, so 7 shows as "07 min".
 */
package app.ui.actions;

import android.widget.NumberPicker;

public final class MinuteFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return String.format("%02d min", value);
    }
}
