/*
 * Holds animation settings: two keyframe tracks that each run from 0 to 1 with a decelerating
 * curve, plus six separately assignable image byte arrays.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;

public final class AnimationData {
    public final Keyframes keyframesIn = new Keyframes(new DecelerateInterpolator(), new float[]{0.0f, 1.0f});
    public final Keyframes keyframesOut = new Keyframes(new DecelerateInterpolator(), new float[]{0.0f, 1.0f});

    /**
     * Each image array stays null until a caller assigns it.
     */
    public byte[] imageA;
    public byte[] imageB;
    public byte[] imageC;
    public byte[] imageD;

    public byte[] imageG;
    public byte[] imageH;
}
