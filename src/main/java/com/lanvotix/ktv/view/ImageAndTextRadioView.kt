/*
 * A composite view that shows an image and a text label on a focusable bordered background. Both
 * constructors run initView, which reads text, image, gravity and text size from XML attributes
 * and inflates the layout into this view. It then stores the child views in the inherited image
 * and text fields and positions the content row. The background view owns focus and clicks: its
 * focus changes go to this class's own listener, and its clicks go to the inherited click
 * listener.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.dorrenor.manager.ScreenManager
import com.dorrenor.view.PxLinearLayout
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent.inject

class ImageAndTextRadioView : BaseImageAndTextLinearLayout {

    /**
     * Row holding the image and text; initView repositions it inside its relative parent according
     * to mGravity.
     */
    private var mLlContentLay: PxLinearLayout? = null

    /**
     * The bordered background; it is the focus and click target for the whole view.
     */
    private var mViewGroundScan: BorderScanRoundView? = null

    /**
     * A value of 2 aligns the content to the left and centres it vertically; any other value,
     * including the XML default of 1, centres it.
     */
    private var mGravity = 0

    private var mContent: String? = null

    private var mImageResource = 0


    /**
     * A size in design units; setTextSize scales it by the screen width ratio before applying it
     * as pixels.
     */
    private var mTextSize = 12

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

        if (attrs != null) {
            val topSort = context.obtainStyledAttributes(attrs, R.styleable.ImageAndTextRadioView)


            mContent = topSort.getString(R.styleable.ImageAndTextRadioView_Radio_Text)
            mImageResource = topSort.getResourceId(R.styleable.ImageAndTextRadioView_Radio_ImageRes, 0)
            mGravity = topSort.getInteger(R.styleable.ImageAndTextRadioView_Radio_Layout_gravity, 1)
            mTextSize = topSort.getInteger(R.styleable.ImageAndTextRadioView_Radio_Text_Size, 12)
            topSort.recycle()
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_image_and_text_radio, this, true)

        mViewGroundScan = view.findViewById(R.id.view_ground)
        mIvImage = view.findViewById(R.id.iv_image)
        mTvText = view.findViewById(R.id.tv_text)
        mLlContentLay = view.findViewById(R.id.ll_content)
        // The layout must place ll_content inside a PxRelativeLayout, or this cast throws.
        val layoutParams = mLlContentLay?.layoutParams as PxRelativeLayout.LayoutParams
        if (mGravity == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        // Assigning the params back is what makes the added rules take effect in the next layout
        // pass.
        mLlContentLay?.layoutParams = layoutParams
        setImageText(mContent)
        setImageResource(mImageResource)
        setTextSize(mTextSize)
        mViewGroundScan?.setOnFocusChangeListener(object :
            BorderScanRoundView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(focus)
                }
            }
        })

        // A click on the background reaches the inherited onViewClickListener, and does nothing
        // when that listener is null.
        mViewGroundScan?.setOnClickListener { v -> onViewClickListener?.onViewClick(v) }
    }

    fun hasViewFocus(): Boolean {
        // Reports false when the background view was not found in the layout.
        return mViewGroundScan?.hasFocus() ?: false
    }

    fun requestViewFocus() {
        mViewGroundScan?.requestFocus()
    }

    /**
     * Koin resolves the manager lazily on first access, and setTextSize is the first to use it.
     */
    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)
    //textSize 校准
    fun setTextSize(textSize: Int) {

        if (mTvText != null && textSize != 0) {
            // For example, a size of 12 with a width ratio of 1.5 gives 18 px. A size of 0 is
            // skipped, so the layout's own text size stays.
            mTvText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize.toDouble() * mScreenManager.getWidthRadio()).toFloat())
        }

    }


    /**
     * This overloads View.setOnFocusChangeListener with this class's own callback type and does
     * not replace the platform listener.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
}
