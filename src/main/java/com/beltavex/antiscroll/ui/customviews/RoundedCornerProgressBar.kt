/*
 * Draws a ring of colored arcs, one per entry of progresses scaled by progressFactor, running
 * clockwise from the top with a fixed gap after each, and puts an icon bitmap just outside the
 * middle of each drawn arc. Colors and icons are matched to entries by index. The icons are
 * rasterized once at construction through drawableToBitmap, and onMeasure keeps the view square.
 */
package com.beltavex.antiscroll.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import com.beltavex.antiscroll.R
import kotlin.math.cos
import kotlin.math.sin

class RoundedCornerProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    // Multiplier applied to every sweep angle
    var progressFactor = 0f

    /**
     * Indexed by position in progresses; an entry beyond the last color would throw in onDraw,
     * since only icons are bounds-checked.
     */
    private val colors : List<Int> = listOf(
        Color.parseColor("#FF0000"), // Red
        Color.parseColor("#FFFFFF"), // White
        Color.parseColor("#D82D7E"), // Pink
        Color.parseColor("#1877F2"), // Blue
        Color.parseColor("#FFFF00")  // Yellow
    )

    /**
     * Base sweeps in degrees: at progressFactor 1 the four 82° arcs plus four 8° gaps add up to
     * 360°.
     */
    val progresses = ArrayList(listOf(82f,82f,82f,82f))
    private val icons = listOf(
        drawableToBitmap(resources.getDrawable(R.drawable.yt_icon) as VectorDrawable),
        drawableToBitmap(resources.getDrawable(R.drawable.tt_icon) as VectorDrawable),
        drawableToBitmap(resources.getDrawable(R.drawable.insta_icon) as VectorDrawable),
        drawableToBitmap(resources.getDrawable(R.drawable.fb_icon) as VectorDrawable),
        drawableToBitmap(resources.getDrawable(R.drawable.snap_icon) as VectorDrawable)
    )


    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 42f
        strokeCap = Paint.Cap.ROUND
    }

    private val arcBounds = RectF()
    private val iconBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        
        
        val strokeWidth = 27f
        val gap = 8
        val scale = 0.57F
        // Arc diameter comes from the shorter side: a 400×400 view gives 400×0.57−54 = 174,
        // centered by offsets of 113.
        val totalSize = (if (width > height) height else width) * scale - 2f * strokeWidth
        val offsetX = (width - totalSize) / 2f
        val offsetY = (height - totalSize) / 2f
        arcBounds.set(offsetX, offsetY, offsetX + totalSize, offsetY + totalSize)

        // Canvas angles start at 3 o'clock and run clockwise, so −90 starts at the top.
        var startAngle = -90f
        for ((index, progress) in progresses.withIndex()) {
            val sweepAngle = progress * progressFactor
            paint.color = colors[index]
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth

            // A zero sweep draws nothing and skips the gap, so the next arc starts at the same
            // angle.
            if (sweepAngle == 0f) continue
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)

            val midAngle = Math.toRadians((startAngle + sweepAngle / 2).toDouble()).toFloat()
            // Icon distance from the view center, which is also the arc center: 0.63×174+27 ≈ 137,
            // beyond the 87 arc radius.
            val radius = 0.63f * totalSize + paint.strokeWidth
            val centerX = width * 0.5f + radius * cos(midAngle)
            val centerY = height * 0.5f + radius * sin(midAngle)
            startAngle += sweepAngle + gap

            if (index >= icons.size) continue
            val bitmap = icons[index]

            val left = (centerX - bitmap.width / 2).toInt()
            val top = (centerY - bitmap.height / 2).toInt()
            val right = (centerX + bitmap.width / 2).toInt()
            val bottom = (centerY + bitmap.height / 2).toInt()
            iconBounds.set(left, top, right, bottom)

            canvas.drawBitmap(bitmap, null, iconBounds, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Only the width spec is read; height equals width, halved unless the mode is EXACTLY.
        val desiredSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        val width = if (widthMode == View.MeasureSpec.EXACTLY) {
            desiredSize
        } else {
            desiredSize / 2
        }

        setMeasuredDimension(width, width)
    }

    companion object{

        fun drawableToBitmap(drawable: VectorDrawable): Bitmap {
            // Icons keep this intrinsic size when drawn in onDraw.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }


    }


}
