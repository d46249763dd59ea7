/*
 * Holds a float keyframe array with a fixed duration of 300 that is the same for every instance.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;

public final class Keyframes {
    public final int duration = 300;
    public final float[] values;

    // The interpolator is not kept.
    public Keyframes(DecelerateInterpolator decelerateInterpolator, float[] values) {
        this.values = values;
    }
}
