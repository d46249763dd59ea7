/*
 * Drives a RoundedCornerProgressBar from a ValueAnimator: each frame's Float becomes
 * progressFactor, and invalidate schedules a redraw that uses it.
 */
package customviews

import android.animation.ValueAnimator
import com.beltavex.antiscroll.ui.customviews.RoundedCornerProgressBar

class ProgressBarAnimationListener(
    private val progressBar: RoundedCornerProgressBar
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressBar.progressFactor = animation.animatedValue as Float
        progressBar.invalidate()
    }
}
