/*
 * Compound item view that inflates view_origin_sort_message and fills its title, name, fabulous
 * and number text views, a triangle image and a background image. initView reads the XML
 * attributes first, then inflates the layout and looks up the child views. Only after that does it
 * apply the setters, because each setter writes to those children. Clicks and focus come from the
 * inner mRlLayout. Clicks go to the registered OnViewClickListener, and focus toggles the stroke
 * of mLlGround through setNeedBorder. The public setters can be called again later to restyle or
 * refill the item.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.rclayout.RCRelativeLayout
import com.dorrenor.utils.StrUtils

/**
 * 描述:原唱排行自定义view
 *
 */
class OriginSortMessageView : BaseLinearLayout {

    private var mIvTriangle: ImageView? = null
    private var mBackGroundColor: Int = 0
    private var mLlGround: RCRelativeLayout? = null
    private var mIvGround: ImageView? = null
    private var mResourceId: Int = 0
    private var mTitleColor: Int = 0
    private var mTvTitle: TextView? = null
    private var mRlLayout: BorderScanRelativeLayout? = null
    private var mTvName: TextView? = null
    private var mTvFabulous: TextView? = null
    private var mTvNumber: TextView? = null
    private var onViewClickListener: OnViewClickListener? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OriginSortMessageView)
            mResourceId = typedArray.getResourceId(R.styleable.OriginSortMessageView_singTriangle, 0)
            // Read with getResourceId, so this holds a drawable resource id rather than a color
            // value; setBackGroundColor loads it as the image of mIvGround.
            mBackGroundColor = typedArray.getResourceId(R.styleable.OriginSortMessageView_backGroundColor, 0)
            // Read as a color that defaults to 0 when the attribute is absent, and setTitleColor
            // ignores 0.
            mTitleColor = typedArray.getColor(R.styleable.OriginSortMessageView_osft, 0)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_origin_sort_message, this, true)

        mIvTriangle = findViewById(R.id.iv_triangle)
        mLlGround = findViewById(R.id.ll_ground)
        mRlLayout = findViewById(R.id.rl_layout)
        mTvName = findViewById(R.id.tv_name)
        mTvTitle = findViewById(R.id.tv_title)
        mIvGround = findViewById(R.id.iv_ground)
        mTvFabulous = findViewById(R.id.tv_fabulous)
        mTvNumber = findViewById(R.id.tv_number)

        setTriangle(mResourceId)
        setBackGroundColor(mBackGroundColor)
        setTitleColor(mTitleColor)

        // Only mRlLayout is clickable here. The listener is looked up when the click happens, so
        // setOnViewClickListener may be called after construction; with no listener the click is
        // dropped.
        mRlLayout?.setOnClickListener {
            onViewClickListener?.onViewClick(it)
        }
        // Focus on mRlLayout controls the border on mLlGround: gaining focus sets a stroke and
        // losing it sets the stroke to zero.
        mRlLayout?.setOnFocusChangeListener(object : BorderScanRelativeLayout.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                setNeedBorder(focus)
            }
        })
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.onViewClickListener = onViewClickListener
    }

    fun setBanFocusLeftId() {
        // This points left focus at mRlLayout's own id, so a left key press resolves back to this
        // same view and focus does not leave it.
        mRlLayout?.nextFocusLeftId = R.id.rl_layout
    }

    fun setBanFocusRightId() {
        mRlLayout?.nextFocusRightId = R.id.rl_layout
    }

    fun setTriangle(resourceId: Int) {
        if (resourceId != 0) {
            mIvTriangle?.setImageResource(resourceId)
        }
    }

    fun setBackGroundColor(backGroundColor: Int) {
        // A value of 0 means no resource and leaves the current image unchanged.
        if (backGroundColor != 0 && mLlGround != null) {
            mIvGround?.setImageResource(backGroundColor)
        }
    }

    fun setNeedBorder(needBorder: Boolean) {
        if (mLlGround != null && needBorder) {
            // Stroke width scales with the base class's mScreenManager width ratio, so a ratio of
            // 1.5 gives 1.5 px; the !! throws if that manager is null.
            mLlGround?.strokeWidth = (1.0f * mScreenManager!!.widthRadio).toFloat()
        } else {
            mLlGround?.strokeWidth = 0f
        }
    }

    fun setTitleColor(titleColor: Int) {
        // A color of 0 is treated as unset; the number view is not recolored here.
        if (titleColor != 0 && mTvTitle != null) {
            mTvTitle?.setTextColor(titleColor)
            mTvFabulous?.setTextColor(titleColor)
            mTvName?.setTextColor(titleColor)
        }
    }

    fun setContent(title: String?, name: String?, fabulous: String?) {
        mTvTitle?.text = StrUtils.getNotNullParam(title)
        mTvFabulous?.text = StrUtils.getNotNullParam(fabulous)
        mTvName?.text = StrUtils.getNotNullParam(name)

    }

    fun setTitleNumber(titleNumber: Int) {
        // 0 is skipped, so the number view keeps its previous text instead of showing "0"; 3 shows
        // "3".
        if (titleNumber != 0) {
            mTvNumber?.text = titleNumber.toString()
        }
    }

    fun setBorderStrokeColor(color: Int) {
        // Takes effect on mLlGround right away, but the stroke width is still set only by
        // setNeedBorder.
        mLlGround?.strokeColor=color
    }

    interface OnViewClickListener {
        fun onViewClick(view: View?)
    }
}
