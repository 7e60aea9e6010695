/*
 * Compound item that inflates view_person_message and shows an avatar, a title and a name over an
 * optional background image from the pmv_bg attribute. The background is applied once during
 * construction. After that, only setPersonMessageData changes the content, and clicks on the
 * mLlGround container go to the registered OnViewClickListener.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils

/**
 * 描述:人物信息自定义view
 *
 */
class PersonMessageView : LinearLayout {

    private var mLlGround: BorderScanRelativeLayoutRc? = null
    private var mIvGround: ImageView? = null
    private var mResourceId: Int = 0
    private var mTvTitle: TextView? = null
    private var mIvAvatar: RCImageView? = null
    private var mTvName: TextView? = null
    private var onViewClickListener: OnViewClickListener? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonMessageView)
            // Defaults to 0 when the attribute is missing, and then no image is set on mIvGround.
            this.mResourceId = typedArray.getResourceId(R.styleable.PersonMessageView_pmv_bg, 0)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_person_message, this, true)
        mLlGround = findViewById(R.id.ll_ground)
        mIvGround = findViewById(R.id.iv_ground)
        mIvAvatar = findViewById(R.id.img_avatar)
        mTvTitle = findViewById(R.id.tv_title)
        mTvName = findViewById(R.id.tv_name)
        if (mResourceId != 0) {
            mIvGround?.setImageResource(mResourceId)
        }

        //回调监听
        mLlGround?.setOnClickListener {
            // The listener is looked up at click time, so one set after construction still
            // receives the click; with none the click is ignored.
            onViewClickListener?.onViewClick(it)
        }




    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.onViewClickListener = onViewClickListener
    }

    fun setPersonMessageData(imageUrl: String?, title: String?, name: String?) {
        // Each field is updated only when StrUtils.isEmpty reports it non-empty, so null or empty
        // input keeps what the view showed before instead of clearing it.
        if(!StrUtils.isEmpty(imageUrl)){
            // Loading the avatar image is handed to MyGlideUtils.displayImage.
            MyGlideUtils.displayImage(mIvAvatar,imageUrl)
        }
        if(!StrUtils.isEmpty(title)){
            mTvTitle?.text=StrUtils.getNotNullParam(title)
        }
        if(!StrUtils.isEmpty(name)){
            mTvName?.text=StrUtils.getNotNullParam(name)
        }
    }
    interface OnViewClickListener {
        fun onViewClick(view: View?)
    }
}
