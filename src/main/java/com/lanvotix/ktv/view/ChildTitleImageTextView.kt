/*
 * A composite row that inflates view_child_image_text into itself and shows a title, a number, a
 * background and left and right icons. The XML constructor reads these values from the
 * ChildTitleImageTextView styleable. initView then looks up the children and passes each value
 * through the public setters, which also handle later updates. Every setter ignores a zero
 * resource id or an empty or null string, so it can replace what is shown but never clear it.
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

/**
 * 组合控件：子标题图文View
 */
class ChildTitleImageTextView : LinearLayout {

    /**
     * Child view references stay null until initView has inflated the layout, and the setters do
     * nothing while they are null.
     */
    private var mIvLeftImg: ImageView? = null
    private var mIvRightImg: ImageView? = null
    private var mTvContent: TextView? = null
    private var mTvNumber: TextView? = null
    private var mTitle: String? = null
    private var mNumber: String? = null
    private var mLeftImage: Int = 0
    private var mRightImage: Int = 0
    private var mGroundResource: Int = 0


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

        // Only the XML constructor passes attributes; the code-only constructor leaves every value
        // at null or 0, so the setter calls below keep the inflated layout's own defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ChildTitleImageTextView
            )

            // Styleable entries are read by position: 4 fills the title, 3 the number, 0 the
            // background, 1 the left icon and 2 the right icon.
            mTitle = typedArray.getString(4)
            mNumber = typedArray.getString(3)
            mGroundResource =
                typedArray.getResourceId(0, 0)
            mLeftImage = typedArray.getResourceId(1, 0)
            mRightImage =
                typedArray.getResourceId(2, 0)
            typedArray.recycle()
        }


        // With attachToRoot set to true, the inflated children are added to this LinearLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_child_image_text, this, true)

        mTvContent = findViewById(R.id.tv_content)
        mTvNumber = findViewById(R.id.tv_number)
        mIvLeftImg = findViewById(R.id.iv_left_img)
        mIvRightImg = findViewById(R.id.iv_right_img)



        setBackGroundImage(mGroundResource)
        setLeftGroundImage(mLeftImage)
        setRightGroundImage(mRightImage)
        setTitle(mTitle)
        setNumber(mNumber)
    }

    /**
     * The background goes on the title TextView, not on this container.
     */
    fun setBackGroundImage(ground: Int) {
        mTvContent?.let {
            if (ground != 0) {
                mTvContent?.setBackgroundResource(ground)
            }
        }
    }

    /**
     * 设置左侧图标
     */
    fun setLeftGroundImage(ground: Int) {
        mIvLeftImg?.let {
            if (ground != 0) {
                mIvLeftImg?.setImageResource(ground)
            }
        }
    }

    /**
     * 设置右侧图标
     */
    fun setRightGroundImage(ground: Int) {
        mIvRightImg?.let {
            if (ground != 0) {
                mIvRightImg?.setImageResource(ground)
            }
        }
    }


    fun setTitle(title: String?) {
        mTvContent?.let {
            if (!TextUtils.isEmpty(title)) {
                mTvContent?.text = (title)
            }
        }
    }

    fun setNumber(number: String?) {
        mTvNumber?.let {
            if (!TextUtils.isEmpty(number)) {
                mTvNumber?.text = (number)
            }
        }
    }

}
