/*
 * Centres one indeterminate ProgressBar in a LinearLayout. Every constructor builds the same
 * content, so the view looks the same whether created in code or inflated.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * Page loading indicator: a spinning progress bar in the middle of its area. Pages show and hide
 * it while their data loads.
 */
class LoadingView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    /**
     * This two-argument form is the one layout inflation calls.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * This adds a child, so it must run only once per view.
     */
    private fun initView() {
        gravity = Gravity.CENTER
        addView(ProgressBar(context).apply { isIndeterminate = true })
    }
}
