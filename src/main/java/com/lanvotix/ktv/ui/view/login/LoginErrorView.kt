/*
 * Displays one line of error text, whose initial value can be given by the LoginErrorView
 * styleable attribute in XML. The attribute is read before inflation and then applied through
 * setErrorText once the title view exists.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.utils.StrUtils

/**
 * 登录错误提示
 */
class LoginErrorView : BaseLinearLayout {
    private var mTvTitle: TextView? = null

    private var mTitle: String? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.LoginErrorView)
            // Index 0 is the first attribute in the LoginErrorView styleable, and an attribute
            // that was not set yields null.
            mTitle = typedArray.getString(0)
            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.view_login_error, this, true)
        mTvTitle = findViewById(R.id.tv_title)
        setErrorText(mTitle)
    }

    /**
     * 设置错误提示
     */
    fun setErrorText(title: String?) {
        // Does nothing if the layout lacks the title view.
        if (mTvTitle == null) {
            return
        }
        mTvTitle!!.text = StrUtils.getNotNullParam(title)
    }
}
