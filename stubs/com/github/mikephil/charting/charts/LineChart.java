// Stand-in for MPAndroidChart's LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws its data sets as lines, filled below with their fill drawable when asked, over the x axis
 * and the left axis (sizes in dp). Values, circles, borders, the grid background, the right axis,
 * the description and the legend are not drawn.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ChartAnimator animator = new ChartAnimator(a -> invalidate());
    private final float[] extraOffsets = new float[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public ChartAnimator getAnimator() { return animator; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; }
    public void setDrawBorders(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data, where MPAndroidChart shows its no-data text.
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density, pad = 8 * d;
        float xMin = Float.MAX_VALUE, xMax = -xMin, yMin = xMin, yMax = -xMin;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (xMax == xMin) xMax = xMin + 1;
        // A tenth more room above the highest point; a flat line gets the scale 0..1 above it
        yMax = yMax > yMin ? yMax + (yMax - yMin) / 10 : yMin + 1;

        // The plot leaves room for the left axis's labels and the x axis's
        String[] yLabels = labels(axisLeft, yMin, yMax);
        paint.setTextSize(axisLeft.getTextSize() * d);
        float labelWidth = 0;
        for (String label : yLabels) labelWidth = Math.max(labelWidth, paint.measureText(label));
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xText = xAxis.isEnabled() ? xAxis.getTextSize() * d + pad / 2 : 0;
        float l = pad + extraOffsets[0] * d + (axisLeft.isEnabled() ? labelWidth + pad / 2 : 0);
        float t = pad + extraOffsets[1] * d + (bottom ? 0 : xText);
        float r = getWidth() - pad - extraOffsets[2] * d;
        float b = getHeight() - pad - extraOffsets[3] * d - (bottom ? xText : 0);
        if (axisLeft.isEnabled()) {
            drawAxis(canvas, axisLeft, yLabels, l, b, l, t, -pad / 2, paint.getTextSize() / 3, r - l, 0, d);
        }
        if (xAxis.isEnabled()) {
            float y = bottom ? b : t;
            drawAxis(canvas, xAxis, labels(xAxis, xMin, xMax), l, y, r, y, 0, bottom ? xText : -pad / 2, 0, t - b, d);
        }

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            int n = values.size();
            if (n == 0) continue;
            float[] px = new float[n], py = new float[n];
            for (int i = 0; i < n; i++) {
                px[i] = l + (values.get(i).getX() - xMin) * (r - l) / (xMax - xMin);
                // The animation grows each point up from the plot's bottom at yMin; MPAndroidChart
                // scales the value itself toward zero.
                py[i] = b - (values.get(i).getY() - yMin) * animator.getPhaseY() * (b - t) / (yMax - yMin);
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Each end's control point follows the slope between that point's neighbours
                    int p = Math.max(i - 2, 0), q = Math.min(i + 1, n - 1);
                    path.cubicTo(px[i - 1] + (px[i] - px[p]) / 5, py[i - 1] + (py[i] - py[p]) / 5,
                            px[i] - (px[q] - px[i - 1]) / 5, py[i] - (py[q] - py[i - 1]) / 5, px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            // A curve that overshoots is cut at the bottom axis
            canvas.save();
            canvas.clipRect(l, t, r, b + set.getLineWidth() * d / 2);
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                Path fill = new Path(path);
                fill.lineTo(px[n - 1], b);
                fill.lineTo(px[0], b);
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) l, (int) t, (int) r, (int) b);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    /** The axis's labels, spread evenly from min to max, through its formatter. */
    private static String[] labels(AxisBase axis, float min, float max) {
        String[] labels = new String[axis.getLabelCount()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are spread evenly over exactly labelCount places; MPAndroidChart instead
            // rounds the interval to readable values unless the count is forced.
            labels[i] = axis.getValueFormatter().getFormattedValue(min + (max - min) * i / (labels.length - 1));
        }
        return labels;
    }

    /**
     * Draws the axis line from (x0, y0) to (x1, y1), its labels spread evenly along it and moved by
     * (dx, dy), and a grid line from each label's place by (gx, gy).
     */
    private void drawAxis(Canvas canvas, AxisBase axis, String[] labels, float x0, float y0, float x1, float y1,
                          float dx, float dy, float gx, float gy, float d) {
        paint.setStrokeWidth(d);
        paint.setTextSize(axis.getTextSize() * d);
        paint.setTextAlign(dx < 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        for (int i = 0; i < labels.length; i++) {
            float x = x0 + (x1 - x0) * i / (labels.length - 1), y = y0 + (y1 - y0) * i / (labels.length - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                canvas.drawLine(x, y, x + gx, y + gy, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            canvas.drawText(labels[i], x + dx, y + dy, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth() * d);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }
}
