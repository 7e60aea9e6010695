/*
 * Shows an image above a gradient text line inside a BorderScanLinearLayout. Construction reads
 * text and an image resource id from styled attributes, inflates view_linear_image_text into this
 * view and finds both children. It then pushes the stored values through the public setters, which
 * callers can also use later to swap text, a resource image or a URL image.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.utils.StrUtils

/**
 *
 * Description: 上部图片，下部文字的控件
 *
 */
class GradientImageTextView(
    context: Context,
    attrs: AttributeSet?
) :
    BorderScanLinearLayout(context, attrs) {
    private var mTvImage: ImageView? = null
    private var mTvContent: LinearGradientTextView? = null
    /**
     * Resource id from the attributes, 0 when absent; it is also the fallback when
     * setImageResource receives null.
     */
    private var mImageResource = 0
    private var mContent: String? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.LinearGradientImageTextView
                )
            this.mContent = ta.getString(1)
            this.mImageResource = ta.getResourceId(0,0)
            ta.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_linear_image_text, this,true)
        mTvContent = findViewById(R.id.ll_text)
        mTvImage = findViewById(R.id.iv_image)

        setImageResource(mImageResource)
        setText(mContent)
    }

    fun setText(content: String?) {
        mTvContent?.let {
            // Null or empty text takes the hasGone path instead of showing an empty line.
            if (TextUtils.isEmpty(content)) {
                mTvContent?.hasGone()
            } else {
                //显示控件
                mTvContent?.hasVisibility()
                //设置文字
                mTvContent?.setText(content)
            }
        }
    }

    fun setImageResource(imageResource: Int?) {
        mTvImage?.let {
            // null 时沿用属性中配置的图片
            if (imageResource == null || imageResource != 0) {
                mTvImage?.setImageResource(imageResource ?: mImageResource)
            }
        }
    }

    fun setImageResource(imageUrl: String?) {
        mTvImage?.let {
            // An empty or null URL leaves the current image as it is.
            if (!StrUtils.isEmpty(imageUrl))
                MyGlideUtils.displayImage(it, imageUrl)
        }
    }

}
