/*
 * Draws a focus border around a rounded relative layout and reacts to focus changes. initView
 * reads the BorderLinearLayout attributes once during construction, applies the default background
 * and prepares the stroke paint. onFocusChanged records focus in cIsBorder, swaps the selected or
 * unselected background, runs the scale helper and then notifies the custom listener. onDraw reads
 * cIsBorder to decide whether to stroke a rounded rectangle just outside the view bounds. The
 * stroke width always comes from the screen manager's width ratio, and any nonzero corner radius
 * is padded by half of that width.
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
import com.lanvotix.ktv.animal.FocusHighlightHandler
import com.lanvotix.ktv.animal.FocusScaleHelper
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCRelativeLayout
import org.koin.java.KoinJavaComponent.inject

open class BorderScanRelativeLayoutRc(context: Context, attrs: AttributeSet?) :
    RCRelativeLayout(context, attrs) {
    /**
     * Shared stroke paint; initView configures it once and every draw reuses it.
     */
    private val cPaint:Paint = Paint()
    /**
     * Corner radius in pixels. initView pads it by half the stroke, and in circle mode each draw
     * replaces it with a value based on the height.
     */
    private var cRadios: Int = 0
    private val cRectF = RectF()  //边框rect
    private var cIsBorderCircle: Boolean = false  //是否设置边框为圆形
    private var cIsBorder: Boolean = false //是否设置边框
    private var cIsBorderScan = true//是否设置边框动画
    private var cIsSelectBorder = true  //是否设置选中边框
    private var cSelectDrawableBackground: Int = 0
    private var cUnSelectDrawableBackground: Int = 0
    private var cStrokeColor: Int = Color.WHITE    //描边颜色
    /**
     * Read as an integer attribute that defaults to 1, and passed to the scale helper when
     * onFocusChanged first creates it.
     */
    private var cBorderScanRadio = 1   //边框缩放比例
    private var cStrokeWidth = 1.2f //描边厚度
    private var cDefaultDrawableBackground: Int = 0

    /**
     * Created on the first focus change while border scanning is enabled, then reused for later
     * focus changes.
     */
    private var cFocusHighLight: FocusHighlightHandler? = null

    //矫正屏幕适配 WidthRadio 横向缩放比例，HeightRadio 竖向缩放比例
    private val cScreenManager: ScreenManager by inject(
        ScreenManager::class.java
    )

    init {
        initView(attrs)
    }

    /**
     * This is an overload that takes the nested listener type, not View's own
     * OnFocusChangeListener. onFocusChanged calls the stored listener after the background and
     * scale updates.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        cOnFocusChangeListener = onFocusChangeListener
    }

    private fun initView(attrs: AttributeSet?) {
        setWillNotDraw(false)
        attrs?.let {
            // Attributes are read only when XML supplies them; with null attrs every field keeps
            // its initializer value.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout)
            cRadios = ta.getDimensionPixelSize(R.styleable.BorderLinearLayout_border_radios, 0)
            cIsBorderCircle =
                ta.getBoolean(R.styleable.BorderLinearLayout_border_is_circle_radios, false)
            cIsBorderScan =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_border_scan, true)
            cSelectDrawableBackground = ta.getResourceId(
                R.styleable.BorderLinearLayout_selected_src,
                0
            )
            cUnSelectDrawableBackground = ta.getResourceId(
                R.styleable.BorderLinearLayout_unselected_src,
                0
            )
            cStrokeWidth =
                ta.getFloat(R.styleable.BorderLinearLayout_effect_width, 1.0f)
            cBorderScanRadio =
                ta.getInteger(R.styleable.BorderLinearLayout_focused_scaleFactor, 1)
            cStrokeColor = ta.getColor(
                R.styleable.BorderLinearLayout_effect_color,
                Color.WHITE
            )
            cDefaultDrawableBackground = ta.getResourceId(R.styleable.BorderLinearLayout_default_src, 0)
            cIsSelectBorder =
                ta.getBoolean(R.styleable.BorderLinearLayout_is_select_border, true)
            // The TypedArray can't be read after recycle, so recycle must come after the last
            // attribute read.
            ta.recycle()
        }
        // A resource id of 0 means default_src was absent, so the current background is kept.
        if (cDefaultDrawableBackground!=0){
            setBackgroundResource(cDefaultDrawableBackground)
        }
        cPaint.isDither = true
        cPaint.isAntiAlias = true
        // Worked example: a widthRadio of 2 gives a stroke of 2.4 px.
        cStrokeWidth = (cScreenManager.widthRadio * 1.2f).toFloat()
        if (cRadios != 0) {
            // Worked example: a 10 px radius with a 2.4 px stroke gives 10 + 1.2 = 11.2, truncated
            // to 11. A radius of 0 stays 0, which keeps the corners square.
            cRadios = (cRadios + cStrokeWidth / 2).toInt()
        }
        cPaint.strokeWidth = cStrokeWidth
        cPaint.style = Paint.Style.STROKE
        cPaint.color = cStrokeColor
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The border is drawn only while the view has focus and is_select_border has not turned it
        // off.
        if (cIsBorder && cIsSelectBorder) {
            if (cIsBorderCircle) {
                // Recalculated on every draw from the current height: integer half the height plus
                // one full stroke width. For a height of 100 and a 1.2 px stroke, 50 + 1.2 gives
                // 51.
                cRadios = ((measuredHeight / 2) + (cStrokeWidth / 2) * 2).toInt()
            }
            // API 21 and above use the float overload directly. Older versions fill the reused
            // cRectF, so no RectF is allocated while drawing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The path sits half a stroke outside each edge. Because the stroke is centered on
                // the path, it covers the band from one stroke width outside the view up to its
                // edge.
                canvas?.drawRoundRect(-cStrokeWidth / 2,
                        -cStrokeWidth / 2,
                        measuredWidth+cStrokeWidth / 2,
                        measuredHeight+cStrokeWidth / 2,
                        cRadios.toFloat(),
                        cRadios.toFloat(),
                        cPaint)
            } else {
                cRectF.set(
                    -cStrokeWidth / 2,
                    -cStrokeWidth / 2,
                    measuredWidth+cStrokeWidth / 2,
                    measuredHeight+cStrokeWidth / 2
                )
                canvas?.drawRoundRect(cRectF, cRadios.toFloat(), cRadios.toFloat(), cPaint)
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // onDraw reads this flag to decide whether to draw the border.
        cIsBorder = gainFocus
        if (gainFocus) {
            // An id of 0 means the attribute was absent, so the background is left unchanged.
            if (cSelectDrawableBackground != 0) {
                setBackgroundResource(cSelectDrawableBackground)
            }
        } else {
            if (cUnSelectDrawableBackground != 0) {
                setBackgroundResource(cUnSelectDrawableBackground)
            }
        }
        if (cIsBorderScan) {
            // Built once with the scale factor from the attributes, and bound to this view before
            // its first onItemFocused call.
            if (cFocusHighLight == null) {
                cFocusHighLight = FocusScaleHelper.ItemFocusScale(
                    cBorderScanRadio
                ).also { it.onInitializeView(this) }
            }
            cFocusHighLight?.onItemFocused(this, gainFocus)
        }
        // The listener is called last, after the background and scale handling.
        if (null != cOnFocusChangeListener) {
            cOnFocusChangeListener?.onFocus(gainFocus)
        }
    }

    private var cOnFocusChangeListener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
}
