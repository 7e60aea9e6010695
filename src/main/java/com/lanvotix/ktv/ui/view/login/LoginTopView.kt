/*
 * Shows a header title read from the view's XML attributes: initView reads the first attribute of
 * the LoginTopView styleable and inflates the layout. It then sets the title only when the value
 * is non-empty, otherwise keeping the layout's own text.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout

class LoginTopView : BaseLinearLayout {


    private var mTitle: String? = null
    private var mTvTitle: TextView? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LoginTopView)
            // Index 0 is the first attribute in the LoginTopView styleable; recycle must come
            // after reading, since it returns the TypedArray for reuse.
            mTitle = typedArray.getString(0)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_login_top, this, true)
        mTvTitle = findViewById(R.id.tv_title)
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle?.text = mTitle
        }

    }
}
