/*
 * Text view on top of GradientColorTextView that draws a white rounded stroke around itself while
 * focused or when marked default-selected. Its attributes come from the BorderLinearLayout
 * styleable. onFocusChanged sets the flag that onDraw reads, swaps the select and unselect
 * background drawables, drives the FocusHighlightHandler created in onAttachedToWindow and
 * notifies this class's own focus listener. Clicks are forwarded to its own OnViewClickListener.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.animal.FocusHighlightHandler
import com.lanvotix.ktv.animal.FocusScaleHelper

class BorderGradientColorTextView(context: Context, attrs: AttributeSet?) :
    GradientColorTextView(context, attrs) {

    /**
     * Mirrors the current focus state, as set by onFocusChanged.
     */
    var mIsNeedBorder = false

    //是否显示默认的选中状态
    var mBorderDefaultSelected = false
    private var mIsBorderCircle = false
    /**
     * When false, focus changes skip the highlight handler; the attribute default is true.
     */
    private var mIsBorderScan = true

    //外边框的半径
    var mRadios = 0
    /**
     * 0 means no drawable, and onFocusChanged then leaves the background unchanged.
     */
    var mSelectDrawableGround = 0 //选中drawable

    var mUnSelectDrawableGround = 0 //未选中时drawable
    //移动边框的画笔
    private var mPaint = Paint()
    private var mRectF = RectF()

    init {
        initView(attrs)
    }

    private fun initView(attributeSet: AttributeSet?) {
        setWillNotDraw(false)
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.BorderLinearLayout)
            //圆角
            mRadios = a.getDimensionPixelSize(R.styleable.BorderLinearLayout_radios, 0)
            //是否是圆形边框
            mIsBorderCircle = a.getBoolean(R.styleable.BorderLinearLayout_isCircle, false)
            //是否显示默认的选中状态
            mBorderDefaultSelected =
                a.getBoolean(R.styleable.BorderLinearLayout_defaultSelected, false)
            //是否显示流动光
            mIsBorderScan = a.getBoolean(R.styleable.BorderLinearLayout_isScan, true)

            //选中drawable
            mSelectDrawableGround = a.getResourceId(R.styleable.BorderLinearLayout_select, 0)
            //未选中时drawable
            mUnSelectDrawableGround = a.getResourceId(R.styleable.BorderLinearLayout_un_select, 0)
            a.recycle()
        }

        //描边宽度
        mStrokeWidth = (mScreenManager.value.widthRadio * 1.2f).toFloat()
        // Widens the corner radius by half a stroke, so radios 10 with stroke 2 becomes 11; a
        // radius of 0 stays 0, which gives square corners.
        if (mRadios != 0) {
            mRadios = (mRadios + mStrokeWidth / 2).toInt()
        }

        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = mStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.WHITE

        setOnClickListener {
            if (onViewClickListener != null) {
                onViewClickListener!!.onViewClick(this@BorderGradientColorTextView)
            }
        }
    }

    private var onViewClickListener: OnViewClickListener? = null

    interface OnViewClickListener {
        fun onViewClick(v: View?)
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // No border unless the view is focused or default-selected.
        if (!mIsNeedBorder && !mBorderDefaultSelected) {
            return
        }
        if (mIsBorderCircle) {
            // Half the height plus one full stroke, with integer division first: a height of 41
            // and a stroke of 2 give 20 + 2 = 22.
            mRadios = (measuredHeight / 2 + mStrokeWidth / 2 * 2).toInt()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The rectangle extends half a stroke beyond each edge, so the stroke's inner edge
            // lies on the bounds. For a width of 100 and a stroke of 2 it spans -1 to 101, and the
            // paint covers -2 to 0 and 100 to 102.
            canvas?.drawRoundRect(
                -mStrokeWidth / 2, -mStrokeWidth / 2, measuredWidth + mStrokeWidth / 2,
                measuredHeight + mStrokeWidth / 2, mRadios.toFloat(), mRadios.toFloat(), mPaint
            )
        } else {
            // Fills the preallocated mRectF through its set operator, so no RectF is allocated per
            // draw.
            mRectF[-mStrokeWidth / 2, -mStrokeWidth / 2, measuredWidth + mStrokeWidth / 2] =
                measuredHeight + mStrokeWidth / 2
            canvas?.drawRoundRect(
                mRectF, mRadios.toFloat(), mRadios.toFloat(), mPaint
            )
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder = gainFocus
        if (gainFocus) {
            if (mSelectDrawableGround != 0) setBackgroundResource(mSelectDrawableGround)
        } else {
            if (mUnSelectDrawableGround != 0) setBackgroundResource(mUnSelectDrawableGround)
        }
        // Null until the view is first attached, so focus changes before that skip the highlight.
        if (mFocusHighLight != null && mIsBorderScan) {
            mFocusHighLight!!.onItemFocused(this, gainFocus)
        }
        if (onFocusChangeListener != null) {
            onFocusChangeListener!!.onFocus(gainFocus)
        }
    }

    //移动边框
    private var mFocusHighLight: FocusHighlightHandler? = null

    private var onFocusChangeListener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new handler is built on every attach and bound to this view through onInitializeView.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1).also {
            it.onInitializeView(this)
        }
    }
}
