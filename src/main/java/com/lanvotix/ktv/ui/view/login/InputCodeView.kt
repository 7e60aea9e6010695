/*
 * Shows one character of a code in a text view, with an underline whose color reflects whether
 * that character is present. The layout is inflated and both child views are looked up during
 * construction, so setContent only has an effect after that lookup has found them.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.utils.StrUtils

/**
 * 输入法验证码单个输入框
 */
class InputCodeView : BaseLinearLayout {
    private var mTvContent: TextView? = null
    private var mViewLine: View? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_input_code, this, true)
        mViewLine = findViewById(R.id.view_line)
        mTvContent = findViewById(R.id.tv_content)
    }

    fun setContent(content: String?) {
        // Returns silently if the layout had no text view, so the underline is then left unchanged
        // too.
        if (mTvContent == null) {
            return
        }
        mTvContent!!.text = StrUtils.getNotNullParam(content)
        // The underline is recolored on every call: non-empty content gets the highlight color,
        // while empty or null content turns it back to grey.
        if (!StrUtils.isEmpty(content)) {
            if (mViewLine != null) {
                mViewLine!!.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.view_variety_line_ground
                    )
                )
            }
        } else {
            if (mViewLine != null) {
                mViewLine!!.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.view_line_grey
                    )
                )
            }
        }
    }
}
