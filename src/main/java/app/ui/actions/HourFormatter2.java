package app.ui.actions;

import android.widget.NumberPicker;

import com.beltavex.antiscroll.ui.main.TimePickerSheet;

public final class HourFormatter2 implements NumberPicker.Formatter {
    @Override
    public final String format(final int value) {
        final int code = TimePickerSheet.defaultCode;
        // Zero-pads to two digits: 5 gives "05 hr", 12 gives "12 hr".
        return String.format("%02d hr", value);
    }
}
