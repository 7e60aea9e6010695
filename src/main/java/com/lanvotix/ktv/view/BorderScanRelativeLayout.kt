/*
 * Combines the relative border layout's focus behaviour with a FocusHighlightHandler. On each
 * focus change it sets the outline flag, swaps between the selected and unselected background
 * resources, calls the handler and then calls the nested listener, in that order. Styled
 * attributes give the corner radius, circle mode, both backgrounds and whether a focused outline
 * is wanted, and the stroke width comes from the injected screen manager. The handler exists only
 * after onAttachedToWindow, so earlier focus changes skip it.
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
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent.inject

/**
 * Description : 获得焦点时显示边框并缩放的布局
 */
class BorderScanRelativeLayout(context: Context?, attrs: AttributeSet?) :
    PxRelativeLayout(context, attrs) {
    private val mPaint = Paint()
    var mIsNeedBorder = false
    var mRadios = 0
    private val mRectF = RectF()
    private var mStrokeWidth = 1.2f

    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    private var mIsBorderCircle = false//是否是圆框
    var mSelectDrawableGround = 0
    var mUnSelectDrawableGround = 0
    /**
     * When false, focus still swaps backgrounds and drives the highlight handler, but onDraw never
     * paints the outline.
     */
    private var mIsNeedSelectBorder = true//是否需要选中时显示边框

    private var mFocusHighLight: FocusHighlightHandler? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_radius_corners, 0)
            mIsBorderCircle = typedArray.getBoolean(R.styleable.BorderLinearLayout_isCircle, false)
            mSelectDrawableGround = typedArray.getResourceId(R.styleable.BorderLinearLayout_selectedDrawableGround, 0)
            mUnSelectDrawableGround = typedArray.getResourceId(R.styleable.BorderLinearLayout_unSelectDrawableGround, 0)
            mIsNeedSelectBorder = typedArray.getBoolean(R.styleable.BorderLinearLayout_isNeedSelectBorder, true)
            typedArray.recycle()
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        // A width ratio of 1.5 gives a 1.8 px stroke; with a 12 px radius attribute the adjusted
        // radius is 12 + 0.9 = 12.9, truncated back to 12.
        mStrokeWidth = (mScreenManager.getWidthRadio() * 1.2f).toFloat()
        //圆角半径加上半个描边宽度
        if (mRadios != 0) {
            mRadios = (mRadios + mStrokeWidth / 2f).toInt()
        }
        mPaint.strokeWidth = mStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.color = -0x1
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The outline needs both focus and the isNeedSelectBorder attribute.
        if (!mIsNeedBorder) {
            return
        }
        if (!mIsNeedSelectBorder) {
            return
        }
        if (mIsBorderCircle) {
            // Makes the ends pill-shaped: integer half of the height plus one stroke width, so a
            // view 81 px tall with a 1.2 px stroke gives 40 + 1.2 = 41.2, stored as 41.
            mRadios = (measuredHeight / 2 + mStrokeWidth / 2f * 2).toInt()
        }
        // The float overload of drawRoundRect needs API 21, so older versions use the reused
        // mRectF. Both paths expand the bounds by half a stroke on each side.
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
     * Shows the border and switches the background while focused, then notifies
     * the highlight handler and the listener.
     *
     * @param gainFocus    whether this view actually gain focus
     * @param direction    focus direction when gain focus
     * @param previouslyFocusedRect the rect of the previously focused view, if any
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder = gainFocus
        if (gainFocus) {
            // A zero resource id means no background change for that direction.
            if (!mSelectDrawableGround.equals(0)) {
                setBackgroundResource(mSelectDrawableGround)
            }
        } else {
            if (!mUnSelectDrawableGround.equals(0)) {
                setBackgroundResource(mUnSelectDrawableGround)
            }
        }
        // Unlike the linear variant, no isScan check guards this call.
        if (mFocusHighLight != null) {
            mFocusHighLight?.onItemFocused(this, gainFocus)
        }
        if (onFocusChangeListener != null) {
            onFocusChangeListener?.onFocus(gainFocus)
        }
    }

    /**
     * Overload taking the nested interface, kept apart from View's own focus listener; it is
     * notified last, after the background and highlight changes.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaced with a new handler on each attach.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1)
        mFocusHighLight?.onInitializeView(this)
    }
}
