/*
 * A LinearLayout that inflates a fixed child layout: a PxRelativeLayout frame holding an ImageView
 * and a BorderScanRoundView. initView reads the XML sizes as design units and multiplies them by
 * the screen width or height ratio before writing them into the frame and image layout params. It
 * then passes the drawables, corner radius and alpha setting to the round view. Focus and clicks
 * are detected on the inner frame and forwarded to this class's own listener interfaces, with the
 * outer view reported as the clicked view.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.view.PxRelativeLayout

class BorderInsideImageView : BaseLinearLayout {

    //是否设置圆球的大小为内部大小
    private var cIsInsideCircle: Boolean = false

    private var cOnViewClickListener: OnViewClickListener? = null

    //内部边框
    private var cBorderInsideWidth: Int = 0

    private var cBorderInsideHeight: Int = 0

    //边框圆角
    private var cRadios: Int = 0

    //中间图片
    private var cBorderInsideImageWidth: Int = 0

    private var cBorderInsideImageHeight: Int = 0

    private var cIsAlpha: Boolean = true

    private var cImageResource: Int = 0

    private var cSelectDrawableBackground: Int = 0

    private var cUnSelectDrawableBackground: Int = 0


    private var cRelativeLayout : PxRelativeLayout?= null

    private var cImageView : ImageView ?= null

    private var cRoundView : BorderScanRoundView ?= null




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

        // Without attributes every size stays 0, so none of the resizing below runs and the
        // inflated layout keeps its XML sizes. When attributes are given, missing values default
        // to 25×15 for the frame and 13×13 for the image.
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BorderInnerImageView)
            cBorderInsideWidth = typeArray.getInteger(R.styleable.BorderInnerImageView_cBorderInsideWidth, 25)
            cBorderInsideHeight = typeArray.getInteger(R.styleable.BorderInnerImageView_cBorderInsideHeight, 15)

            cBorderInsideImageWidth = typeArray.getInteger(R.styleable.BorderInnerImageView_cBorderInsideImageWidth, 13)
            cBorderInsideImageHeight = typeArray.getInteger(R.styleable.BorderInnerImageView_cBorderInsideImageHeight, 13)

            cRadios = typeArray.getDimensionPixelSize(R.styleable.BorderInnerImageView_cRadiosBorderInsideImageView, 0)

            cImageResource = typeArray.getResourceId(R.styleable.BorderInnerImageView_cImageResource, 0)

            cIsInsideCircle = typeArray.getBoolean(R.styleable.BorderInnerImageView_cIsInsideCircleBorderInsideImageView, false)

            cIsAlpha = typeArray.getBoolean(R.styleable.BorderInnerImageView_cIsAlpha, true)

            cSelectDrawableBackground = typeArray.getResourceId(R.styleable.BorderInnerImageView_cSelectDrawableBackground, 0)
            cUnSelectDrawableBackground = typeArray.getResourceId(R.styleable.BorderInnerImageView_cUnSelectDrawableBackground, 0)
            typeArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.view_border_inner_image,this,true)
        cImageView = findViewById(R.id.iv_image)
        cRelativeLayout = findViewById(R.id.rl_layout)
        cRoundView = findViewById(R.id.view_ground)

        // Circle mode makes the frame square by using the width value for both sides. Width 25
        // with ratio 1.5 gives 37×37 px (37.5 truncated).
        if (cIsInsideCircle && cBorderInsideWidth != 0) {
            // These casts require both children to sit in a PxRelativeLayout so that their params
            // are PxRelativeLayout.LayoutParams; any other type throws ClassCastException.
            val laryoutParam = cRelativeLayout?.layoutParams as PxRelativeLayout.LayoutParams
            laryoutParam.width = (mScreenManager.widthRadio * cBorderInsideWidth).toInt()
            laryoutParam.height = (mScreenManager.widthRadio * cBorderInsideWidth).toInt()
            cRelativeLayout?.layoutParams = laryoutParam
        } else if (cBorderInsideWidth != 0 && cBorderInsideHeight != 0) {
            val laryoutParam = cRelativeLayout?.layoutParams as PxRelativeLayout.LayoutParams
            laryoutParam.width = (mScreenManager.widthRadio * cBorderInsideWidth).toInt()
            laryoutParam.height = (mScreenManager.heightRadio * cBorderInsideHeight).toInt()
            cRelativeLayout?.layoutParams = laryoutParam
        }

        // The image is resized only when both of its dimensions are nonzero.
        if (cBorderInsideImageWidth != 0 && cBorderInsideImageHeight != 0) {
            val lp  = cImageView?.layoutParams as PxRelativeLayout.LayoutParams
            lp.width = (mScreenManager.widthRadio * cBorderInsideImageWidth).toInt()
            lp.height = (mScreenManager.heightRadio * cBorderInsideImageHeight).toInt()
            cImageView?.layoutParams = lp
        }

        if (cImageResource != 0) {
            cImageView?.setImageResource(cImageResource)
        }

        // A resource id of 0 means unset, so the round view keeps whatever it already had.
        if (cSelectDrawableBackground != 0) {
            cRoundView?.setSelectedDrawable(cSelectDrawableBackground,false)
        }

        if (cUnSelectDrawableBackground != 0){
            cRoundView?.setUnSelectedDrawable(cUnSelectDrawableBackground,true)
        }

        if (cRadios != 0) {
            cRoundView?.setCornerRadios(cRadios)
        }

        // cIsAlpha defaults to true; only a false value forces the round view to alpha 1.0.
        if (!cIsAlpha)
            cRoundView?.setViewAlpha(1.0f)


        // The listener field is read when the event fires, so a listener set after construction is
        // still used.
        cRelativeLayout?.setOnFocusChangeListener { _, gainFocus ->
            if (cOnFocusChangeListener != null)
                cOnFocusChangeListener!!.onFocus(gainFocus)
        }

        // Clicks report this outer view, not the inner frame that received them.
        cRelativeLayout?.setOnClickListener {
            if (cOnViewClickListener != null)
                cOnViewClickListener!!.onViewClick(this@BorderInsideImageView)
        }

    }

    fun setImageBackground (backGroundResource : Int) {
        // Ignores a zero resource id. The background goes on the inner frame, not on this view.
        if (cRelativeLayout != null && backGroundResource != 0) {
            cRelativeLayout?.setBackgroundResource(backGroundResource)
        }
    }

    private var cOnFocusChangeListener: OnFocusChangeListener? = null

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.cOnViewClickListener = onViewClickListener
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.cOnFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    interface OnViewClickListener {
        fun onViewClick(view: View?)
    }
}
