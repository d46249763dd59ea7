// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

/** The horizontal axis, above or below the plot. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition v) { position = v; }
}
