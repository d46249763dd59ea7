// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

/** A vertical value axis. */
public class YAxis extends AxisBase {
}
