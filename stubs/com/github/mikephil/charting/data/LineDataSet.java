// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One line of a chart and how it is drawn (sizes in dp); the area below it is filled with the fill
 * drawable. Value labels, circles and a legend are not drawn: the label, setDrawValues and
 * setDrawCircles change nothing, and the value text settings and fillAlpha are only kept.
 */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> values;
    private int color = Color.BLUE, valueTextColor = Color.BLACK, fillAlpha = 85;
    private float valueTextSize = 10f, lineWidth = 1f;
    private boolean drawFilled;
    private Mode mode = Mode.LINEAR;
    private Drawable fillDrawable;
    private Typeface valueTypeface;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() { return values; }
    public int getColor() { return color; }
    public void setColor(int v) { color = v; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float v) { lineWidth = v; }
    public Mode getMode() { return mode; }
    public void setMode(Mode v) { mode = v; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean v) { drawFilled = v; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable v) { fillDrawable = v; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int v) { fillAlpha = v; }
    public void setDrawValues(boolean v) { }
    public void setDrawCircles(boolean v) { }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int v) { valueTextColor = v; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float v) { valueTextSize = v; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface v) { valueTypeface = v; }
}
