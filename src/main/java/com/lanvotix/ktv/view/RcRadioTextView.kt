/*
 * Text view painted over a pill-shaped background whose look follows focus. When focused it is
 * filled with the rcrBackgroundColor color; when unfocused it is a white outline one width-ratio
 * unit wide. init sets the starting look from rcrSelected, onFocusChanged switches the shared
 * mPaint between the two styles, and onDraw paints the pill before the text. Focus changes are
 * also reported to an optional listener, and each attach creates a FocusScaleHelper highlight
 * handler for the view.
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
import com.lanvotix.ktv.view.base.BaseTextView
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent

/**
 * 描述:圆角单选文本控件
 *
 */
class RcRadioTextView : BaseTextView {

    /**
     * Set to the latest focus state on every focus change.
     */
    var mIsNeedBorder: Boolean = false
    private var mBackGroundColor: Int = 0
    // Background when rcrBackgroundColor is not set: the app's dark blue, as in KeyBoardSearchCaseView.
    private val mDefaultColor: Int = Color.parseColor("#0F2740")
    private var mIsSelected: Boolean = false
    private val mPaint: Paint = Paint()
    private val mRectF = RectF()
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    private var onFocusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }


    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RcRadioTextView)
            // When attrs is null this block is skipped, which leaves the color at 0 and the view
            // unselected.
            mBackGroundColor = typeArray.getColor(R.styleable.RcRadioTextView_rcrBackgroundColor, mDefaultColor)
            mIsSelected = typeArray.getBoolean(R.styleable.RcRadioTextView_rcrSelected, false)
        }
        mPaint.isDither = true
        mPaint.isAntiAlias = true

        // This starting look lasts only until the first focus change, which overwrites the paint
        // either way; a width ratio of 1.5 gives a 1.5 px outline.
        if(mIsSelected){
            mPaint.style=Paint.Style.FILL
            mPaint.color=mBackGroundColor
        }else{
            mPaint.style= Paint.Style.STROKE
            mPaint.color=Color.WHITE
            mPaint.strokeWidth=(1 *mScreenManager.widthRadio).toFloat()
        }

    }

    override fun onDraw(canvas: Canvas) {
        // The float-coordinate drawRoundRect overload needs API 21, so older devices pass the
        // reused mRectF instead.
        if (Build.VERSION.SDK_INT < 21) {
            mRectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // The corner radius is half the height, so the ends are semicircles: a 200 x 60 view
            // gets 30 px corners.
            canvas.drawRoundRect(
                mRectF,
                measuredHeight / 2f,
                measuredHeight / 2f,
                mPaint
            )
        } else {
            canvas.drawRoundRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                measuredHeight / 2f,
                measuredHeight / 2f,
                mPaint
            )
        }
        // Runs after the background so the text is painted on top of the pill.
        super.onDraw(canvas)
    }

    private var mIsBorderScan: Boolean = false
    private var mFocusHighLight: FocusHighlightHandler? = null
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        mIsNeedBorder=gainFocus

        if (gainFocus) {
            mPaint.style = Paint.Style.FILL
            mPaint.color = mBackGroundColor
        } else {
            mPaint.style = Paint.Style.STROKE
            mPaint.color = Color.WHITE
            mPaint.strokeWidth = (1 * mScreenManager.widthRadio).toFloat()
        }
        // The highlight handler is called only when mIsBorderScan is true and onAttachedToWindow
        // has created a handler.
        if (mFocusHighLight != null && mIsBorderScan) {
            mFocusHighLight?.onItemFocused(this, gainFocus)
        }
        //回调监听
        if(onFocusChangeListener!=null){
            onFocusChangeListener?.onFocus(gainFocus)
        }
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener=onFocusChangeListener
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new handler is created on every attach and initialized with this view.
        mFocusHighLight = FocusScaleHelper.ItemFocusScale(1)
        mFocusHighLight?.onInitializeView(this@RcRadioTextView)
    }
    interface OnFocusChangeListener{
        fun onFocus(focus: Boolean)
    }

}
