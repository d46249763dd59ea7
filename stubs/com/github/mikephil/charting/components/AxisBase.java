// Stand-in for MPAndroidChart's AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis, its grid lines and its labels (sizes in dp). The labels are spread evenly from the
 * lowest to the highest value, as setLabelCount(count, true) asks; granularity does not move them.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true, drawAxisLine = true, granularityEnabled;
    private int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    private float axisLineWidth = 1f, granularity = 1f, axisMinimum = Float.NaN;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean v) { drawGridLines = v; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean v) { drawAxisLine = v; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean v) { granularityEnabled = v; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float v) { granularity = v; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int v) { gridColor = v; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int v) { axisLineColor = v; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float v) { axisLineWidth = v; }
    /** The lowest value shown; NaN starts at the data's lowest. */
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float v) { axisMinimum = v; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count, boolean force) { labelCount = Math.max(2, count); }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter v) { valueFormatter = v; }
}
