/*
 * Inflates a top bar that contains a SongTopRightView and passes setAlreadySum calls straight
 * through to it.
 */
package com.lanvotix.ktv.ui.view.original

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.song.SongTopRightView

class OriginalSingerTopView : LinearLayout {
    private var mViewSongTopRight: SongTopRightView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.view_original_singer_top, this, true)
        mViewSongTopRight = view.findViewById(R.id.view_song_top_right)
    }

    fun setAlreadySum() {
        // The lookup result is used with a safe call, so this does nothing if the layout has no
        // view with that id.
        mViewSongTopRight?.setAlreadySum()
    }
}
