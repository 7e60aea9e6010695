/*
 * A plain view that shows a focus border, swaps between selected and unselected backgrounds, and
 * can dim itself while unfocused. initView reads the BorderLinearLayout attributes, applies the
 * starting alpha and the unselected background, and sizes the stroke paint from the screen
 * manager's width ratio. On each focus change, onFocusChanged stores the state and setFocus swaps
 * alpha and background. The scale helper from onAttachedToWindow then runs if it exists and
 * scanning is on, and the custom listener is told last. onDraw strokes the rounded border only
 * while mIsHasFocus is true, and the public setters change the radius and backgrounds at runtime.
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
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent.inject

open class BorderScanRoundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val mPaint = Paint()
    /**
     * Corner radius with three sources: the attribute value padded by half the stroke, a
     * height-based value on each draw in circle mode, or an unpadded value from setCornerRadios.
     */
    var mRadios: Int = 0
    private val mRectF = RectF()  //边框rect
    private var mIsBorderCircle: Boolean = false  //是否设置边框为圆形
    private var mIsHasFocus: Boolean = false //是否获得焦点
    private var mIsNeedSelectBorder = true  //是否设置选中边框
    private var mIsNeedAlpha: Boolean = false
    var mSelectDrawableGround: Int = 0
    /**
     * The alpha the view uses while unfocused, applied only when is_need_alpha is true; gaining
     * focus raises alpha to 1.
     */
    private var mBorderAlpha: Float = 0f
    var mUnSelectDrawableGround: Int = 0
    private var mStrokeColor: Int = Color.WHITE    //描边颜色
    /**
     * Created fresh in onAttachedToWindow, and stays null for any focus change that happens before
     * the first attach.
     */
    private var mFocusHighLight: FocusHighlightHandler? = null
    private var mIsBorderScan = true//是否设置边框动画
    private var mStrokeWidth = 1.2f //描边厚度

    //矫正屏幕适配 WidthRadio 横向缩放比例，HeightRadio 竖向缩放比例
    private val mScreenManager: ScreenManager by inject(
        ScreenManager::class.java
    )

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = ta.getDimensionPixelSize(R.styleable.BorderLinearLayout_border_radios, 0)
            mBorderAlpha = ta.getFloat(
                R.styleable.BorderLinearLayout_setAlpha,
                0f
            )
            mIsNeedAlpha =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_need_alpha, false)
            mIsNeedSelectBorder =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_select_border, true)
            mIsBorderScan =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_border_scan, true)
            mIsBorderCircle =
                ta.getBoolean(R.styleable.BorderLinearLayout_border_is_circle_radios, false)
            mSelectDrawableGround = ta.getResourceId(
                R.styleable.BorderLinearLayout_selected_src,
                0
            )
            mUnSelectDrawableGround = ta.getResourceId(
                R.styleable.BorderLinearLayout_unselected_src,
                0
            )
            mStrokeColor = ta.getColor(
                R.styleable.BorderLinearLayout_effect_color,
                Color.WHITE
            )
            ta.recycle()
        }
        if (mIsNeedAlpha) {
            // The view starts unfocused, so it starts dimmed.
            alpha = mBorderAlpha
        }
        // This runs even when unselected_src is absent; an id of 0 removes the background.
        setBackgroundResource(mUnSelectDrawableGround)
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mStrokeWidth = (mScreenManager.widthRadio * 1.2f).toFloat()
        if (mRadios != 0) {
            // The same padding rule as elsewhere: for example, 8 + 1.2 gives 9.2, truncated to 9.
            mRadios = (mRadios + mStrokeWidth / 2).toInt()
        }
        mPaint.strokeWidth = mStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mStrokeColor
    }

    /**
     * Sets the view alpha directly. When is_need_alpha is true, the next focus change overrides
     * this value.
     */
    fun setViewAlpha(alphaView: Float) {
        alpha = alphaView
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The border is drawn only while focused and while is_select_border has not turned it off.
        if (mIsHasFocus && mIsNeedSelectBorder) {
            if (mIsBorderCircle) {
                // Worked example: a height of 60 with a 2.4 px stroke gives 30 + 2.4 = 32.4,
                // truncated to 32.
                mRadios = ((measuredHeight / 2) + (mStrokeWidth / 2) * 2).toInt()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The path sits half a stroke outside each edge, so the centered stroke lies
                // outside the view bounds.
                canvas?.drawRoundRect(
                        -mStrokeWidth / 2,
                        -mStrokeWidth / 2,
                        measuredWidth+mStrokeWidth / 2,
                        measuredHeight+mStrokeWidth / 2,
                        mRadios.toFloat(),
                        mRadios.toFloat(),
                        mPaint
                )
            } else {
                mRectF.set(
                    -mStrokeWidth / 2,
                    -mStrokeWidth / 2,
                    measuredWidth+mStrokeWidth / 2,
                    measuredHeight+mStrokeWidth / 2
                )
                canvas?.drawRoundRect(mRectF, mRadios.toFloat(), mRadios.toFloat(), mPaint)
            }
        }
    }

    /**
     * Stores the focused background. It is applied now only when isSelected is true; otherwise it
     * appears on the next focus gain.
     */
    fun setSelectedDrawable(selectedResource: Int, isSelected: Boolean) {
        mSelectDrawableGround = selectedResource
        if (isSelected) {
            setBackgroundResource(mSelectDrawableGround)
        }
    }

    /**
     * Stores the unfocused background. With the flag true it is shown immediately; otherwise it
     * appears on the next focus loss.
     */
    fun setUnSelectedDrawable(unSelectedResource: Int, isSelected: Boolean) {
        mUnSelectDrawableGround = unSelectedResource
        if (isSelected) {
            setBackgroundResource(mUnSelectDrawableGround)
        }
    }

    /**
     * On focus this always applies mSelectDrawableGround, so an id of 0 leaves the view with no
     * background.
     */
    private fun setFocus(isFocus: Boolean) {
        mIsHasFocus = isFocus
        if (mIsHasFocus) {
            if (mIsNeedAlpha) {
                alpha = 1f
            }
            setBackgroundResource(mSelectDrawableGround)
        } else {
            if (mIsNeedAlpha) {
                alpha = mBorderAlpha
            }
            // Negative ids are clamped to 0, which clears the background.
            if (mUnSelectDrawableGround <= 0) {
                mUnSelectDrawableGround = 0
            }
            setBackgroundResource(mUnSelectDrawableGround)
        }
    }

    /**
     * 设置边框圆角
     */
    fun setCornerRadios(radios: Int) {
        // Circle mode is turned off so that onDraw does not overwrite this radius. Unlike the
        // attribute path in initView, no half-stroke padding is added here.
        mRadios = radios
        mIsBorderCircle = false
        // Triggers onDraw so the new radius shows right away.
        invalidate()
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * This overload takes the nested listener type and is separate from View's own listener; it is
     * called at the end of onFocusChanged.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsHasFocus = gainFocus
        setFocus(mIsHasFocus)
        // Skipped before the first attach, because the helper is only created in
        // onAttachedToWindow.
        if (null != mFocusHighLight && mIsBorderScan) {
            mFocusHighLight?.onItemFocused(this, gainFocus)
        }
        if (null != onFocusChangeListener) {
            onFocusChangeListener?.onFocus(mIsHasFocus)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach builds a new helper with a fixed factor of 1, not the value from the
        // attributes, and binds it to this view.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1).also { it.onInitializeView(this) }
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

}
