/*
 * Tests ConstraintMeasurer with a Container that records the pass it was laid out in: one test
 * measures a widget through a callback, the other lays out the container and collects its match
 * widgets.
 */
package app.constraint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.widgets.Widget;
import app.widgets.WidgetContainer;

import java.util.List;

import org.junit.Test;

public class ConstraintMeasurerTest {
    static final class Container extends WidgetContainer {
        /**
         * Stays -1 until layout runs, so the later check proves layout ran with the given pass.
         */
        int laidOutPass = -1;

        @Override
        public void layout() {
            laidOutPass = pass;
        }
    }

    @Test
    public void measureSizesWidgetFromMeasurerOutputs() {
        ConstraintMeasurer measurer = new ConstraintMeasurer(new Container());
        Widget widget = new Widget();
        // With this set-up the callback must see horizontal behaviour 1 and pass 2, per the
        // assertion on seen.
        widget.dimensionBehaviour[0] = 3;
        widget.matchBehaviour[0] = 4;
        widget.dimensionRatio = 2f;
        widget.setWidth(10);
        int[] seen = new int[2];
        boolean measured = measurer.measure(2, widget, (w, result) -> {
            seen[0] = result.horizontalBehavior;
            seen[1] = result.pass;
            // result.width is 10 here, so measuredWidth is 50, the width the widget must end with.
            result.measuredWidth = result.width * 5;
            result.measuredHeight = 20;
            result.baseline = 7;
            result.measured = true;
        });
        assertTrue(measured);
        assertArrayEquals(new int[] {1, 2}, seen);
        assertEquals(50, widget.getWidth());
        assertEquals(20, widget.getHeight());
        assertTrue(widget.hasBaseline);
        assertEquals(0, measurer.measureResult.pass);
    }

    @Test
    public void layoutAndMatchWidgetsUseTheContainer() {
        Container container = new Container();
        ConstraintMeasurer measurer = new ConstraintMeasurer(container);
        // minWidth -5 must come back as 0 while minHeight 8 stays, so only negatives are raised to
        // zero.
        container.minWidth = -5;
        container.minHeight = 8;
        measurer.layoutContainer(container, 1, 100, 200);
        assertEquals(100, container.getWidth());
        assertEquals(0, container.minWidth);
        assertEquals(8, container.minHeight);
        assertEquals(1, container.laidOutPass);

        Widget match = new Widget();
        match.dimensionBehaviour[1] = 3;
        container.children.add(match);
        container.children.add(new Widget());
        measurer.collectMatchWidgets(container);
        // Run twice: match must appear only once, and the plain widget, whose vertical behaviour
        // is not set to 3, never.
        measurer.collectMatchWidgets(container);
        assertEquals(List.of(match), measurer.matchWidgets);
        assertTrue(container.measureState.dirty);
    }
}
