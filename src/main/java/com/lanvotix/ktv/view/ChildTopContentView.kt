/*
 * A composite header that inflates view_child_top_content and shows a title with a background, a
 * "more" icon and a background for the "more" area. When the view is built from XML, initView
 * reads the ChildTopContentView styleable, looks up the children and pushes each value through the
 * public setters, which also serve later updates. The setters skip a zero resource id or an empty
 * title, so they cannot clear an earlier value.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R
import com.dorrenor.view.PxLinearLayout

/**
 * 组合控件：子TopView
 */
class ChildTopContentView : LinearLayout {

    private var mIvMore: ImageView? = null
    private var mLlMore: PxLinearLayout? = null
    private var mTvTitle: TextView? = null
    private var mTitle: String? = null
    private var mTopGround: Int = 0
    private var mMoreImage: Int = 0
    private var mColorGround: Int = 0


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

        attrs?.let {

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChildTopContentView)

            // Styleable positions: 2 is the title background, 1 the more icon, 0 the more-area
            // background and 3 the title text.
            mTopGround = typedArray.getResourceId(2, 0)
            mMoreImage = typedArray.getResourceId(1, 0)
            mColorGround = typedArray.getResourceId(0, 0)
            mTitle = typedArray.getString(3)

            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.view_child_top_content, this, true)

        mTvTitle = findViewById(R.id.tv_title)
        mIvMore = findViewById(R.id.iv_more_image)
        mLlMore = findViewById(R.id.ll_more)
        setBackGroundImage(mTopGround)
        setMoreImage(mMoreImage)
        setMoreColor(mColorGround)
        setTopTitle(mTitle)
        mLlMore?.setOnClickListener {

        }


    }

    /**
     * Like setTopTitle, this targets the title TextView rather than this container.
     */
    fun setBackGroundImage(ground: Int) {
        mTvTitle?.let {
            if (ground != 0) {
                mTvTitle?.setBackgroundResource(ground)
            }
        }
    }

    /**
     * 设置更多图标
     */
    fun setMoreImage(ground: Int) {
        // The icon is applied as the ImageView's background, not its image source, so it fills the
        // view's bounds and is not fitted by scaleType.
        mIvMore?.let {
            if (ground != 0) {
                mIvMore?.setBackgroundResource(ground)
            }
        }
    }

    /**
     * 设置更多区域背景
     */
    fun setMoreColor(ground: Int) {
        mLlMore?.let {
            if (ground != 0) {
                mLlMore?.setBackgroundResource(ground)
            }
        }
    }


    fun setTopTitle(topTitle: String?) {
        mTvTitle?.let {
            if (!TextUtils.isEmpty(topTitle)) {
                mTvTitle?.text = (topTitle)
            }
        }
    }

}
