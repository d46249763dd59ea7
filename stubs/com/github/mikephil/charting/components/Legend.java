// Stand-in for MPAndroidChart's Legend.
package com.github.mikephil.charting.components;

/** The chart's legend (not drawn). */
public class Legend extends ComponentBase {
}
