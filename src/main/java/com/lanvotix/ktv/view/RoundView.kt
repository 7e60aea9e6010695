/*
 * Draws a single-color rounded rectangle, filled or outlined, or a fully rounded shape when
 * appCircle is true. The paint color is mRoundColor, or white with the given alpha when an alpha
 * value is set. initView and setAlphaAndColor apply that same rule, and onDraw only uses the
 * prepared paint. The corner radius comes from the radios attribute unless circle mode replaces it
 * with half the width at draw time.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.lanvotix.ktv.R

/**
 * 描述:自定义的圆角控件
 *
 */
class RoundView : View {
    private var mRoundColor = 0
    private var mIsStroke = false
    var mRadios = 0
    private var mPaint: Paint = Paint()
    private var mRectF: RectF = RectF()
    private val ROUND_DEFAULT_COLOR = Color.parseColor("#FFFFFF")
    private var mIsCircle = true
    private var mAlpha = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundView)
            // Read in pixels, but it has no effect while mIsCircle is true because onDraw
            // overwrites it.
            mRadios = a.getDimensionPixelOffset(R.styleable.RoundView_radios, 0)
            mIsCircle = a.getBoolean(R.styleable.RoundView_appCircle, true)
            mIsStroke = a.getBoolean(R.styleable.RoundView_stroke, false)
            mRoundColor = a.getColor(R.styleable.RoundView_color, ROUND_DEFAULT_COLOR)
            // Passed to Color.argb as an alpha, so it is meant as a 0 to 255 value; 0 means unset
            // and the plain color is used.
            mAlpha = a.getFloat(R.styleable.RoundView_appColorAlpha, 0f)
            a.recycle()
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        if (mIsStroke) {
            mPaint.style = Paint.Style.STROKE
        } else {
            mPaint.style = Paint.Style.FILL
        }

        if (mAlpha != 0f) {
            // A non-zero alpha overrides mRoundColor entirely: 128 gives argb(128, 255, 255, 255),
            // half-transparent white, and fractions are truncated, so 127.9 becomes 127.
            mPaint.color = Color.argb(mAlpha.toInt(), 255, 255, 255)
        } else {
            mPaint.color = mRoundColor
        }



    }

    /**
     * The color is stored but not used while the alpha is non-zero; invalidate then redraws with
     * the new paint.
     */
    fun setAlphaAndColor(alpha: Float, color: Int) {
        mRoundColor = color
        mAlpha = alpha
        if (mAlpha != 0f) {
            mPaint.color = Color.argb(mAlpha.toInt(), 255, 255, 255)
        } else {
            mPaint.color = mRoundColor
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (mIsCircle) {
            // Integer truncation applies here, so a width of 45 gives a radius of 22; this
            // overwrites the public mRadios on every draw.
            mRadios = (measuredWidth.toFloat() / 2).toInt()
        }
        // Same API 21 split as in RcRadioTextView: below it, the reused mRectF is passed to the
        // RectF overload.
        if (Build.VERSION.SDK_INT < 21) {
            mRectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            canvas?.drawRoundRect(
                mRectF,
                mRadios.toFloat(),
                mRadios.toFloat(),
                mPaint
            )
        } else {
            canvas?.drawRoundRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                mRadios.toFloat(),
                mRadios.toFloat(),
                mPaint
            )
        }


    }

}
