/*
 * Builds its content in code rather than from a layout: a LinearLayout holding one white TextView
 * with the no_data_result string. Every constructor runs the same setup.
 */
package com.lanvotix.ktv.ui.view.song

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R

/**
 * Shown in place of a song list that has no songs: a centred "no data" text.
 */
class SongEmptyView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * This is called once from whichever constructor ran. It adds a child each time, so calling it
     * again would show the text twice.
     */
    private fun initView() {
        // This gravity centres the single TextView both ways inside the view's box.
        gravity = Gravity.CENTER
        addView(TextView(context).apply {
            setTextColor(Color.WHITE)
            setText(R.string.no_data_result)
        })
    }
}
