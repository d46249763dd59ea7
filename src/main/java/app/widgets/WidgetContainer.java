package app.widgets;

import java.util.ArrayList;

/** A widget holding child widgets; subclasses place them in {@link #layout()}. */
public abstract class WidgetContainer extends Widget {
    public int minWidth;
    public int minHeight;
    /** The measure level that the next {@link #layout()} runs with. */
    public int pass;
    public final ArrayList<Widget> children = new ArrayList<>();
    public final MeasureState measureState = new MeasureState();

    /** Whether the children must be measured again. */
    public static final class MeasureState {
        public boolean dirty;
    }

    public abstract void layout();
}
