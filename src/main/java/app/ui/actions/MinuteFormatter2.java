package app.ui.actions;

import android.widget.NumberPicker;

import com.beltavex.antiscroll.ui.main.TimePickerSheet;

public final class MinuteFormatter2 implements NumberPicker.Formatter {
    @Override
    public final String format(final int value) {
        final int code = TimePickerSheet.defaultCode;
        // Zero-pads to two digits: 7 gives "07 min", 45 gives "45 min".
        return String.format("%02d min", value);
    }
}
