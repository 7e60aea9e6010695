/*
 * A single text label whose initial text comes from an XML attribute and can later be replaced
 * through setText.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvotix.ktv.R

class LabelTopTextView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private var mContent: String? = null
    private var mTvContent: TextView? = null

    private fun initView(attrs: AttributeSet?) {

        if (attrs != null) {
            val leftRight = context.obtainStyledAttributes(attrs, R.styleable.LabelTopTextView)
            // The text is left null when the attribute is absent, and setText then leaves the
            // layout's own text in place.
            mContent = leftRight.getString(R.styleable.LabelTopTextView_Label_Top_Text)

            leftRight.recycle()
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_label_top, this, true)


        mTvContent = view.findViewById(R.id.tv_content)
        setText(mContent)


    }

    /**
     * Null or empty content is ignored, so this method can replace the text but never clear it.
     */
    fun setText(content: String?) {
        if (mTvContent == null) {
            return
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent?.text = content
        }
    }
}
