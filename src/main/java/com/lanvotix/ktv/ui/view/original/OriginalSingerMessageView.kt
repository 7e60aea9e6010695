/*
 * Shows a text block whose line count comes from an XML attribute on OriginalSingerMessageView,
 * defaulting to 2. Text that does not fit is cut off with a trailing ellipsis.
 */
package com.lanvotix.ktv.ui.view.original

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R

class OriginalSingerMessageView : LinearLayout {
    private var mTvContent: TextView? = null
    private var mMaxLine = 2

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(attributeSet)
    }

    private fun initView(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.OriginalSingerMessageView
            )
            // Reads the styleable entry at index 0. When the attribute is absent, or the view is
            // built from code with no attribute set, the count stays at 2.
            mMaxLine = typedArray.getInteger(0, 2)
            typedArray.recycle()
        }
        val view = LayoutInflater.from(
            getContext()
        ).inflate(R.layout.view_original_singer_message, this, true)
        mTvContent = view.findViewById(R.id.tv_content)
        // setLines makes the TextView exactly this many lines tall, so shorter text still takes up
        // the full height.
        mTvContent?.setLines(mMaxLine)
        mTvContent?.setEllipsize(TextUtils.TruncateAt.END)
    }
}
