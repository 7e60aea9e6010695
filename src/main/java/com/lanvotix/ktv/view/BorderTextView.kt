/*
 * A text view that can draw a white rounded outline or filled shape, swap backgrounds on focus,
 * scale itself and forward clicks. Each of the three constructors ends in initView. initView reads
 * the BorderLinearLayout attributes, sets the paint to stroke or fill with the chosen alpha,
 * applies the default background and installs the click forwarder. onFocusChanged sets
 * mIsNeedBorder for onDraw, swaps backgrounds, runs the scale helper created in
 * onAttachedToWindow, and then notifies the custom focus listener. Unlike the layout and round
 * view, this view draws its shape on the exact view bounds rather than outside them.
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
import com.lanvotix.ktv.view.base.BaseTextView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent.inject

class BorderTextView : BaseTextView {
    private val mPaint: Paint = Paint()
    /**
     * Corner radius from the attributes, used without any stroke padding; in circle mode onDraw
     * replaces it with half the height.
     */
    var mRadios: Int = 0
    private val mRectF = RectF()  //文本框rect
    private var mIsBorderCircle: Boolean = false  //是否设置边框为圆形
    private var mIsNeedBorder: Boolean = false //是否设置边框
    private var mIsNeedClick = true //是否需要点击
    private var mIsNeedSelectBorder = true//是否设置选中边框
    var mDefaultDrawableGround: Int = 0
    var mSelectDrawableGround: Int = 0
    /**
     * When true, onDraw shows the shape even without focus.
     */
    var mBorderDefaultSelected = false//是否默认选中
    var mUnSelectDrawableGround: Int = 0
    private var mFocusHighLight: FocusHighlightHandler? = null
    /**
     * Read from the setAlpha attribute; a value of 0 is taken as unset and gives opaque white.
     */
    private var mAlpha: Float = 0f     //边框颜色透明度
    private var mIsBorderScan = true   //是否设置缩放动画
    private var mIsStroke = true   //是否以描边模式，false为填充模式
    private val mScreenManager: ScreenManager by inject(
        ScreenManager::class.java
    )//矫正屏幕适配 WidthRadio 横向缩放比例，HeightRadio 竖向缩放比例

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.mOnViewClickListener = onViewClickListener
    }

    /**
     * No attributes are available here, so every field keeps its default value.
     */
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = ta.getDimensionPixelSize(R.styleable.BorderLinearLayout_border_radios, 0)
            mIsBorderCircle =
                ta.getBoolean(R.styleable.BorderLinearLayout_border_is_circle_radios, false)
            mIsNeedSelectBorder =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_select_border, true)
            mBorderDefaultSelected =
                ta.getBoolean(R.styleable.BorderLinearLayout_border_default_selected, false)
            mIsBorderScan = ta.getBoolean(R.styleable.BorderLinearLayout_is_border_scan, true)
            mIsStroke = ta.getBoolean(R.styleable.BorderLinearLayout_is_stroke, true)
            mIsNeedClick = ta.getBoolean(R.styleable.BorderLinearLayout_is_need_click, true)
            mAlpha = ta.getFloat(R.styleable.BorderLinearLayout_setAlpha, 0f)
            mSelectDrawableGround = ta.getResourceId(R.styleable.BorderLinearLayout_selected_src, 0)
            mDefaultDrawableGround = ta.getResourceId(
                R.styleable.BorderLinearLayout_default_src,
                0
            )
            mUnSelectDrawableGround =
                ta.getResourceId(R.styleable.BorderLinearLayout_unselected_src, 0)
            ta.recycle()
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        // The width comes from the screen's width ratio: a widthRadio of 1.5 gives 1.8 px.
        mStrokeWidth = (mScreenManager.widthRadio * 1.2f).toFloat()
        mPaint.strokeWidth = mStrokeWidth
        if (mIsStroke) {
            mPaint.style = Paint.Style.STROKE
        } else {
            mPaint.style = Paint.Style.FILL
        }
        if (mAlpha != 0f) {
            // The value is truncated and used as white's alpha byte: for example, 128.7 becomes
            // 128.
            mPaint.color = Color.argb(mAlpha.toInt(), 255, 255, 255)
        } else {
            mPaint.color = Color.WHITE
        }
        if (mDefaultDrawableGround != 0) {
            setBackgroundResource(mDefaultDrawableGround)
        }
        if (mIsNeedClick) {
            // The listener is looked up at click time, so setOnViewClickListener can be called
            // after construction; while it is null a click does nothing. When is_need_click is
            // false, no click listener is installed here.
            setOnClickListener { if (null != mOnViewClickListener) mOnViewClickListener!!.onViewClick(this@BorderTextView) }
        }
    }

    private var mOnViewClickListener: OnViewClickListener? = null

    override fun onDraw(canvas: Canvas?) {
        // The shape is drawn after super.onDraw, so it sits above the text; in fill mode it covers
        // the text area.
        super.onDraw(canvas)
        // Shown while focused or when selected by default, but only if is_select_border allows it.
        if (mIsNeedBorder || mBorderDefaultSelected) {
            if (mIsNeedSelectBorder) {
                if (mIsBorderCircle) {
                    // Worked example: a height of 40 gives a radius of 20, which makes fully round
                    // ends. No stroke term is added here, unlike the other border views.
                    mRadios = measuredHeight / 2
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The path lies on the exact bounds, so half of the centered stroke falls
                    // inside the view.
                    canvas?.drawRoundRect(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        measuredHeight.toFloat(),
                        mRadios.toFloat(),
                        mRadios.toFloat(),
                        mPaint
                    )
                } else {
                    // Below API 21 the reused mRectF is filled instead, so no RectF is allocated
                    // while drawing.
                    mRectF.set(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        measuredHeight.toFloat()
                    )
                    canvas?.drawRoundRect(mRectF, mRadios.toFloat(), mRadios.toFloat(), mPaint)
                }
            }
        }
    }

    /**
     * Stores the focused background. It is applied now only when it is nonzero and isInvite is
     * true; otherwise it appears on the next focus gain.
     */
    fun setSelectedDrawable(selectedDrawable: Int, isInvite: Boolean) {
        mSelectDrawableGround = selectedDrawable
        if (selectedDrawable != 0 && isInvite) {
            setBackgroundResource(selectedDrawable)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // onDraw reads this flag together with mBorderDefaultSelected.
        mIsNeedBorder = gainFocus
        if (gainFocus) {
            // An id of 0 means the attribute was absent, so the background is left unchanged.
            if (mSelectDrawableGround != 0) {
                setBackgroundResource(mSelectDrawableGround)
            }
        } else {
            if (mUnSelectDrawableGround != 0) {
                setBackgroundResource(mUnSelectDrawableGround)
            }
        }
        // Skipped until onAttachedToWindow has created the helper, and whenever is_border_scan is
        // false.
        if (null != mFocusHighLight && mIsBorderScan) {
            mFocusHighLight?.onItemFocused(this, gainFocus)
        }

        if (null != onFocusChangeListener) {
            onFocusChangeListener?.onFocus(gainFocus)
        }
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * This overload takes the nested listener type rather than View's own; onFocusChanged calls it
     * last.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach builds a new helper with a fixed factor of 1 and binds it to this view.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1).also { it.onInitializeView(this) }
    }


    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    /**
     * Declared as a fun interface, so a lambda can be passed to setOnViewClickListener.
     */
    fun interface OnViewClickListener {
        fun onViewClick(view: View?)
    }
}
