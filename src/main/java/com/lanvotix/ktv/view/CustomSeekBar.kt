/*
 * Draws a track inset at each end by half the view's height, so the thumb, a circle as tall as the
 * view, never runs past the edges. Touches map x to a value through xToProgress and then go
 * through the progress setter, which clamps, redraws and notifies. onProgressBefore and
 * onProgressAfter bracket each drag.
 */
package com.lanvotix.ktv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal seek bar over the range -12..12 with a Double progress. The
 * part between zero and the progress is filled, so it shows both raising and lowering. Every
 * change of progress, set in code or dragged, is reported to OnSeekBarChangeListener.
 */
class CustomSeekBar : View {

    private val minProgress = -12.0
    private val maxProgress = 12.0

    /**
     * The initial 0.0 writes the backing field directly, so the listener is not told of it.
     */
    var progress = 0.0
        set(value) {
            // Out-of-range values are clamped, not rejected. The listener is called on every set,
            // even when the value is unchanged.
            field = value.coerceIn(minProgress, maxProgress)
            invalidate()
            onSeekBarChangeListener?.onProgressChanged(this, field)
        }

    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null
    private val mTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFFFFF }
    private val mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5E62") }
    private val mThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarChangeListener?) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
    }

    /**
     * The thumb is a circle as tall as the view.
     */
    private fun thumbRadius(): Float = height / 2f

    /**
     * The x coordinate of a progress value on the track.
     */
    private fun progressToX(value: Double): Float {
        // Example with width 250 and height 50: radius 25 and trackWidth 200. Value 0 gives 25 +
        // 200·12/24 = 125, the middle; -12 gives 25 and 12 gives 225.
        val radius = thumbRadius()
        val trackWidth = width - 2 * radius
        return (radius + trackWidth * (value - minProgress) / (maxProgress - minProgress)).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = thumbRadius()
        val centerY = height / 2f
        // The track is a quarter of the view's height thick.
        val trackHalf = height / 8f
        canvas.drawRect(radius, centerY - trackHalf, width - radius, centerY + trackHalf, mTrackPaint)
        val zeroX = progressToX(0.0.coerceIn(minProgress, maxProgress))
        val progressX = progressToX(progress)
        // min and max let one rect cover both directions: to the left of zero for negative
        // progress, to the right for positive.
        canvas.drawRect(minOf(zeroX, progressX), centerY - trackHalf, maxOf(zeroX, progressX), centerY + trackHalf, mProgressPaint)
        // The thumb is drawn last so it sits over the track and the fill.
        canvas.drawCircle(progressX, centerY, radius, mThumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled bar pass the touch on to its parent.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onSeekBarChangeListener?.onProgressBefore()
                progress = xToProgress(event.x)
            }
            MotionEvent.ACTION_MOVE -> progress = xToProgress(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                progress = xToProgress(event.x)
                onSeekBarChangeListener?.onProgressAfter()
            }
        }
        // The gesture is always claimed, so later MOVE and UP events keep coming here.
        return true
    }

    /**
     * Maps x back to a value, the inverse of progressToX. With the 250×50 example, x=175 gives -12
     * + 150/200·24 = 6. x=0 gives -15, which the setter clamps to -12.
     */
    private fun xToProgress(x: Float): Double {
        val radius = thumbRadius()
        val trackWidth = width - 2 * radius
        // Before layout, or when the view is at least as tall as it is wide, there is no track.
        // The current value is kept and division by zero is avoided.
        if (trackWidth <= 0) return progress
        return minProgress + (x - radius) / trackWidth * (maxProgress - minProgress)
    }

    interface OnSeekBarChangeListener {
        /**
         * This is called for code-set values as well as dragged ones.
         */
        fun onProgressChanged(seekBar: CustomSeekBar?, progress: Double)

        /** A drag starts. */
        fun onProgressBefore()

        /** A drag ends. */
        fun onProgressAfter()
    }
}
