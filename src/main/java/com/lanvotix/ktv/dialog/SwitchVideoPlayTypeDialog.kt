/*
 * Offers three focusable choices: original vocal, play/pause and accompaniment. The chosen one
 * reaches a callback as a VIEW_SING_* int code before the dialog dismisses. setData stores whether
 * the original track and playback are active, which sets the pause button's label and which button
 * starts with focus. These values are read in initViews, so setData has to run before the views
 * are built. Each click passes through a shared fast-double-click check, and no key event is
 * consumed here.
 */
package com.lanvotix.ktv.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog

class SwitchVideoPlayTypeDialog : BaseDialog() {

    /**
     * Holds one of the VIEW_SING_* codes and picks the button that is focused when the views are
     * built. The default 0 focuses the original-vocal button.
     */
    private var mViewSelectType = 0 //0原唱，1播放状态，2伴唱

    private var mIsOrigin = false
    private var mIsPlay = false

    private var mTvOriginSing: BorderTextView? = null
    private var mTvPause: BorderTextView? = null
    private var mTvBz: BorderTextView? = null


    override fun initViews(v: View) {
        mTvOriginSing = v.findViewById(R.id.tv_origin_sing)
        mTvPause = v.findViewById(R.id.tv_pause)
        mTvBz = v.findViewById(R.id.tv_bz)

        // While playing, the button gets the video_pause string; otherwise it gets video_play.
        if (mIsPlay) {
            mTvPause?.text = getString(R.string.video_pause)
        } else {
            mTvPause?.text = getString(R.string.video_play)
        }

        when {
            // Any value other than 1 or 2 falls to else. For example, setData(true, …) stores 0
            // and focuses mTvOriginSing, while setData(false, …) stores 2 and focuses mTvBz.
            VIEW_SING_PLAY_TYPE == mViewSelectType -> {
                mTvPause?.requestFocus()
            }
            VIEW_SING_ACCOMPANIMENT == mViewSelectType -> {
                mTvBz?.requestFocus()
            }
            else -> {
                mTvOriginSing?.requestFocus()
            }
        }

        // Each of the three listeners returns early on a fast double click, so one press is not
        // reported twice. It then passes its code to the callback, if one is set, and dismisses
        // only after the callback returns.
        mTvOriginSing?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mCallback?.onViewSelectType(VIEW_SING_ORIGIN)
                dismiss()
            }
        })

        mTvPause?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mCallback?.onViewSelectType(VIEW_SING_PLAY_TYPE)
                dismiss()
            }
        })

        mTvBz?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mCallback?.onViewSelectType(VIEW_SING_ACCOMPANIMENT)
                dismiss()
            }
        })
    }

    fun setData(isOrigin: Boolean, isPlay: Boolean): SwitchVideoPlayTypeDialog {
        mIsOrigin = isOrigin
        mIsPlay = isPlay
        // Focus follows the current track: the original-vocal button when the original is on,
        // otherwise the accompaniment button.
        mViewSelectType = if (isOrigin) {
            VIEW_SING_ORIGIN
        } else {
            VIEW_SING_ACCOMPANIMENT
        }
        return this
    }

    /**
     * Returning false leaves every key, Back included, to default handling.
     */
    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_play_type
    }

    private var mCallback: Callback? = null
    fun setCallback(cb: Callback?) {
        this.mCallback = cb
    }

    companion object {

        const val VIEW_SING_ORIGIN = 0             //原唱
        const val VIEW_SING_PLAY_TYPE = 1          //当前正在播放状态
        const val VIEW_SING_ACCOMPANIMENT = 2      //伴唱

        private const val TAG = "SwitchVideoPlayTypeDialog"
        /**
         * The manager is not checked for being destroyed. A null manager yields an instance that
         * is never shown.
         */
        fun show(fm: FragmentManager?): SwitchVideoPlayTypeDialog {
            val instance = SwitchVideoPlayTypeDialog()
            fm?.apply {
                instance.show(this, TAG)
            }
            return instance
        }
    }

    interface Callback {
        fun onViewSelectType(viewSelectType: Int)
        fun onDismiss()
    }

}
