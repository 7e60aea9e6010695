/*
 * An ImageView that paints a rounded stroke just outside its edges while it has focus or is marked
 * default-selected. It can also swap background drawables and run a focus-scale highlight.
 * initView reads the XML attributes once, sizes the paint from the screen width ratio and wires
 * clicks to OnViewClickListener. onFocusChanged keeps mIsNeedBorder in step with focus, and onDraw
 * uses that flag to decide whether to stroke.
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
import com.lanvotix.ktv.view.base.BaseImageView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

/**
 * 描述： 描边
 */
class BorderImageView : BaseImageView {

    companion object {

        const val mStrokeWidth_2 = 1
    }

    private var onViewClickListener: OnViewClickListener? = null



    /**
     * Background resource applied on focus gain; 0 leaves the background unchanged.
     * mUnSelectDrawableGround works the same way on focus loss.
     */
    var mSelectDrawableGround: Int = 0

    var mUnSelectDrawableGround: Int = 0

    /**
     * Corner radius of the stroke in pixels. In circle mode onDraw recomputes it from the measured
     * height on every draw.
     */
    var mRadios: Int = 0

    private var mPaint: Paint = Paint()

    private var mRectF: RectF = RectF()

    var mBorderDefaultSelected: Boolean = false

    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    //是否需要描边
    var mIsNeedBorder: Boolean = false

    private var mIsBorderCircle: Boolean = false

    //是否需要圆球扫描效果 默认是
    private var mIsBorderScan: Boolean = true

    private var mIsNeedClick: Boolean = true

    private var mStrokeColor : Int = Color.WHITE

    private var  mIsNeedSelectBorder = true

    private var mFocusHighLight: FocusHighlightHandler? = null


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Clears the will-not-draw flag so onDraw runs and the border can be painted.
        setWillNotDraw(false)

        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = typeArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_radiosBorderLayout, 0)
            mIsBorderCircle = typeArray.getBoolean(R.styleable.BorderLinearLayout_circleBorderLayout, false)
            mIsBorderScan = typeArray.getBoolean(R.styleable.BorderLinearLayout_isBorderScan, true)
            mStrokeWidth = typeArray.getFloat(R.styleable.BorderLinearLayout_strokeWidthBorderLayout, 1f)
            mStrokeColor = typeArray.getColor(R.styleable.BorderLinearLayout_strokeColorBorderLayout, Color.WHITE)
            mSelectDrawableGround = typeArray.getResourceId(R.styleable.BorderLinearLayout_sSelectDrawableBackground, 0)
            mUnSelectDrawableGround = typeArray.getResourceId(R.styleable.BorderLinearLayout_sUnSelectDrawableBackground, 0)
            mBorderDefaultSelected = typeArray.getBoolean(R.styleable.BorderLinearLayout_borderDefaultSelected, false)
            mIsNeedClick = typeArray.getBoolean(R.styleable.BorderLinearLayout_isNeedClick, true)
            mIsNeedSelectBorder = typeArray.getBoolean(R.styleable.BorderLinearLayout_isNeedSelectBorder, true)
            typeArray.recycle()
        }

        mPaint.isDither = true
        mPaint.isAntiAlias = true

        // The stroke width follows the screen width ratio; for example, a ratio of 2.0 gives 2.4
        // px.
        mStrokeWidth = (1.2f * mScreenManager.widthRadio).toFloat()
        // Grows the radius by half the stroke because the outline is offset outward by that much.
        // Radius 10 with a 2.4 px stroke becomes (10 + 1.2).toInt() = 11, and a radius of 0 stays
        // square.
        if (mRadios != 0) {
            mRadios = (mRadios + (mStrokeWidth / 2)).toInt()
        }


        mPaint.strokeWidth = mStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mStrokeColor

        // The listener is only installed when isNeedClick is true; otherwise onViewClick is never
        // invoked.
        if (mIsNeedClick)
            setOnClickListener {
                onViewClickListener?.onViewClick(this@BorderImageView)
            }
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.onViewClickListener = onViewClickListener
    }

    override fun onDraw(canvas: Canvas?) {
        // Exceptions from drawing the image are printed and swallowed so that the border is still
        // painted.
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Strokes only while focused (or after setNeedBorder(true)) or default-selected, and never
        // when isNeedSelectBorder is false.
        if (!mIsNeedBorder && !mBorderDefaultSelected)
            return

        if (!mIsNeedSelectBorder)
            return

        // In circle mode the radius is half the height plus one full stroke. Height 101 with
        // stroke 2 gives 50 + 2 = 52, because the halving is integer division.
        if (mIsBorderCircle) {
            mRadios = (measuredHeight / 2 + (mStrokeWidth / 2) * 2).toInt()
        }

        // The rectangle runs from -stroke/2 to size + stroke/2, so the centred stroke spans
        // -stroke to 0 on the left and top and sits just outside the content. API 21+ uses the
        // float overload; older versions fill the reused mRectF instead of allocating in onDraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          canvas?.drawRoundRect(-mStrokeWidth / 2,
                  -mStrokeWidth / 2,
                  measuredWidth + (mStrokeWidth / 2),
                  measuredHeight + (mStrokeWidth / 2),
                  mRadios.toFloat(),
                  mRadios.toFloat(),
                  mPaint)
        } else {
            mRectF.set((-mStrokeWidth / 2),
                    -mStrokeWidth / 2,
                    measuredWidth + (mStrokeWidth / 2),
                    measuredHeight + (mStrokeWidth / 2))
            canvas?.drawRoundRect(mRectF, mRadios.toFloat(), mRadios.toFloat(), mPaint)
        }
    }

    fun setNeedBorder(isNeedBorder: Boolean) {
        this.mIsNeedBorder = isNeedBorder
        invalidate()
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder = gainFocus

        if (gainFocus) {
            if (mSelectDrawableGround != 0)
                setBackgroundResource(mSelectDrawableGround)
        } else {
            if (mUnSelectDrawableGround != 0)
                setBackgroundResource(mUnSelectDrawableGround)
        }

        // The highlight handler is created and initialized against this view on the first focus
        // change, then reused for every later gain and loss.
        if (mIsBorderScan){
            if (mFocusHighLight == null)
                mFocusHighLight = FocusScaleHelper.ItemFocusScale(1).apply { onInitializeView(this@BorderImageView)  }
            mFocusHighLight?.onItemFocused(this@BorderImageView,gainFocus)
        }

        if (onFocusChangeListener != null)
            onFocusChangeListener!!.onFocus(gainFocus)
    }

    /**
     * Takes this class's own interface, not View.OnFocusChangeListener. onFocusChanged calls it
     * last, after the background and highlight updates.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    fun setBorderStrokeWidth(width : Int){
        // Scales the given width by widthRatio before handing it to setStrokeWidth.
        setStrokeWidth((width * widthRatio).toFloat())
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    interface OnViewClickListener {
        fun onViewClick(view: View)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }
}
