/*
 * Home panel with three tiles that open the song list, singer list and more-singers screens, plus
 * a video area whose clicks and focus changes go to an outer listener. Each tile click is skipped
 * when BaseConstants.isFastDoubleClick returns true, while video area events have no such check.
 * The free-sing tile reads the stored song code at click time, so setFreeSongCode can be called
 * before or after the click listeners are set.
 */
package com.lanvotix.ktv.ui.view.home.stand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.SingerListActivity
import com.lanvotix.ktv.activity.SongListActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants

class StandCenterView : BaseLinearLayout {

    private var mRlFreeSing: BorderScanRelativeLayoutRc? = null
    private var mRlSingerSing: BorderScanRelativeLayoutRc? = null
    private var mRlSortSing: BorderScanRelativeLayoutRc? = null
    private var mRlVideoTop: View? = null

    private var onVideoViewClickListener: OnVideoViewClickListener? = null

    private var mFreeSongCode: String? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_stand_center, this, true)

        mRlFreeSing = findViewById(R.id.rl_free_sing)
        mRlSingerSing = findViewById(R.id.rl_singer_sing)
        mRlSortSing = findViewById(R.id.rl_sort_sing)
        mRlVideoTop = findViewById(R.id.rl_video_top)

        mRlFreeSing?.setOnClickListener {
            if (!BaseConstants.isFastDoubleClick()) {
                // mFreeSongCode is null here if setFreeSongCode was never called or was passed
                // null.
                SongListActivity.startActivity(context, 1, mFreeSongCode, null, "", "")
            }
        }

        mRlSingerSing?.setOnClickListener {
            if (!BaseConstants.isFastDoubleClick()) {
                SingerListActivity.startActivity(context)
            }
        }

        mRlSortSing?.setOnClickListener {
            if (!BaseConstants.isFastDoubleClick()) {
                VarietySingerMoreActivity.startActivity(context, "")
            }
        }

        // A click always reports isFocus true and isClick true, whatever the view's actual focus
        // state.
        mRlVideoTop?.setOnClickListener { view ->
            onVideoViewClickListener?.let {
                onVideoViewClickListener?.onVideoViewClick(view, true, true)
            }

        }

        // Reports both focus gain and loss with isClick false, so the listener tells these apart
        // from clicks by that flag.
        mRlVideoTop?.setOnFocusChangeListener { view, isFocus ->
            onVideoViewClickListener?.let {
                onVideoViewClickListener?.onVideoViewClick(view, isFocus, false)
            }
        }
    }

    /**
     * 视频 associated View 点击
     *
     * @param onViewClickListener [OnVideoViewClickListener]
     */
    fun setOnVideoViewClickClickListener(onViewClickListener: OnVideoViewClickListener?) {
        this.onVideoViewClickListener = onViewClickListener
    }

    fun setFreeSongCode(mFreeSongCode: String?) {
        this.mFreeSongCode = mFreeSongCode
    }

    /** 获取焦点 **/
    fun requestVideoFocus() {
        // Does nothing when the layout has no rl_video_top view.
        if (mRlVideoTop == null) {
            return
        }
        mRlVideoTop?.requestFocus()
    }

    interface OnVideoViewClickListener {
        fun onVideoViewClick(view: View, isFocus: Boolean, isClick: Boolean)
    }
}
