/*
 * Paints a stroked outline around a linear layout while it holds focus and forwards each focus
 * change to a FocusHighlightHandler. Construction reads the corner radius and the circle and scan
 * flags from styled attributes, and sizes the stroke from the injected screen manager. The handler
 * is only created in onAttachedToWindow, so focus changes before the first attach just toggle the
 * outline.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet

import com.lanvotix.ktv.R
import com.lanvotix.ktv.animal.FocusHighlightHandler
import com.lanvotix.ktv.animal.FocusScaleHelper
import com.dorrenor.manager.ScreenManager
import com.dorrenor.view.PxLinearLayout

import org.koin.java.KoinJavaComponent.inject

/**
 * Description : 获得焦点时显示边框并缩放的布局
 */
open class BorderScanLinearLayout(context: Context?, attrs: AttributeSet?) :
    PxLinearLayout(context, attrs) {
    private val mPaint = Paint()
    var mIsNeedBorder = false
    var mRadios = 0
    private val mRectF = RectF()
    private var mStrokeWidth = 1.2f

    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    private var mIsBorderCircle = false//是否是圆框
    /**
     * When false, onFocusChanged still shows the outline but skips the highlight handler.
     */
    private var mIsBorderScan = true//是否是扫描型边框

    private var mFocusHighLight: FocusHighlightHandler? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_radius_corners, 0)
            mIsBorderScan = typedArray.getBoolean(R.styleable.BorderLinearLayout_isScan, true)
            mIsBorderCircle = typedArray.getBoolean(R.styleable.BorderLinearLayout_isCircle, false)
            typedArray.recycle()
        }
        // The stroke is 1.2 px times the screen manager's width ratio; the radius below then grows
        // by half of it, truncated to whole pixels.
        mStrokeWidth = (mScreenManager.getWidthRadio() * 1.2f).toFloat()
        //圆角半径加上半个描边宽度
        if (mRadios != 0) {
            mRadios = (mRadios + mStrokeWidth / 2f).toInt()
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = mStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.color = -0x1
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Unlike the relative border layouts, this class has no attribute that suppresses the
        // outline, so focus alone decides.
        if (!mIsNeedBorder) {
            return
        }
        if (mIsBorderCircle) {
            // Half the measured height plus one stroke width, recomputed on each draw so it
            // follows size changes: a view 60 px tall with a 2.4 px stroke gives 30 + 2.4 = 32.4,
            // stored as 32.
            mRadios = (measuredHeight / 2 + mStrokeWidth / 2f * 2).toInt()
        }
        // Before API 21 the rectangle goes through the reused mRectF; both paths push the stroke
        // half its width outside the view's bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas?.drawRoundRect(
                -mStrokeWidth / 2f,
                -mStrokeWidth / 2f,
                measuredWidth.toFloat() + mStrokeWidth / 2f,
                measuredHeight.toFloat() + mStrokeWidth / 2f,
                mRadios.toFloat(),
                mRadios.toFloat(),
                mPaint
            )
        } else {
            mRectF.set(
                -mStrokeWidth / 2f,
                -mStrokeWidth / 2f,
                measuredWidth.toFloat() + mStrokeWidth / 2f,
                measuredHeight.toFloat() + mStrokeWidth / 2f
            )
            canvas?.drawRoundRect(mRectF, mRadios.toFloat(), mRadios.toFloat(), mPaint)
        }
    }

    /**
     * Shows the border while focused and passes the focus change to the highlight handler.
     *
     * @param gainFocus    whether this view actually gain focus
     * @param direction    focus direction when gain focus
     * @param previouslyFocusedRect the rect of the previously focused view, if any
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder = gainFocus
        if (mFocusHighLight != null && mIsBorderScan) {
            mFocusHighLight?.onItemFocused(this, gainFocus)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh handler is made and initialised on every attach, replacing any earlier one.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1)
        mFocusHighLight?.onInitializeView(this)
    }
}
