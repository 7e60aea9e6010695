/*
 * A text view that switches between a scrolling marquee while focused and an end ellipsis
 * otherwise.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * @description: 滚动文字
 * */
class MarqueeFocusTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView()
    }

    fun setTextMarqueeFocus(hasFocus: Boolean) {
        // A marquee needs a single line and a selected view to scroll, so both are set on each
        // call.
        this.setEllipsize(if (hasFocus) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END)
        this.setSingleLine(true)
        this.setSelected(true)
    }

    /**
     * Does nothing; every constructor calls it.
     */
    private fun initView() {
    }
}
