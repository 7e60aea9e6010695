/*
 * Plays a video by wrapping an Android VideoView that is built on the first non-empty path and
 * placed in a full-size FrameLayout inside this view. setVideoPath restarts playback, and the
 * prepared, error and completion listeners pass events back to the base class through
 * currentState, targetState, the loading overlay and the status callbacks. Before the first path,
 * mVideoView is null, so every call made through it does nothing and the getters return their
 * defaults. On buffering updates, onVideoPercent samples the download speed, hides the loading
 * overlay and saves the playback position, which the prepared listener later seeks back to.
 */
package com.lanvotix.ktv.widget.video

import android.content.Context
import android.media.MediaPlayer
import android.net.TrafficStats
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.lanvotix.ktv.base.BaseVideoView
import com.lanvotix.ktv.manager.MaiKeFengManager
import com.dorrenor.base.BaseApplication
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.provider.VideoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils

/**
 * 播放器VideoView方案
 */
class VideoPlayerVideoView : BaseVideoView {

    private var mVideoView: VideoView? = null

    private var mContainer: FrameLayout? = null

    private var mIsDestroy = true//VideoView是否被销毁
    private var mIsCookFinish = true//是否缓冲加载完成

    /**
     * This and the next field are the previous traffic sample for showDownloadSpeed. They start at
     * 0, so the first sample is averaged against a zero baseline.
     */
    private var lastTimeStamp: Long = 0
    private var lastTotalRxBytes: Long = 0

    private val TAG = "SurfacePlayerView"

    constructor (context: Context) : super(context) {
        initVideoView(context)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView(context)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initVideoView(context)
    }

    private fun initVideoView(context: Context) {
        mContext = context
    }

    override fun setVideoPath(path: String?) {
        if (StrUtils.isEmpty(path)) {
            return
        }
        // This runs on every non-empty path, before the view is created or the player restarts.
        MaiKeFengManager.instance.trackDestroy()
        // The VideoView is built only while playerPath is still empty, which happens on the first
        // path. Later paths reuse the same view.
        if (TextUtils.equals("", playerPath)) {
            playerPath = path
            createVideoView()
        } else {
            playerPath = path
        }
        showDownloadSpeed()

        // Stopping first ends the previous stream before the new path is loaded.
        mVideoView?.stopPlayback()
        mPrepareStartTime = System.currentTimeMillis()
        mVideoView?.setVideoPath(playerPath)
        // The state is marked as started before prepare finishes. VideoView defers start() until
        // it is prepared.
        currentState = 3
        mVideoView?.start()


        super.setVideoPath(path)
    }

    override fun seekTo(msec: Int) {
        // When not in a playback state, the position is kept in mSeekWhenPrepared and not applied
        // yet.
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis()
            mVideoView?.seekTo(msec)
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec.toLong()
        }
    }

    override fun getCurrentPosition(): Int {
        return mVideoView?.currentPosition ?: 0
    }

    private fun showDownloadSpeed() {
        if (isVisibilityLoading()) {
            val totalRxBytes: Long = getTotalRxBytes()
            val nowTimeStamp: Long = System.currentTimeMillis()
            val elapsed: Long = nowTimeStamp - lastTimeStamp
            // The byte delta per millisecond is scaled to bytes per second. For example, 500000
            // bytes over 2000 ms gives 500000 * 1000 / 2000 = 250000. A zero or negative elapsed
            // time gives 0.
            val speed: Long = if (elapsed > 0) (totalRxBytes - lastTotalRxBytes) * 1000 / elapsed else 0//毫秒转换

            refreshSpeed(speed)

            lastTimeStamp = nowTimeStamp
            lastTotalRxBytes = totalRxBytes
        }
    }

    private fun getTotalRxBytes(): Long {
        // TrafficStats returns -1 when it cannot count; that case maps to 0 so the speed math
        // stays non-negative. The query is made a second time to get the value.
        return if (TrafficStats.getUidRxBytes(BaseApplication.instance.applicationInfo.uid) == -1L)
            0 //不支持统计时会返回-1
        else
            TrafficStats.getUidRxBytes(BaseApplication.instance.applicationInfo.uid)
    }

    override fun isPlaying(): Boolean {
        return mVideoView?.isPlaying ?: false
    }

    override fun getDuration(): Int {
        // It returns -1 outside a playback state, so callers can tell that the duration is
        // unknown.
        return if (isInPlaybackState()) {
            mVideoView?.duration ?: 0
        } else -1
    }

    override fun pauseVideoUI() {
        currentState = 4
        targetState = 4
        mVideoView?.pause()
        super.pauseVideoUI()
    }

    override fun playVideoUI() {
        currentState = 3
        targetState = 3
        mVideoView?.start()

        super.playVideoUI()
    }

    override fun stopPlayback() {
        currentState = 0
        targetState = 0
        mVideoView?.stopPlayback()
    }

    override fun release(clearTargetState: Boolean) {
        // Only playback is stopped here; the view and the states are left as they are.
        mVideoView?.stopPlayback()

    }

    /**
     * VideoView创建
     */
    private fun createVideoView() {
        mVideoView = VideoView(mContext)
        mContainer = FrameLayout(mContext)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The container fills this view, and the VideoView fills the container and is centred in
        // it.
        addView(mContainer, params)

        val params1 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        mVideoView?.layoutParams = params1
        // Removing the view first keeps addView from failing if the view already has this parent.
        mContainer?.removeView(mVideoView)
        mContainer?.addView(mVideoView, 0, params1)

        currentState = 1

        // Focus is turned off, so key and touch focus stay with the surrounding UI.
        mVideoView?.isFocusable = false
        mVideoView?.isFocusableInTouchMode = false


        mVideoView?.setOnPreparedListener(mPreparedListener)
        mVideoView?.setOnErrorListener(mErrorListener)
        mVideoView?.setOnCompletionListener(mCompletionListener)
    }

    override fun start() {
        // start() is called only when the view is not playing. targetState is set either way.
        if (mVideoView?.isPlaying == false) {
            mVideoView?.start()
            currentState = 3
        }
        targetState = 3
    }

    override fun onVideoPercent() {
        super.onVideoPercent()
        // When this throttle check passes, an unchanged buffer percentage since the last call
        // schedules the delayed handler, and a changed one cancels it.
        if (BaseConstants.isFastVideoCheckDoubleClick(3000)) {
            if (mCurrentBufferPercentage == mVideoView?.bufferPercentage) {
                sendVideoListenerHandlerDelay()
            } else {
                removeVideoListenerHandlerDelay()
            }
        }

        mCurrentBufferPercentage = mVideoView?.bufferPercentage ?: 0

        //缓冲下载速度
        showDownloadSpeed()
        // The first buffering progress after prepare resets the error count, so a later error gets
        // its one retry again.
        if (mCurrentBufferPercentage > 0 && mIsPrepared) {
            mVideoLoadErrorSum = 0
            mIsPrepared = false
        }
        // mIsCookFinish is set in the prepared listener. The first buffering update after the
        // overlay is shown hides it again.
        if (mIsCookFinish && isVisibilityLoading()) {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放:OnBufferingUpdateListener回调--加载完成")
                    .append("==")
                    .append(playerPath)
                    .toString())
            setLoadingVisibility(false)
        }
        // The position is saved only when this time check returns false. The prepared listener
        // reads the saved value to resume.
        if (!BaseConstants.isFastVideoDoubleClick(1000)) {
            UserInfoProvider.getInstance().videoSeek = mVideoView?.currentPosition?.toLong() ?: 0L
        }
    }

    /**
     * mPrepareEndTime is recorded here, and it pairs with mPrepareStartTime, which setVideoPath
     * sets.
     */
    private var mPreparedListener = MediaPlayer.OnPreparedListener {
        mPrepareEndTime = System.currentTimeMillis()
        VideoProvider.setShowVideoTimer(mPrepareEndTime)
        currentState = 2
        mIsPrepared = true//是否准备好
        mIsVideoStart = true
        mIsCookFinish = true
        showDownloadSpeed()
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放:OnPreparedListener回调")
                .append("==")
                .append(playerPath)
                .toString())
        // The overlay is shown on prepare and stays until onVideoPercent hides it on a buffering
        // update.
        setLoadingVisibility(true)
        refreshSpeed()


        /**
         * 开始播放视频
         */
        val videoSeek = UserInfoProvider.getInstance().videoSeek
        // A saved position of null or 0 means the video plays from the start.
        if (videoSeek != null && videoSeek != 0L) {
            seekTo(videoSeek.toInt())
        }
        // A pending pause-on-resume takes priority over starting playback, and the flag is cleared
        // so it applies only once.
        if (mIsResumePause) {//恢复是否暂停->暂停
            setPauseWhenResume(false)
            pause()
        } else if (targetState == 3) {
            start()
        }

        onVideoPreListeners?.onVideoPlayPre()
    }

    /**
     * 异常报错监听
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        Log.d(TAG, "Error: $framework_err,$impl_err")

        currentState = -1
        targetState = -1
        // The count grows with each error and is reset only in onVideoPercent, after prepare and
        // buffering progress.
        mVideoLoadErrorSum += 1

        Log.w("视频播放器", "====$framework_err,$impl_err==$mVideoLoadErrorSum")
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放:OnErrorListener回调")
                .append("==")
                .append(playerPath)
                .toString())
        setLoadingVisibility(true)
        refreshSpeed()

        // The first error (count 1) reloads the same path and starts it again. The second error in
        // a row (count 2) reports completion, so playback moves on.
        if (mVideoLoadErrorSum < 2) {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放失败:播放失败次数")
                    .append(mVideoLoadErrorSum)
                    .append("==")
                    .append("framework_err")
                    .append(framework_err)
                    .append("===")
                    .append("impl_err")
                    .append(impl_err)
                    .append("==")
                    .append(playerPath)
                    .toString())
            setVideoPath(playerPath)
            start()
        } else {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                    .append("视频播放失败:自动切换下一首")
                    .append(playerPath)
                    .toString())
            onVideoStatusListeners?.onVideoPlayComplete()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        true
    }

    /**
     * 播放完成
     */
    private val mCompletionListener = MediaPlayer.OnCompletionListener {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder()
                .append("视频播放完成:自动切换下一首")
                .append(playerPath)
                .toString())
        currentState = 5
        targetState = 5
        // The overlay is hidden before the completion callback, which may start the next item.
        setLoadingVisibility(false)

        onVideoStatusListeners?.onVideoPlayComplete()
    }


    companion object {
        var select_track = 2
    }
}
