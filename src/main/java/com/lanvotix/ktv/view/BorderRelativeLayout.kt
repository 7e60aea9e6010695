/*
 * Draws a rounded or pill-shaped outline around a relative layout and swaps its background as
 * focus comes and goes. Styled attributes are read once at construction and set the radius, circle
 * mode, both background resources, the default-selected flag, fill versus stroke and the paint
 * colour. The stroke width comes from the injected screen manager. onFocusChanged sets
 * mIsNeedBorder, swaps the background and notifies the nested listener, and onDraw reads the flags
 * on each pass. The public setters change flags or paint and then invalidate.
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

import com.lanvotix.ktv.R
import com.dorrenor.manager.ScreenManager
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent.inject

class BorderRelativeLayout(context: Context?, attrs: AttributeSet?) : PxRelativeLayout(context, attrs) {

    private val mPaint = Paint()
    /**
     * Set by focus changes or by setNeedBorder; onDraw paints when either this or
     * mBorderDefaultSelected is true.
     */
    var mIsNeedBorder = false
    var mRadios = 0
    private val mRectF = RectF()
    private var mStrokeWidth = 1.2f
    private var mStrokeColor = -0x1

    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    private var mIsBorderCircle = false//是否是圆框
    var mSelectDrawableGround = 0
    var mUnSelectDrawableGround = 0
    private var mIsNeedSelectBorder = true//是否需要选中时显示边框
    var mBorderDefaultSelected = false//是否需要默认显示边框的状态
    private var mIsStroke = true//是否使用空心边框
    private var mAlpha = 0f

    private var onFocusChangeListener: OnFocusChangeListener? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // ViewGroups skip onDraw by default, so without this no border is painted.
        setWillNotDraw(false)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            mRadios = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_radius_corners, 0)
            mIsBorderCircle = typedArray.getBoolean(R.styleable.BorderLinearLayout_isCircle, false)
            mSelectDrawableGround = typedArray.getResourceId(R.styleable.BorderLinearLayout_selectedDrawableGround, 0)
            mUnSelectDrawableGround = typedArray.getResourceId(R.styleable.BorderLinearLayout_unSelectDrawableGround, 0)
            mBorderDefaultSelected = typedArray.getBoolean(R.styleable.BorderLinearLayout_defaultSelected, false)
            mIsStroke = typedArray.getBoolean(R.styleable.BorderLinearLayout_isStroke, true)
            mIsNeedSelectBorder = typedArray.getBoolean(R.styleable.BorderLinearLayout_isNeedSelectBorder, true)
            mStrokeWidth = typedArray.getFloat(R.styleable.BorderLinearLayout_strokeWidth, 1f)
            mAlpha = typedArray.getFloat(R.styleable.BorderLinearLayout_bgAlpha, 0f)
            mStrokeColor = typedArray.getColor(R.styleable.BorderLinearLayout_strokeColor, -0x1)
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        // Replaces any strokeWidth attribute read above; with a width ratio of 2 the stroke is 2.4
        // px.
        mStrokeWidth = (mScreenManager.getWidthRadio() * 1.2f).toFloat()
        mPaint.strokeWidth = mStrokeWidth
        //圆角半径加上半个描边宽度
        if (mRadios != 0) {
            // Truncates toward zero: a 10 px radius with a 2.4 px stroke gives 10 + 1.2 = 11.2,
            // stored as 11, while a 1.2 px stroke leaves it at 10.
            mRadios = (mRadios + mStrokeWidth / 2f).toInt()
        }
        if (mIsStroke) {
            mPaint.style = Paint.Style.STROKE
        } else {
            mPaint.style = Paint.Style.FILL
        }

        // A non-zero bgAlpha wins over strokeColor and gives white at that alpha, which Color.argb
        // expects in the 0 to 255 range; setStrokeColor later replaces either choice.
        if (!(mAlpha == 0f)) {
            mPaint.color = Color.argb(mAlpha.toInt(), 255, 255, 255)
        } else {
            mPaint.color = mStrokeColor
        }
    }

    fun setStrokeColor(strokeColor: Int) {
        this.mStrokeColor = strokeColor
        mPaint.color = strokeColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.mStrokeWidth = strokeWidth
        mPaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setStrokeWidthAndColor(strokeWidth: Float, strokeColor: Int) {
        this.mStrokeWidth = strokeWidth
        this.mStrokeColor = strokeColor
        mPaint.strokeWidth = strokeWidth
        mPaint.color = mStrokeColor
        invalidate()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!mIsNeedBorder && !mBorderDefaultSelected) {
            return
        }
        if (!mIsNeedSelectBorder) {
            return
        }
        if (mIsBorderCircle) {
            // Half the height, using integer division, plus one whole stroke width: a view 101 px
            // tall with a 1.2 px stroke gives 50 + 1.2 = 51.2, stored as 51. Because this runs on
            // every pass, any radius set from outside is lost in circle mode.
            mRadios = (measuredHeight / 2 + mStrokeWidth / 2f * 2).toInt()
        }
        // The float drawRoundRect overload needs API 21, so older versions reuse mRectF instead.
        // Both paths grow the bounds by half a stroke on each side, so the stroke's inner edge
        // sits on the view's edge.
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

    fun setNeedBorder(isNeedBorder: Boolean) {
        mIsNeedBorder = isNeedBorder
        invalidate()
    }

    fun setBorderDefaultSelected(defaultSelected: Boolean) {
        mBorderDefaultSelected = defaultSelected
        invalidate()
    }

    /**
     * Stores the resource for the next focus gain; it is applied right away only when it is
     * non-zero and isInvite is true.
     */
    fun setSelectedDrawable(resId: Int, isInvite: Boolean) {
        mSelectDrawableGround = resId
        if (resId != 0 && isInvite) {
            setBackgroundResource(resId)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder = gainFocus
        // A zero resource id leaves the current background untouched in either direction.
        if (gainFocus) {
            if (mSelectDrawableGround!=0) {
                setBackgroundResource(mSelectDrawableGround)
            }
        } else {
            if (mUnSelectDrawableGround!=0) {
                setBackgroundResource(mUnSelectDrawableGround)
            }
        }
        onFocusChangeListener?.let {
            onFocusChangeListener?.onFocus(gainFocus)
        }
    }

    /**
     * Overloads View's own setter with this class's nested interface; the listener is stored
     * separately and is called from onFocusChanged after the background swap.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
}
