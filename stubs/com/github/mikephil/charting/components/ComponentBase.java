// Stand-in for MPAndroidChart's ComponentBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of a chart: whether it is shown, and its text colour and size (dp). */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean v) { enabled = v; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int v) { textColor = v; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float v) { textSize = v; }
}
