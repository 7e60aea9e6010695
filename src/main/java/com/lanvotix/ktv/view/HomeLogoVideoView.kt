/*
 * Inflates a video-screen logo block made of an app name text and a logo image, and both
 * constructors share initView. When Constant.isMLXYPrivate() is true, the private app name string
 * and the app_logo mipmap replace what the layout supplies. setLogoText can still overwrite the
 * name afterwards.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.utils.StrUtils

/**
 *
 * Description: 视频播放的app logo控件
 *
 */
class HomeLogoVideoView : BaseLinearLayout {
    private var mIvLogo: AppCompatImageView? = null
    private var mTvAppName: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.view_video_home_logo, this, true)
        mTvAppName = findViewById(R.id.tv_app_name)
        mIvLogo = findViewById(R.id.iv_logo)
        // Outside this case, the text and image come only from view_video_home_logo.
        if (Constant.isMLXYPrivate()) {
            mTvAppName?.text = StrUtils.getNotNullParam(context.getString(R.string.app_malaiprivate_name))
            mIvLogo?.setImageResource(R.mipmap.app_logo)
        }
    }

    fun setLogoText(content: String?) {
        // Input passes through StrUtils.getNotNullParam before it reaches the TextView.
        mTvAppName?.text = StrUtils.getNotNullParam(content)
    }
}
