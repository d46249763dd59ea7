/*
 * Copies each animated Float from the animator into the view's maskProgress and then requests a
 * redraw.
 */
package customviews

import android.animation.ValueAnimator
import com.beltavex.antiscroll.ui.customviews.AnimatedMaskImageView

class MaskImageAnimationListener(
    private val view: AnimatedMaskImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.maskProgress = animation.animatedValue as Float
        view.invalidate()
    }
}
