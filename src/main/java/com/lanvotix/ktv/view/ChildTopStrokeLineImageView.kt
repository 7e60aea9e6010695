/*
 * An image view that draws a border and notifies a focus-scale helper when its focus changes, and
 * forwards clicks and focus changes to its own nested listener interfaces. The border is set
 * through setStrokeWidth: 10 scaled by ScreenManager.widthRadio when the view gains focus, and 0
 * when it loses focus. The helper is created only in onAttachedToWindow, so focus changes before
 * the view is attached still change the border but reach no helper.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.animal.FocusHighlightHandler
import com.lanvotix.ktv.animal.FocusScaleHelper
import com.lanvotix.ktv.view.base.BaseImageView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

/**
 *  获取焦点时描边并缩放的ImageView
 */
class ChildTopStrokeLineImageView : BaseImageView {

    companion object {
        const val mStrokeWidth: Int = 1

    }

    private var mFocusHighLight: FocusHighlightHandler? = null
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    private var mIsBorderCircle: Boolean = false
    private var mIsBorderScan: Boolean = true
    private var onViewClickListener: OnViewClickListener? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null


    constructor(context: Context) : super(context) {
        initView(null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

        //使onDraw会被调用
        setWillNotDraw(false)

        // Reads the BorderLinearLayout styleable: position 2 sets mIsBorderCircle, and position 4,
        // which defaults to true, decides whether the focus helper is notified.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.BorderLinearLayout
            )
            mIsBorderCircle = typedArray.getBoolean(2, false)
            mIsBorderScan = typedArray.getBoolean(4, true)
            typedArray.recycle()
        }

        //事件监听
        setOnClickListener { onViewClickListener?.onViewClick(this) }

    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }


    /**
     * 点击回调
     */
    interface OnViewClickListener {

        /**
         *  View被点击时调用
         */
        fun onViewClick(view: View)
    }

    /**
     *  描边宽度
     */
    fun setBorderStrokeWidth(width: Int) {
        // The width is multiplied by widthRatio before it is passed on; for example, 2 with a
        // ratio of 1.5 gives a 3f stroke.
        setStrokeWidth((width * widthRatio).toFloat())
    }


    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // For example, a widthRadio of 1.5 gives a 15f border when focused; losing focus always
        // resets the border to 0f.
        val borderWidth = if (gainFocus) {
            val borderWidthFloatValue = (10 * mScreenManager.widthRadio)
            borderWidthFloatValue.toFloat()
        } else {
            0f
        }

        setStrokeWidth(borderWidth)

        mFocusHighLight?.let {
            if (mIsBorderScan) {
                it.onItemFocused(this, gainFocus)
            }
        }

        onFocusChangeListener?.onFocus(gainFocus)
    }


    /**
     * This setter takes the class's nested interface, so it adds an overload beside View's own
     * setOnFocusChangeListener instead of replacing it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }


    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new helper is built on every attach and replaces any earlier one; onInitializeView
        // receives this view before later focus changes use the helper.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1)

        mFocusHighLight?.onInitializeView(this)
    }


}
