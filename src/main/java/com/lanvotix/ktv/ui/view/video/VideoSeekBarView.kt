/*
 * Drives a playback progress bar and the elapsed and total time labels for a TVVideoView.
 * updateProgress posts a delayed message to TimeSeekHandler. The handler reads the position and
 * duration, maps the position onto a 0 to mMaxProgress scale, updates the labels, and calls
 * updateProgress again. It stops only when playback is not looping and the shown time has reached
 * the total time. setVideoView should come before setVideoBottom, because setVideoBottom uses
 * videoView to set the first progress, attaches the drag listener and status callbacks, and starts
 * the loop. mCurrentTime, mOldTime and mUpdateVideoSum carry state from one tick to the next.
 */
package com.lanvotix.ktv.ui.view.video

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.lanvotix.ktv.widget.video.TVVideoView
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale

class VideoSeekBarView : BaseLinearLayout {

    private var timeSeekBar: SeekBar? = null
    private var videoBottom: VideoFunctionOnBottomView? = null
    private var tvPlayTime: TextView? = null
    private var videoView: TVVideoView? = null
    private var tvTotalTime: TextView? = null

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    /**
     * The bar works on a fixed 0..1000 scale, whatever the video length, and positions are scaled
     * to and from it.
     */
    private val mMaxProgress = 1000L
    /**
     * TIME_INVITE acts as the "not yet started" marker: the end check and the progress update both
     * skip while the shown time equals it.
     */
    private var mCurrentTime: String? = TIME_INVITE
    /**
     * Holds the time shown on the previous tick, so a time that has not moved can be detected.
     */
    private var mOldTime: String? = null
    private var mIsLoopPlay: Boolean = false
    private var mHandler = TimeSeekHandler(this)
    /**
     * Counts the ticks in a row that had a real time; it is reset to 0 at the end or when the time
     * is back at TIME_INVITE.
     */
    private var mUpdateVideoSum = 0

    companion object {
        // 拖动条刷新时间 1000ms
        const val INTERVAL_TIME = 1000L
        // 刷新标识
        const val VIDEO_PROGRESS_WHAT = 2
        // 加载初始时间
        const val TIME_INVITE = "00:00"
        // 时间卡住时补加的毫秒数
        const val INTERVAL_ADD_TIME = 1000
        // 超过这个刷新次数后取消loading
        const val VIDEO_PLAY_SUM = 4
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {

        LayoutInflater.from(context).inflate(
                R.layout.view_video_seek_bar, this, true)

        timeSeekBar = findViewById(R.id.time_seekBar)
        tvPlayTime = findViewById(R.id.tv_play_time)
        tvTotalTime = findViewById(R.id.tv_total_time)

        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
    }

    private val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val mProgress = seekBar.progress
            videoView?.run {
                // Maps bar progress back to milliseconds, e.g. duration 200000 and progress 250
                // give 200000*250/1000 = 50000. The Long product avoids Int overflow.
                val newPosition = (getDuration().toLong() * mProgress / mMaxProgress).toInt()
                seekTo(newPosition)
                // A stopped player is restarted and the tick loop is started again; a playing one
                // is only moved to the new position.
                if (!isPlaying()) {
                    start()
                    mCurrentTime = DateUtil.parseTime(newPosition)
                    // 给时间重新赋值
                    updateProgress()
                }
                tvPlayTime?.run {
                    text = DateUtil.parseTime(newPosition)
                }
            }
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }
    }

    fun setVideoView(videoView: TVVideoView?) {
        this.videoView = videoView
    }

    fun setVideoBottom(videoBottom: VideoFunctionOnBottomView?) {
        if (videoBottom == null) return
        this.videoBottom = videoBottom
        videoView?.run {
            // Initial progress, e.g. position 30000 of duration 120000 gives 30000*1000/120000 =
            // 250.
            timeSeekBar?.progress = (getCurrentPosition() * mMaxProgress / getDuration()).toInt()
            timeSeekBar?.max = mMaxProgress.toInt()
            videoBottom.initVideo(this)
        }
        timeSeekBar?.setOnSeekBarChangeListener(mSeekBarChangeListener)
        videoBottom.setOnViewClickListener(object: VideoFunctionOnBottomView.OnSeekResetListener {
            override fun onSingStatus(type: Int) {
                when (type) {
                    1 -> reset()
                    2 -> mHandler?.removeCallbacksAndMessages(null)
                    3 -> {
                        mHandler?.removeCallbacksAndMessages(null)
                        videoView?.let {
                            // If the shown time already equals the total, the bar is restarted
                            // from zero; otherwise the tick loop is resumed.
                            if (mCurrentTime != TIME_INVITE &&
                                    mCurrentTime == stringForTime(it.getDuration())) {
                                reset()
                            } else {
                                updateProgress()
                            }
                        }
                     }
                    4 -> mHandler?.removeCallbacksAndMessages(null)
                }
            }

        })
        updateProgress()
    }

    fun reset() {
        timeSeekBar?.progress = 0
        mCurrentTime = TIME_INVITE
        // Pending ticks are cleared before a new one is posted, so only one loop runs after a
        // reset.
        mHandler?.removeCallbacksAndMessages(null)
        updateProgress()
    }

    private fun stringForTime(timeMs: Int): String {
        // E.g. 3725000 ms gives 3725 s, so 1 h, 2 min, 5 s and the text "1:02:05"; 65000 ms gives
        // "01:05".
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        // The Formatter appends to the shared builder, so the builder is cleared before each
        // format.
        mFormatBuilder?.setLength(0)
        return if (hours > 0) {
            mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * 循环播放
     */
    fun setLoopPlay(isLoopPlay: Boolean) {
        this.mIsLoopPlay = isLoopPlay
    }

    /**
     *更新当前进度的处理
     */
    private fun updateProgress() {
        videoView?.onVideoPercent()
        val msg = Message.obtain().apply {
            arg1 = videoView?.getCurrentPosition() ?: 0
            what = VIDEO_PROGRESS_WHAT
        }
        // Each call posts one tick; handleMessage calls this method again to keep the loop going.
        mHandler.sendMessageDelayed(msg, INTERVAL_TIME)
    }


    private class TimeSeekHandler(baseActivity: VideoSeekBarView): Handler() {

        /**
         * A weak reference means a pending delayed message does not keep the view alive. If the
         * view is gone, the message is dropped and the loop ends.
         */
        private val mBaseActivityWeakReference: WeakReference<VideoSeekBarView> = WeakReference(baseActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val baseActivity = mBaseActivityWeakReference.get()
            if (baseActivity != null && msg.what == VIDEO_PROGRESS_WHAT) {
                baseActivity.videoView?.run {
                    val position = getCurrentPosition()
                    // 当前位置 除以 总时长 = 进度
                    val percent = (position * baseActivity.mMaxProgress / getDuration()).toInt()
                    val totalTime = baseActivity.stringForTime(getDuration())

                    // End of playback without looping: pause icon, full bar, and pending ticks
                    // removed. The matching check below then skips the repost.
                    if (!baseActivity.mIsLoopPlay &&
                            baseActivity.mCurrentTime != TIME_INVITE &&
                            baseActivity.mCurrentTime == totalTime) {
                        baseActivity.mUpdateVideoSum = 0
                        baseActivity.videoBottom?.setVideoImagePause(true)
                        baseActivity.timeSeekBar?.progress = baseActivity.mMaxProgress.toInt()
                        baseActivity.tvPlayTime?.run {
                            text = DateUtil.parseTime(getDuration())
                        }
                        baseActivity.mHandler?.removeCallbacksAndMessages(null)
                    } else {
                        baseActivity.mCurrentTime = baseActivity.stringForTime(position)
                        // If the time text is the same as on the last tick, it is advanced by
                        // INTERVAL_ADD_TIME so the label keeps moving. If that reaches the total,
                        // the pause icon is set, and the end check below stops the loop.
                        if (!TextUtils.isEmpty(baseActivity.mOldTime) &&
                                baseActivity.mCurrentTime == baseActivity.mOldTime &&
                                baseActivity.mCurrentTime != TIME_INVITE) {
                            // 这里处理每秒不动问题
                            baseActivity.mCurrentTime =
                                    DateUtil.addSecond(INTERVAL_ADD_TIME, baseActivity.mCurrentTime)
                            if (baseActivity.mCurrentTime == totalTime) {
                                baseActivity.mUpdateVideoSum = 0
                                baseActivity.videoBottom?.setVideoImagePause(true)
                            }
                        }
                        // Starting at 0, the counter first exceeds VIDEO_PLAY_SUM on the sixth
                        // tick in a row, and the loading view is hidden from then on.
                        if (baseActivity.mCurrentTime != TIME_INVITE) {
                            baseActivity.timeSeekBar?.run {
                                progress = percent
                            }
                            // 刷新次数超过VIDEO_PLAY_SUM后隐藏加载中的view
                            if (baseActivity.mUpdateVideoSum > VIDEO_PLAY_SUM) {
                                baseActivity.videoView?.setLoadingViewVisibility(false)
                            }
                            baseActivity.mUpdateVideoSum ++
                        } else {
                            baseActivity.mUpdateVideoSum = 0
                        }
                        baseActivity.tvPlayTime?.run {
                            text = baseActivity.mCurrentTime
                        }
                    }
                    // Saved here so the next tick can compare against it.
                    baseActivity.mOldTime = baseActivity.mCurrentTime

                    baseActivity.tvTotalTime?.run {
                        text = totalTime
                    }

                    // 模拟视频播放效果 发送一个过隙消息，一直走进度
                    if (!baseActivity.mIsLoopPlay &&
                            baseActivity.mCurrentTime != TIME_INVITE &&
                            baseActivity.mCurrentTime == totalTime) {
                    } else {
                        baseActivity.updateProgress()
                    }

                }
            }
        }

    }
}
