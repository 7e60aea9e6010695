/*
 * Inflates the home logo block from view_home_logo, pairing an app name text with a logo image,
 * and both constructors run the same initView. If Constant.isMLXYPrivate() returns true, the
 * private name string and the app_logo mipmap override the layout's own content. setLogoText may
 * replace the name at any later point.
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
 * Description: app logo控件
 *
 */
class HomeLogoView : BaseLinearLayout {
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
            .inflate(R.layout.view_home_logo, this, true)
        mTvAppName = findViewById(R.id.tv_app_name)
        mIvLogo = findViewById(R.id.iv_logo)
        if (Constant.isMLXYPrivate()) {
            mTvAppName?.text = StrUtils.getNotNullParam(context.getString(R.string.app_malaiprivate_name))
            mIvLogo?.setImageResource(R.mipmap.app_logo)
        }
    }

    fun setLogoText(content: String?) {
        // The value is wrapped by StrUtils.getNotNullParam before assignment.
        mTvAppName?.text = StrUtils.getNotNullParam(content)


    }
}
