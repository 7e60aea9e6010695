/*
 * A two-tab title, song and singer, in which the focused tab decides mSearchType (0 for song, 1
 * for singer). When a tab gains focus, both tabs are repainted and the select listener receives
 * the new type. Setting searchType moves focus to the matching tab, and that tab's focus listener
 * then does the repainting and notifying.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderGradientColorTextView
import com.lanvotix.ktv.view.base.BaseLinearLayout

class SearchTitleView : BaseLinearLayout {

    private var mSearchType = 0

    private var onViewSelectListener: OnViewSelectListener? = null

    /**
     * Setting the current value does nothing. Any other value moves focus, and the listener is
     * notified only if a tab actually gains focus.
     */
    var searchType: Int
        get() = mSearchType
        set(type) {
            if (mSearchType == type) {
                return
            }
            mSearchType = type
            requestViewFocus()
        }

    private var mSearchSong: BorderGradientColorTextView? = null
    private var mSearchSinger: BorderGradientColorTextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_search_title, this, true)
        mSearchSong = findViewById(R.id.tv_song)
        mSearchSinger = findViewById(R.id.tv_singer)
        mSearchSong?.setOnClickListener {

        }
        mSearchSinger?.setOnClickListener {

        }
        // This focus request runs before the focus listeners are attached, so it triggers no
        // callback or repaint.
        mSearchSong?.requestFocus()
        mSearchSong?.setOnFocusChangeListener { view, focus ->
            if (focus) {
                // mSearchType is set before painting because setGradientColor compares against it.
                mSearchType = 0
                setGradientColor(focus, 0, mSearchSong)
                setGradientColor(focus, 1, mSearchSinger)
                if (null != onViewSelectListener) {
                    onViewSelectListener?.onViewSelect(mSearchType)
                }
            } else {
                // When a selected tab loses focus, for example with mSearchType 0 as focus leaves
                // the song tab, it gets the main_origin gradient, so it keeps showing the current
                // choice.
                setGradientColor(focus, 0, mSearchSong)
            }
        }

        mSearchSinger?.setOnFocusChangeListener { view, focus ->
            if (focus) {
                mSearchType = 1
                setGradientColor(focus, 0, mSearchSong)
                setGradientColor(focus, 1, mSearchSinger)
                if (null != onViewSelectListener) {
                    onViewSelectListener?.onViewSelect(mSearchType)
                }
            } else {
                setGradientColor(focus, 1, mSearchSinger)
            }
        }
    }

    /**
     * A focused tab, or any tab other than the selected type, is painted plain home_white. Only an
     * unfocused tab matching mSearchType gets the main_origin start/end gradient.
     */
    private fun setGradientColor(focus: Boolean, selectType: Int, view: BorderGradientColorTextView?) {
        if (focus || mSearchType != selectType) {
            view?.setGradientColor(ContextCompat.getColor(context, R.color.home_white),
                    ContextCompat.getColor(context, R.color.home_white))
        } else {
            view?.setGradientColor(ContextCompat.getColor(context, R.color.main_origin_start),
                    ContextCompat.getColor(context, R.color.main_origin_end))
        }
    }

    /**
     * Returns true when either tab holds focus.
     */
    fun hasViewFocus(): Boolean {
        if (null != mSearchSong && mSearchSong?.hasFocus()!!) {
            return true
        }
        if (null != mSearchSinger && mSearchSinger?.hasFocus()!!) {
            return true
        }
        return false
    }

    fun requestViewFocus() {
        // Any type other than 1 focuses the song tab.
        if (mSearchType == 1) {
            mSearchSinger?.requestFocus()
        } else {
            mSearchSong?.requestFocus()
        }
    }

    fun setOnViewSelectListener(onViewSelectListener: OnViewSelectListener?) {
        this.onViewSelectListener = onViewSelectListener
    }

    interface OnViewSelectListener {
        fun onViewSelect(searchType: Int)
    }
}
