package app.ui.actions;

import android.widget.NumberPicker;

/**
 * Pads to two digits, so 7 shows as "07 min" and 45 as "45 min".
 */
public final class MinuteFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return String.format("%02d min", Integer.valueOf(value));
    }
}
