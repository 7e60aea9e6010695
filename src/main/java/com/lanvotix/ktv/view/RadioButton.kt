/*
 * Draws a round selection mark: an outlined ring on every draw, plus a filled inner disc while
 * mHasFocus is true. initView scales the ring's stroke width and inner padding by the injected
 * ScreenManager's width ratio, and the fill color comes from the RoundView color attribute.
 * onFocusChanged records the new focus state. setFocus sets the same flag and also calls
 * invalidate.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.lanvotix.ktv.R
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent

/**
 * 描述:自定义的圆形单选控件
 *
 */
class RadioButton : View {
    private var mRoundColor = 0
    private var mHasFocus = false
    var mRadios = 0
    private var onFocusChangeListener: OnFocusChangeListener? = null
    private var mPaint: Paint = Paint()
    private var mPaintStroke: Paint = Paint()
    private val ROUND_DEFAULT_COLOR = Color.parseColor("#FFFFFF")
    /**
     * Resolved lazily through Koin, so the first access in initView triggers the lookup.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    /**
     * These values are unscaled; initView multiplies them by the width ratio, so a ratio of 1.5
     * gives a 1.8 px stroke and 4.5 px of padding.
     */
    private var mStrokeWidth = 1.2
    private var mStrokePadding = 3.0


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }


    private fun initView(attrs: AttributeSet?) {
        // Clears the will-not-draw flag so onDraw runs.
        setWillNotDraw(false)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundView)
            // When attrs is null this step is skipped and the fill color stays 0.
            mRoundColor = a.getColor(R.styleable.RoundView_color, ROUND_DEFAULT_COLOR)
            a.recycle()
        }

        //画笔
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mRoundColor

        mPaintStroke.isDither = true
        mPaintStroke.isAntiAlias = true
        mPaintStroke.style = Paint.Style.STROKE
        mPaintStroke.strokeWidth = (mScreenManager.widthRadio * mStrokeWidth).toFloat()
        mPaintStroke.color = ROUND_DEFAULT_COLOR
        mStrokePadding = 3.0 * mScreenManager.widthRadio
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Both center coordinates and the radius come from the width, so the ring fits a square of
        // side measuredWidth at the top-left; width 40 gives center (20, 20) and radius 20.
        canvas?.drawCircle(
            measuredWidth / 2f, measuredWidth / 2f, measuredWidth / 2f,
            mPaintStroke
        )
        if (mHasFocus) {
            // The inner disc is inset by mStrokePadding, so with the numbers above its radius is
            // 20 - 4.5 = 15.5 px, leaving a gap between disc and ring.
            canvas?.drawCircle(
                measuredWidth / 2f, measuredWidth / 2f, (measuredWidth / 2f - mStrokePadding).toFloat(),
                mPaint
            )
        }

    }

    companion object {
        const val DEFAULT_STROKE_PADDING = 3.0

    }


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mHasFocus = gainFocus
    }

    fun setFocus(gainFocus: Boolean) {
        mHasFocus = gainFocus
        invalidate()
    }


    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
}
