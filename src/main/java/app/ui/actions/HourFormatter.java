package app.ui.actions;

import android.widget.NumberPicker;

/**
 * Pads to two digits, so 5 shows as "05 hr". Values of 100 or more print every digit.
 */
public final class HourFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return String.format("%02d hr", Integer.valueOf(value));
    }
}
