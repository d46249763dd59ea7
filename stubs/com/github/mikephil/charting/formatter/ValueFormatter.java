// Stand-in for MPAndroidChart's ValueFormatter.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns a chart value into its label: a whole number, or one decimal place. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }
}
