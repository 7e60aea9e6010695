/*
 * Adjusts two audio settings from a key-driven dialog. The first is an accompaniment level from 0
 * to 100, written to the music stream as a share of the stream's maximum. The second is a progress
 * value stepped between -12 and 12, which getVolume turns into a float multiplier passed to
 * Callback.onAudioPitch. Changes arrive from SortVolumeEvent posts on EventBus, from left/right
 * keys applied to whichever row has focus, and from hardware volume keys, which re-read the stream
 * level instead of setting it. mIsSystemKey decides whether a change on the accompaniment bar is
 * written back to the AudioManager, and on dismiss the final progress is passed to the callback.
 */
package com.lanvotix.ktv.dialog

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.event.SortVolumeEvent
import com.lanvotix.ktv.view.BorderRelativeLayout
import com.lanvotix.ktv.view.CustomSeekBar
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseDialog
import kotlin.math.abs
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowSortVolumeDialog : BaseDialog() {
    private var mAudioManager: AudioManager? = null
    private var mVolumeSeekBar: CustomSeekBar? = null
    /**
     * Pitch step in whole units; the step methods keep it within -12..12, but setData stores any
     * value as given.
     */
    private var mVolumeProgress:Double = 0.0
    /**
     * Percentage of the music stream maximum, 0–100; starts at VIDEO_ACCOMPANIMENT_INIT until
     * setData overrides it.
     */
    var mAccompaniment = VIDEO_ACCOMPANIMENT_INIT
    private var mAccompanimentBar: SeekBar? = null
    private var mTvAccompanimentTime: TextView? = null
    private var mVolume = 1f
    private var mCallback: Callback? = null
    /**
     * True only while the bar is being synced from the system stream, so the listener does not
     * write the same level back.
     */
    private var mIsSystemKey = false
    private var mRlAccompaniment: BorderRelativeLayout? = null
    private var mRlVolume: BorderRelativeLayout? = null
    override fun getLayoutId(): Int  = R.layout.dialog_sort_volume

    override fun isShouldEventBus(): Boolean  = true

    override fun initViews(v: View) {
        mAudioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        mVolumeSeekBar = v.findViewById(R.id.seek_bar_volume)
        mAccompanimentBar = v.findViewById(R.id.accompaniment_bar)

        val mTvVolumeTime = v.findViewById<TextView>(R.id.tv_volume_time)
        mRlAccompaniment = v.findViewById(R.id.rl_accompaniment)
        mRlVolume = v.findViewById(R.id.rl_volume)

        mTvAccompanimentTime = v.findViewById(R.id.tv_accompaniment_time)
        // The listener is attached before max and progress are set, so the initial progress
        // assignment below goes through it.
        mAccompanimentBar?.setOnSeekBarChangeListener(mSeekBarAccompanimentChangeListener)
        mAccompanimentBar?.max = 100
        getMaiKeFengVolume()
        // Cleared before the initial progress assignment, so if that assignment changes the bar,
        // the listener writes the starting level to the stream.
        mIsSystemKey = false
        mAccompanimentBar?.progress = mAccompaniment
        mVolumeSeekBar?.progress=mVolumeProgress
        mRlAccompaniment?.requestFocus()

        mVolumeSeekBar?.setOnSeekBarChangeListener(object :CustomSeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Double) {
                mVolumeProgress=progress
                // Each pitch change is forwarded at once; the label shows the rounded value, e.g.
                // 2.6 shows as 3.
                setAudioPitch()
                mTvVolumeTime?.let {
                    it.text = mVolumeProgress.roundToInt().toString()
                }
            }

            override fun onProgressBefore() {
            }

            override fun onProgressAfter() {
            }


        })
        mRlAccompaniment?.setOnClickListener {

        }
        mRlVolume?.setOnClickListener {

        }
    }

    fun setData(volumeProgress: Double, accompaniment: Int): ShowSortVolumeDialog {
        mVolumeProgress = volumeProgress
        mAccompaniment = accompaniment

        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        mCallback?.onDismiss(mVolumeProgress)
        super.onDismiss(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sortVolumeEvent: SortVolumeEvent?) {
        // Null events are ignored, and statuses outside the five constants fall through the when
        // with no effect.
        if (sortVolumeEvent != null) {
            when (sortVolumeEvent.volumeStatus) {
                RESET_VOLUME -> {
                    turnResetVolume()
                }
                UP_VOLUME -> {
                    turnUpVolume()
                }
                DOWN_VOLUME -> {
                    turnDownVolume()
                }
                ACCOMPANIMENT_VOLUME_UP -> {
                    turnUpAudioAccompaniment()
                }
                ACCOMPANIMENT_VOLUME_DOWN -> {
                    turnDownAudioAccompaniment()
                }
            }
        }
    }

    private var mSeekBarAccompanimentChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for user drags and programmatic progress changes alike, so the callback
                // sees every level the bar takes.
                mAccompaniment = progress
                mCallback?.onAccompaniment(mAccompaniment)
                if (!mIsSystemKey) {
                    setAudioAccompaniment()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }

    private fun getSystemAccompaniment() {
        mIsSystemKey = true
        if (mAudioManager != null) {
            // Integer maths truncates: a stream volume of 7 with a maximum of 15 gives 700 / 15 =
            // 46.
            mAccompaniment = (mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / mAudioManager!!
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        }
        mAccompanimentBar?.progress = mAccompaniment
        mTvAccompanimentTime?.text = mAccompaniment.toString()
    }

    private fun turnUpAudioAccompaniment() {
        // Clamped at 100; from 99 the else branch sets 100, the same result as incrementing.
        if (mAccompaniment + 1 < 100) {
            mAccompaniment++
        } else {
            mAccompaniment = 100
        }
        mIsSystemKey = false
        // Setting progress fires the bar listener, which applies the level because mIsSystemKey is
        // false; setAudioAccompaniment below runs directly only when the bar is null.
        mAccompanimentBar?.let {
            it.progress = mAccompaniment
            return
        }
        setAudioAccompaniment()
    }

    private fun turnDownAudioAccompaniment() {
        if (mAccompaniment - 1 > 0) {
            mAccompaniment--
        } else {
            mAccompaniment = 0
        }
        mIsSystemKey = false
        mAccompanimentBar?.let {
            it.progress = mAccompaniment
            return
        }
        setAudioAccompaniment()
    }

    private fun turnUpVolume() {
        // One-unit step capped at 12; a value above 12 from setData is left as it is.
        if (mVolumeProgress < 12) mVolumeProgress += 1.0

        // Returns after updating the bar, so setAudioPitch here runs only when the bar is null;
        // otherwise the pitch update relies on the bar's own change listener.
        mVolumeSeekBar?.let {
            it.progress = mVolumeProgress
            return
        }
        setAudioPitch()
    }

    private fun turnDownVolume() {
        if (mVolumeProgress > -12) mVolumeProgress -= 1.0
        mVolumeSeekBar?.apply { 
            progress = mVolumeProgress
            return
        }
        setAudioPitch()
    }

    private fun turnResetVolume() {
        mVolumeProgress = 0.0
        mVolumeSeekBar?.let {
            it.progress = mVolumeProgress
            return
        }
        setAudioPitch()
    }

    fun setAudioPitch() {
        mVolume = getVolume(mVolumeProgress)
        mCallback?.onAudioPitch(mVolume)
    }

    //    阶梯式增加减少音量
    private fun getVolume(progress: Double): Float {
        // Negative and positive steps scale at different rates: -12 gives about 0.4, +12 gives
        // about 1.7, and 0 gives exactly 1.
        val pitchValue: Float = if (progress < 0) {
            1 - (abs(progress) * 0.049999999999999996).toFloat()
        } else {
            1 + (abs(progress) * 0.05833333333333333).toFloat()
        }
        return pitchValue
    }

    fun setAudioAccompaniment() {
        if (mAudioManager != null) {
            // Flags of 0 change the stream without asking the system to show its volume UI.
            mAudioManager!!.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                getAccompaniment(mAccompaniment),
                0
            )
        }
        mTvAccompanimentTime?.text = mAccompaniment.toString()
    }

    private fun getAccompaniment(accompaniment: Int): Int {
        var accompanimentValue = if (mAudioManager != null) mAudioManager!!.getStreamMaxVolume(
            AudioManager.STREAM_MUSIC
        ) * accompaniment / 100 else 0
        // Integer scaling can turn a small nonzero percentage into 0, e.g. 5% of a maximum of 15
        // is 75 / 100 = 0, so it is raised to 1 and a nonzero percentage never mutes the stream.
        if (accompaniment > 0 && accompanimentValue == 0) {
            accompanimentValue = 1
        }
        return accompanimentValue
    }

    private fun getMaiKeFengVolume() {}

    override fun setOnKeyListener(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean{
        when (keyCode) {
            // Volume keys are not consumed (false is returned), so the system still handles them;
            // the bar is re-synced from the stream with mIsSystemKey set.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                getSystemAccompaniment()
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                getSystemAccompaniment()
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                getLeftKeyBord()
                return true;
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                getRightKeyBord()
                return true;
            }
            // Back dismisses but still returns false, leaving the key unconsumed.
            KeyEvent.KEYCODE_BACK -> {
                dismiss()
            }
        }
        return false;
    }

    private fun getLeftKeyBord() {
        // Only the focused row reacts; with neither row focused, the key is consumed with no
        // change.
        if (hasViewFocus(mRlAccompaniment)) {
            if (mAccompaniment > 0) {
                mAccompaniment--
            }
            mIsSystemKey = false
            mAccompanimentBar?.apply {
                progress = mAccompaniment
                return
            }

        } else if (hasViewFocus(mRlVolume)) {
            // Keypad pitch steps are throttled by the 500 ms fast-click check, while accompaniment
            // steps are not.
            if (BaseConstants.isFastDoubleClick(500)) return

            if (mVolumeProgress > -12) mVolumeProgress -= 1.0
            mVolumeSeekBar?.apply {
                progress = mVolumeProgress
                return
            }
        }
    }

    private fun getRightKeyBord() {
        if (hasViewFocus(mRlAccompaniment)) {

            if (mAccompaniment < 100) {
                mAccompaniment++
            }
            mIsSystemKey = false
            mAccompanimentBar?.apply {
                progress = mAccompaniment
                return
            }


        } else if (hasViewFocus(mRlVolume)) {
            if (BaseConstants.isFastDoubleClick(500)) return
            if (mVolumeProgress < 12) mVolumeProgress += 1.0
            mVolumeSeekBar?.apply {
                progress = mVolumeProgress
                return
            }
        }
    }

    /**
     * A null view counts as unfocused, so a row missing from the layout never reacts to keys.
     */
    private fun hasViewFocus(view: View?): Boolean {
        if (view == null) return false
        return view.hasFocus()
    }

    fun setCallback(cb: Callback?) {
        mCallback = cb
    }

    interface Callback {
        fun onAccompaniment(accompaniment: Int)
        fun onAudioPitch(volume: Float)
        fun onDismiss(volumeProgress: Double)
    }

    companion object {
        /**
         * Values matched against SortVolumeEvent.volumeStatus in onEvent.
         */
        const val RESET_VOLUME = 0
        const val UP_VOLUME = 1
        const val DOWN_VOLUME = 2
        const val ACCOMPANIMENT_VOLUME_UP = 3
        const val ACCOMPANIMENT_VOLUME_DOWN = 4

        const val VIDEO_ACCOMPANIMENT_INIT = 50
        private const val TAG = "ShowSortVolumeDialog"
        /**
         * Returned even when fm is null and nothing was shown, so setData and setCallback can
         * still be chained.
         */
        fun show(fm: FragmentManager?): ShowSortVolumeDialog {
            val dialog = ShowSortVolumeDialog()
            if (fm != null) dialog.show(fm, TAG)
            return dialog
        }
    }
}
