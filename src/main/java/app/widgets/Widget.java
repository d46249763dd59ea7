package app.widgets;

/** A widget with a size and the behaviours and ratio it is measured by. */
public class Widget {
    /** Behaviour per dimension: index 0 is horizontal, 1 is vertical. */
    public final int[] dimensionBehaviour = new int[2];
    public final int[] matchBehaviour = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
