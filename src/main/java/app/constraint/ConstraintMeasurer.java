package app.constraint;

import app.widgets.Widget;
import app.widgets.WidgetContainer;

import java.util.ArrayList;

/**
 * Measures widgets one at a time through a single reused MeasureResult. Layout always runs on the
 * container given at construction.
 */
public final class ConstraintMeasurer {
    public final ArrayList<Widget> matchWidgets;
    /**
     * Shared by every measure call, so its contents are valid only until the next call.
     */
    public final MeasureResult measureResult;
    public final WidgetContainer layout;

    /**
     * Input and output of a single widget measure.
     */
    public static final class MeasureResult {
        // Inputs
        public int horizontalBehavior;
        public int verticalBehavior;
        public int width;
        public int height;

        // Outputs
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public boolean measured;
        public int baseline;
        public int pass;
    }

    /**
     * Measures a widget into a {@link MeasureResult}.
     */
    public interface Measurer {
        void measure(Widget widget, MeasureResult result);
    }

    public ConstraintMeasurer(WidgetContainer layout) {
        this.matchWidgets = new ArrayList<Widget>();
        this.measureResult = new MeasureResult();
        this.layout = layout;
    }

    /**
     * Measure a widget
     *
     * @param constraintWidget The widget to measure
     * @param measurer         The measurer
     * @return the measured flag as left by the measurer
     */
    public final boolean measure(int level, Widget constraintWidget, Measurer measurer) {
        // Index 0 is horizontal and 1 is vertical, here and in matchBehaviour.
        int[] dimensionBehaviour = constraintWidget.dimensionBehaviour;
        measureResult.horizontalBehavior = dimensionBehaviour[0];
        measureResult.verticalBehavior = dimensionBehaviour[1];
        measureResult.width = constraintWidget.getWidth();
        measureResult.height = constraintWidget.getHeight();
        // Cleared first so the returned flag reflects only this measure.
        measureResult.measured = false;
        measureResult.pass = level;
        boolean horizontalMatchConstraints =
                measureResult.horizontalBehavior == 3;
        boolean verticalMatchConstraints =
                measureResult.verticalBehavior == 3;
        // A ratio counts only with behaviour 3 and a dimensionRatio above zero; zero or a negative
        // ratio leaves behaviour unchanged.
        boolean horizontalUseRatio =
                horizontalMatchConstraints && constraintWidget.dimensionRatio > 0;
        boolean verticalUseRatio =
                verticalMatchConstraints && constraintWidget.dimensionRatio > 0;
        int[] matchBehaviour = constraintWidget.matchBehaviour;
        // Behaviour 3 with a positive ratio and match mode 4 is measured as behaviour 1.
        if (horizontalUseRatio && matchBehaviour[0] == 4) {
            measureResult.horizontalBehavior = 1;
        }
        if (verticalUseRatio && matchBehaviour[1] == 4) {
            measureResult.verticalBehavior = 1;
        }
        measurer.measure(constraintWidget, measureResult);
        // The new size comes from the measured outputs, not from width and height.
        constraintWidget.setWidth(measureResult.measuredWidth);
        constraintWidget.setHeight(measureResult.measuredHeight);
        constraintWidget.hasBaseline = measureResult.measuredHasBaseline;

        constraintWidget.baselineDistance = measureResult.baseline;
        // hasBaseline ends up true only for a positive baseline, whatever measuredHasBaseline held.
        constraintWidget.hasBaseline = constraintWidget.baselineDistance > 0;
        // Reset so the level from this call is not left on the shared result.
        measureResult.pass = 0;
        return measureResult.measured;
    }

    public final void layoutContainer(WidgetContainer container, int pass, int widthSize, int heightSize) {
        // Min sizes are cleared while the size is set, then restored (never negative).
        int w = container.minWidth;
        int h = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(widthSize);
        container.setHeight(heightSize);
        container.minWidth = w < 0 ? 0 : w;
        container.minHeight = h < 0 ? 0 : h;
        // The level is set before layout() so that layout runs with it. Layout runs on the
        // constructor's container, which may differ from the container argument.
        layout.pass = pass;
        layout.layout();
    }

    /**
     * Collects the children that have behaviour 3 in either dimension.
     *
     * @param container the container whose children are scanned
     */
    public final void collectMatchWidgets(WidgetContainer container) {
        // Cleared first so repeated calls do not add the same widget twice.
        matchWidgets.clear();
        int widgetsSize = container.children.size();
        for (int i = 0; i < widgetsSize; i++) {
            Widget widget = container.children.get(i);
            int[] behaviour = widget.dimensionBehaviour;
            // A widget matching in both dimensions is still added only once.
            if (behaviour[0] == 3
                    || behaviour[1] == 3) {
                matchWidgets.add(widget);
            }
        }
        // Marked dirty even when no child matched.
        container.measureState.dirty = true;
    }
}
