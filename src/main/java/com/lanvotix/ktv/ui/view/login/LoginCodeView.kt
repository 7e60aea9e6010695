/*
 * Builds a row of six single-character InputCodeView boxes and spreads a code string across them,
 * one character per box. initView inflates the container and creates the boxes in order, keeping
 * them in mViewList so that setContent can address them by index.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.view.PxLinearLayout

/**
 * 登录验证码
 */
class LoginCodeView : BaseLinearLayout {
    private val mViewList: MutableList<InputCodeView> = ArrayList()
    private var mLlContent: PxLinearLayout? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_login_code, this, true)
        mLlContent = findViewById<PxLinearLayout>(R.id.ll_content)
        for (i in 1..VIEW_COUNT) {
            val view = InputCodeView(context)
            val params = PxLinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Only boxes after the first get a left margin, scaled by the screen width ratio, so
            // the gaps fall between boxes and not before the row.
            if (i > 1) {
                params.leftMargin = (mScreenManager.getWidthRadio() * 7).toInt()
            }
            view.layoutParams = params
            // Each box is added to the list even if the container is missing, so setContent can
            // still index six entries.
            if (mLlContent != null) {
                mLlContent!!.addView(view)
            }
            mViewList.add(view)
        }
    }

    fun setContent(content: String?) {
        if (content == null) {
            return
        }
        // A code longer than six characters is ignored entirely, so a seven-character string
        // leaves every box unchanged.
        if (VIEW_COUNT - content.length < 0) {
            return
        }
        for (i in 0 until content.length) {
            mViewList[i].setContent(content[i].toString())
        }
        // Boxes past the end of the input are cleared, so "123" fills boxes 0 to 2 and blanks
        // boxes 3 to 5.
        for (i in content.length until LoginCodeView.VIEW_COUNT) {
            mViewList[i].setContent("")
        }
    }

    companion object {
        const val VIEW_COUNT = 6
    }
}
