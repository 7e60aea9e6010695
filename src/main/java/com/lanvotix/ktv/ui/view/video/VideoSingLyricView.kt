/*
 * Shows a title line and a next-song line. Each setter hides its TextView when StrUtils.isEmpty
 * reports the text empty and shows it otherwise. It then sets the text through
 * StrUtils.getNotNullParam, so even a hidden view has its old text replaced.
 */
package com.lanvotix.ktv.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.utils.StrUtils

class VideoSingLyricView : BaseLinearLayout {

    private var mTvTitle: TextView? = null
    private var mTvNextSong: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_video_sing_lyric, this, true)
        mTvTitle = findViewById(R.id.tv_title)
        mTvNextSong = findViewById(R.id.tv_next_song)
    }

    fun setTitle(title: String?) {
        if (StrUtils.isEmpty(title)) {
            mTvTitle?.run { this.hasGone() }
        } else {
            mTvTitle?.run { this.hasVisibility() }
        }
       // The text is set after the visibility change in both branches, so a null title still
       // clears the earlier text.
       mTvTitle?.run { text = StrUtils.getNotNullParam(title) }
    }

    fun setNextSong(nextSong: String?) {
        if (StrUtils.isEmpty(nextSong)) {
            mTvNextSong?.run { this.hasGone() }
        } else {
            mTvNextSong?.run { this.hasVisibility() }
        }
        mTvNextSong?.run { text = StrUtils.getNotNullParam(nextSong) }
    }

}
