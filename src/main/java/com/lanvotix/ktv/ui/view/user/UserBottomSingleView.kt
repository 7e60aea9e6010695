/*
 * A clickable tile for the user screen. Each constructor reads optional styled attributes into
 * fields, inflates the layout into itself, then copies the fields into the child views. A zero
 * resource ID or empty text is skipped, so the layout's own defaults remain. Clicks on the inner
 * bordered layout go to the listener held by the base class, and setTitleDesc and setLeftTopImage
 * change the tile after construction.
 */
package com.lanvotix.ktv.ui.view.user

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.base.BaseLinearLayout

//用户界面Bottom控件
class UserBottomSingleView : BaseLinearLayout {
    private var mRlLayout: BorderScanRelativeLayoutRc? = null
    private var mIvBackGroundResource: ImageView? = null
    private var mIvImageResource: ImageView? = null
    private var mIvLeftTopImageResource: ImageView? = null  //左上角图片
    private var mTvTitle: TextView? = null
    private var mTvDesc: TextView? = null   //描述
    private var mBackGroundResource = 0
    private var mImageResource = 0

    private var mLeftTopImageResource = 0  //左上角图片资源ID

    private var mTitle: String? = null
    private var mDesc: String? = null  //描述

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            // The fixed indices 0 to 4 must match the ones the generated styleable assigns; a
            // missing attribute gives 0 or null.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.UserBottomSingleView)
            mBackGroundResource = ta.getResourceId(0, 0)
            mImageResource = ta.getResourceId(2, 0)
            mLeftTopImageResource = ta.getResourceId(3, 0)
            mTitle = ta.getString(4)
            mDesc = ta.getString(1)
            // The TypedArray is recycled only after every value has been copied out, since it must
            // not be read afterwards.
            ta.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_user_bottom, this, true)
        mRlLayout = findViewById(R.id.rl_layout)
        mIvBackGroundResource = findViewById(R.id.iv_back_ground)
        mIvImageResource = findViewById(R.id.iv_image)
        mIvLeftTopImageResource = findViewById(R.id.iv_left_top_image)
        mTvTitle = findViewById(R.id.tv_title)
        mTvDesc = findViewById(R.id.tv_desc)
        if (mBackGroundResource != 0) {
            mIvBackGroundResource?.setBackgroundResource(mBackGroundResource)
        }
        if (mImageResource != 0) {
            mIvImageResource?.setImageResource(mImageResource)
        }
        // The top-left image becomes visible only with a nonzero ID; otherwise it is set to gone
        // and takes no space.
        if (mLeftTopImageResource != 0) {   //左上角图片
            mIvLeftTopImageResource?.hasVisibility()
            mIvLeftTopImageResource?.setImageResource(mLeftTopImageResource)
        } else {
            mIvLeftTopImageResource?.hasGone()
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle?.text = mTitle
        }
        if (!TextUtils.isEmpty(mDesc)) {
            mTvDesc?.text = mDesc
        }
        mRlLayout?.setOnClickListener { v ->
            if (getOnViewClickListeners() != null) {
                getOnViewClickListeners()?.onViewClick(v)
            }
        }
    }


    fun setTitleDesc(titleDesc: String) {
        mTvDesc?.text = titleDesc
    }

    fun setLeftTopImage(image: Int) {
        // Unlike initView, passing 0 here leaves the current image and visibility unchanged
        // instead of hiding it.
        if (image != 0) {   //左上角图片
            mIvLeftTopImageResource?.hasVisibility()
            mIvLeftTopImageResource?.setImageResource(image)
        }
    }

}
