// Stand-in for MPAndroidChart's Description.
package com.github.mikephil.charting.components;

/** The chart's description (not drawn). */
public class Description extends ComponentBase {
}
