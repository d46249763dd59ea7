package com.beltavex.antiscroll.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import customviews.MaskImageAnimationListener

/**
 * Draws its image through a mask that uncovers it from left to right as maskProgress goes from
 * 0 to 1; the reveal runs once, over one second, when the view is attached.
 */
class AnimatedMaskImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    // Share of the width revealed, 0..1
    var maskProgress = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000
        animator.addUpdateListener(MaskImageAnimationListener(this))
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipRect(0f, 0f, width * maskProgress, height.toFloat())
        super.onDraw(canvas)
    }
}
