/*
 * Wraps an IMediaPlayer in a FrameLayout that implements MediaController.MediaPlayerControl,
 * tracking the player's actual state in currentState and the requested state in targetState.
 * Subclasses create and prepare the player; the open hooks such as setVideoURI are empty here. It
 * also drives overlays placed in the host activity's rl_root_video container: the top lyric/camera
 * layout, the centred switch-song layout and the shared loading view with its speed text. A weakly
 * referenced DelayHandler runs the timers. It shows the top view and hides it after 30 s, hides
 * the bottom bar after 5 s and checks a 0B/s stall after 10 s. The container is resized to full
 * screen, windowed or zero size from ScreenManager metrics.
 */
package com.lanvotix.ktv.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.video.VideoSingLyricView
import com.lanvotix.ktv.ui.view.video.WeChatCameraView
import com.lanvotix.ktv.utils.LogUtils
import com.lanvotix.ktv.utils.NetUtil
import com.lanvotix.ktv.utils.VIDEO_HEIGHT
import com.lanvotix.ktv.utils.VIDEO_MARGIN_LEFT
import com.lanvotix.ktv.utils.VIDEO_MARGIN_TOP
import com.lanvotix.ktv.utils.VIDEO_WIDTH
import com.lanvotix.ktv.view.HomeLogoVideoView
import com.lanvotix.ktv.view.VideoLoadingView
import com.dorrenor.event.MainFunctionEvent
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.NotchUtils
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import java.lang.ref.WeakReference

open class BaseVideoView : FrameLayout, MediaController.MediaPlayerControl {


    /**
     * Resolved lazily through Koin on first access. Only the full-screen and windowed sizing reads
     * it.
     */
    protected val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    @JvmField protected var mCurrentBufferPercentage = 0
    @JvmField protected var mediaPlayer: IMediaPlayer? = null
    @JvmField var mAppContext: Context
    /**
     * What the player is in now. start() and pause() change it only when isInPlaybackState() is
     * true.
     */
    var currentState = STATE_IDLE
    /**
     * Filled by seekTo() when the player is not yet in a playback state, and reset to 0 after an
     * immediate seek. For example, seekTo(5000) during STATE_PREPARING stores 5000.
     */
    protected var mSeekWhenPrepared: Long = 0
    @JvmField protected var mCurrentPosition: Long = 0

    /**
     * What callers last asked for. start() and pause() set it even when the player cannot act yet;
     * stopPlayback() resets it and release(false) keeps it.
     */
    @JvmField var targetState = STATE_IDLE
    @JvmField protected var mLoadingView: VideoLoadingView? = null
    @JvmField protected var mSeekStartTime: Long = 0
    @JvmField protected var mSeekEndTime: Long = 0
    @JvmField protected var mPrepareStartTime: Long = 0
    @JvmField protected var mPrepareEndTime: Long = 0

    @JvmField protected var mIsLoopPlay: Boolean = false
    @JvmField protected var mIsNeedBottomView = true

    @JvmField var mVideoLoadErrorSum = 0                        //视频播放失败的次数

    @JvmField var mIsPrepared = false

    /**
     * The top layout inflated from view_video_top. It is inflated once and reused by
     * addSingLyRicView() and intoFullScreen(), and detached by exitFullScreen() and zeroScreen().
     */
    private var mView: View? = null
    @JvmField var mIsScreenVideo = false
    @JvmField var mIsVideoStart = false
    @JvmField protected var mUri: Uri? = null
    private var mViewSingLyRic: VideoSingLyricView? = null

    private var mViewWeChatCamera: WeChatCameraView? = null

    var mContext: Context

    @JvmField var mIsResumePause = false //返回继续状态是否是暂停

    private var mHandler: DelayHandler? = null
    @JvmField var onVideoPreListeners: OnVideoPreListener? = null
    @JvmField var onVideoStatusListeners: OnVideoStatusListener? = null

    private var mPauseView: View? = null
    /**
     * True while the switch-song layout should be shown. intoFullScreen() reads it to re-add that
     * layout after resizing, and exitFullScreen() reads it to remove the layout.
     */
    private var mIsPausePlay = false

    @JvmField protected var playerPath: String = "" //播放视频路径

    /**
     * Guards against queuing more than one stall message. It is cleared when the message fires or
     * when the speed text stops reading zero.
     */
    private var mIsSendVideoPlayNoneMessage: Boolean = false //当前显示0b/s 是否发送了消息


    fun setOnVideoStatusListener(listener: OnVideoStatusListener?) {
        this.onVideoStatusListeners = listener
    }

    fun setOnVideoPreListener(listener: OnVideoPreListener?) {
        this.onVideoPreListeners = listener
    }


    /**
     * Returns null when no player exists.
     */
    fun getTrackInfo(): Array<ITrackInfo>? {
        return if (mediaPlayer != null) {
            mediaPlayer!!.trackInfo
        } else null
    }

    interface OnVideoStatusListener {
        fun onVideoPlayComplete()
    }

    interface OnVideoPreListener {
        fun onVideoPlayPre()
    }


    constructor(context: Context) : super(context) {
        mAppContext = context.applicationContext
        mContext = context
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mAppContext = context.applicationContext
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mAppContext = context.applicationContext
        mContext = context
    }


    /**
     * Looks up the loading view in the host activity, not inside this view, and caches it once
     * found. Hiding it also resets the text to "0B/s", so isVisibilityNoneSpeed() stays true until
     * the next speed update.
     */
    fun setLoadingVisibility(isVisibilityLoading: Boolean) {
        if (mLoadingView == null) {
            mLoadingView = getActivity(mContext)?.findViewById<View>(R.id.view_video_loading)
                    as VideoLoadingView?
        }
        if (mLoadingView != null) {
            if (isVisibilityLoading) {
                mLoadingView?.run {
                    hasVisibility()
                }
            } else {
                mLoadingView?.setVideoSpeed("0B/s")
                mLoadingView?.run {
                    hasGone()
                }
            }
        }
    }

    /**
     * Spaces are removed first, so "0 B/s" also matches. With no loading view the text is empty
     * and the result is false.
     */
    fun isVisibilityNoneSpeed(): Boolean {
        val speed = mLoadingView?.getVideoSpeed() ?: ""
        val speedStr = speed.replace(" ", "")
        return speedStr.contains("0B/s") || speedStr.contains("0KB/s") || speedStr.contains("0b/s")
    }


    fun getVideoSpeed(): String? {
        return if (mLoadingView != null) {
            mLoadingView!!.getVideoSpeed()
        } else null
    }

    /**
     * Stays false until setLoadingVisibility() has found the loading view, so both refreshSpeed()
     * overloads do nothing before then.
     */
    fun isVisibilityLoading(): Boolean {
        return if (mLoadingView != null) {
            mLoadingView!!.isVisibility()
        } else false
    }

    fun setVideoSpeed(videoSpeed: String?) {
        if (mLoadingView != null) {
            mLoadingView?.setVideoSpeed(videoSpeed)
        }
    }


    open fun setIsScreenVideo(isScreenVideo: Boolean) {
        mIsScreenVideo = isScreenVideo
    }

    open fun setNeedBottomView(isNeedBottomView: Boolean) {
        mIsNeedBottomView = isNeedBottomView
    }


    open fun isNeedBottomView(): Boolean? {
        return mIsNeedBottomView
    }


    open fun isPrepared(): Boolean {
        return mIsPrepared
    }

    open fun isVideoStart(): Boolean {
        return mIsVideoStart
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (mediaPlayer == null) {
            return
        }
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * 切换音轨
     *
     * @param track
     */
    open fun setAccompaniment(track: Int) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.setTrack(track)
            }
            switchVideos(track)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only writes the companion's selected_track, which every BaseVideoView instance shares. It
     * starts at 2.
     */
    fun switchVideos(track: Int) {
        selected_track = track
    }

    /**
     * 设置升降调
     * @param RateF
     */
    fun setAudioPitch(RateF: Float) {
        val player = mediaPlayer
        if (player is IjkMediaPlayer) {
            player.setPitch(RateF)
        }
    }

    /**
     * A result of 0f means no IjkMediaPlayer is present; it is not a pitch read from a player.
     */
    fun getAudioPitch(): Float {
        val player = mediaPlayer
        if (player is IjkMediaPlayer) {
            return player.getPitch()
        }
        return 0f
    }

    /**
     * These three report false, so a MediaController bound to this view treats pause and seek as
     * unavailable, even though pause() and seekTo() do act.
     */
    override fun canPause(): Boolean {
        return false
    }

    override fun canSeekBackward(): Boolean {
        return false
    }

    override fun canSeekForward(): Boolean {
        return false
    }

    open fun clearSecondarySurfaceView(surfaceView: SurfaceView?) {}

    override fun getAudioSessionId(): Int {
        return 0
    }

    open fun setSecondarySurfaceView(surfaceView: SurfaceView?) {}

    open fun setVideoURI(uri: Uri?) {}

    /**
     * targetState becomes PLAYING even when the player is not ready.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = STATE_PLAYING
        }
        targetState = STATE_PLAYING
    }

    /**
     * True only for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED.
     */
    fun isInPlaybackState(): Boolean {
        return (currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING)
    }

    /**
     * currentState changes only if the player reports isPlaying. targetState becomes PAUSED in
     * every case.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                currentState = STATE_PAUSED
            }
        }
        targetState = STATE_PAUSED
    }

    /**
     * Returns -1 outside playback states. The Long duration is narrowed to Int.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) {
            mediaPlayer!!.duration.toInt()
        } else -1
    }

    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState() && mediaPlayer != null) {
            mediaPlayer!!.currentPosition.toInt()
        } else 0
    }

    /**
     * mSeekStartTime timestamps the seek so that code handling the seek result can measure how
     * long it took.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis()
            mediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec.toLong()
        }
    }

    override fun isPlaying(): Boolean {
        return (mediaPlayer != null
                && isInPlaybackState()
                && mediaPlayer!!.isPlaying)
    }

    /**
     * Returns 0 for any player that is not an IjkMediaPlayer.
     */
    private fun getTcpSpeed(): Long {
        return (mediaPlayer as? IjkMediaPlayer)?.tcpSpeed ?: 0
    }

    override fun getBufferPercentage(): Int {
        return if (mediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

    /**
     * Opens no player here. It writes the path to the log file, removes the switch-song layout and
     * restarts the overlay timers through sendDelayHandler().
     */
    open fun setVideoPath(path: String?) {
        FilesUtils.writeTextToFile("视频播放开始:$path")
        playVideoUI()
        sendDelayHandler()
    }

    /**
     * Calls stop() then release(), resets both states to IDLE and abandons audio focus. This
     * happens only when a player exists.
     */
    open fun stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            currentState = STATE_IDLE
            targetState = STATE_IDLE
            (mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
        }
    }

    /**
     * 发送处理
     */
    private fun sendDelayHandler() {

        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.sendEmptyMessage(HANDLER_SHOW_VIDEO_TOP_VIEW)
        sendVideoBottomDelayHandler()
        sendVideoListenerHandlerDelay()
    }

    /**
     * 延时发送播放异常检测消息
     */
    fun sendVideoListenerHandlerDelay() {
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        mHandler?.removeMessages(VIDEO_PLAY_ERROR_RESET)
        mHandler?.sendEmptyMessageDelayed(
            VIDEO_PLAY_ERROR_RESET,
            VIDEO_PLAY_ERROR_RESET_TIME
        )
    }

    fun removeVideoListenerHandlerDelay() {
        mHandler?.run {
            removeMessages(VIDEO_PLAY_ERROR_RESET)
        }
    }

    /**
     * 延时隐藏底部
     */
    fun sendVideoBottomDelayHandler() {
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        removeVideoBottomDelayHandler()
        mHandler?.sendEmptyMessageDelayed(
            HANDLER_HIDDEN_BOTTOM_DELAY,
            HANDLER_HIDDEN_BOTTOM_DELAY_TIME
        )
    }

    fun removeVideoBottomDelayHandler() {
        mHandler?.run {
            removeMessages(HANDLER_HIDDEN_BOTTOM_DELAY)
        }
    }

    fun setPauseWhenResume(isResumePause: Boolean) {
        this.mIsResumePause = isResumePause
    }

    /**
     * Uses reset() before release(). With cleartargetstate false the requested state survives, so
     * code that recreates the player can still read it.
     */
    open fun release(cleartargetstate: Boolean) {
        if (mediaPlayer != null) {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
            currentState = STATE_IDLE
            if (cleartargetstate) {
                targetState = STATE_IDLE
            }
            (mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .abandonAudioFocus(null)
        }
    }


    open fun onResume() {}

    open fun setLoopPlay(isLoopPlay: Boolean) {
        mIsLoopPlay = isLoopPlay
    }

    open fun onVideoPercent() {}


    /**
     * The layout is removed before it is added, because addView fails for a view that already has
     * a parent. removeView on a view not in that parent does nothing. mIsScreenVideo becomes true
     * even if the root container is not found.
     */
    fun addSingLyRicView() {
        sendDelayHandler()
        val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video)
        if (rootView != null) {
            if (mView == null) {
                mView = LayoutInflater.from(mContext).inflate(R.layout.view_video_top, null)
            }
            mViewSingLyRic = mView?.findViewById<View>(R.id.view_sing_lyric) as VideoSingLyricView?
            mViewWeChatCamera = mView?.findViewById<View>(R.id.view_we_chat_camera) as WeChatCameraView?
            val viewHomeLogo = mView?.findViewById<View>(R.id.view_logo) as HomeLogoVideoView?
            if (Constant.isMLXYPrivate() && viewHomeLogo != null) {
                viewHomeLogo.setLogoText(mContext.getString(R.string.home_top_name))
            }
            rootView.removeView(mView)
            rootView.addView(mView)
        }
        mIsScreenVideo = true
    }

    /**
     * 切歌中...
     */
    open fun pauseVideoUI() {
        mIsPausePlay = true
        val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video)
        if (rootView != null) {
            // The overlay view is inflated once and kept in mPauseView, so playVideoUI removes
            // the one that is attached.
            if (mPauseView == null) {
                mPauseView = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_song, null)
            }
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            mPauseView?.layoutParams = params
            rootView.removeView(mPauseView)
            rootView.addView(mPauseView)
        }
    }

    /**
     * Removes the switch-song layout from the root if it was ever inflated.
     */
    open fun playVideoUI() {
        mIsPausePlay = false
        if (mPauseView != null) {
            val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video)
            if (rootView != null) {
                rootView.removeView(mPauseView)
            }
        }
    }
    /**
     * 进入全屏
     */
    fun intoFullScreen() {
        if (isPlaying()) {
            playVideoUI()
        }
        sendDelayHandler()
        val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video) as ViewGroup
        if (rootView != null) {
            if (rootView!!.layoutParams is PxRelativeLayout.LayoutParams) {
                val params =
                    rootView!!.layoutParams as PxRelativeLayout.LayoutParams
                params.width = mScreenManager.getWidth().toInt()
                params.height = mScreenManager.getHeight().toInt() + NotchUtils.getNavigationBarHeight()
                params.topMargin = 0
                params.leftMargin = 0
                rootView.layoutParams = params
                if (rootView != null) {
                    rootView.layoutParams = params
                    if (mView == null) {
                        mView = LayoutInflater.from(mContext).inflate(R.layout.view_video_top, null)
                    }
                    mViewSingLyRic = mView?.findViewById<View>(R.id.view_sing_lyric) as VideoSingLyricView?
                    mViewWeChatCamera = mView?.findViewById<View>(R.id.view_we_chat_camera) as WeChatCameraView?
                    val viewHomeLogo = mView?.findViewById<View>(R.id.view_logo) as HomeLogoVideoView?
                    if (Constant.isMLXYPrivate() && viewHomeLogo != null) {
                        viewHomeLogo.setLogoText(mContext.getString(R.string.home_top_name))
                    }
                    rootView!!.removeView(mView)
                    rootView!!.addView(mView)
                }
                mIsScreenVideo = true
            } else {
                val params = rootView!!.layoutParams as FrameLayout.LayoutParams
                params.width = mScreenManager.getWidth().toInt()
                params.height = mScreenManager.getHeight().toInt() + NotchUtils.getNavigationBarHeight()
                params.topMargin = 0
                params.leftMargin = 0
                rootView.layoutParams = params
                if (rootView != null) {
                    rootView.layoutParams = params
                    if (mView == null) {
                        mView = LayoutInflater.from(mContext).inflate(R.layout.view_video_top, null)
                    }
                    mViewSingLyRic = mView?.findViewById<View>(R.id.view_sing_lyric) as VideoSingLyricView?
                    mViewWeChatCamera = mView?.findViewById<View>(R.id.view_we_chat_camera) as WeChatCameraView?
                    val viewHomeLogo = mView?.findViewById<View>(R.id.view_logo) as HomeLogoVideoView?
                    if (Constant.isMLXYPrivate() && viewHomeLogo != null) {
                        viewHomeLogo.setLogoText(mContext.getString(R.string.home_top_name))
                    }
                    rootView!!.removeView(mView)
                    rootView!!.addView(mView)
                }
                mIsScreenVideo = true
            }
        }
        // Refreshes the camera view after it is re-attached.
        mViewWeChatCamera?.updateData()

        // The switch-song layout is re-added last so that it sits above the top layout just
        // attached.
        if (mIsPausePlay) {
            pauseVideoUI()
        }
    }

    /**
     * 设置歌曲名称
     *
     * @param title
     */
    fun setTitle(title: String?) {
        if (mViewSingLyRic != null) {
            mViewSingLyRic!!.setTitle(StrUtils.getNotNullParam(title))
        }
    }

    /**
     * 设置下一首歌曲名称
     */
    fun setNextSong(nextSong: String?) {
        if (mViewSingLyRic != null) {
            mViewSingLyRic!!.setNextSong(StrUtils.getNotNullParam(nextSong))
        }
    }

    /**
     * 退出
     *
     * @return
     */
    fun exitFullScreen(): Boolean {
        val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video) as ViewGroup
        val params = if (rootView != null) {
            rootView.layoutParams as PxRelativeLayout.LayoutParams
        } else null
        params!!.width = (VIDEO_WIDTH * mScreenManager.getWidthRadio()).toInt()
        params.height = (VIDEO_HEIGHT * mScreenManager.getHeightRadio()).toInt()
        params.topMargin = (VIDEO_MARGIN_TOP * mScreenManager.getHeightRadio()).toInt()
        params.leftMargin = (VIDEO_MARGIN_LEFT * mScreenManager.getWidthRadio()).toInt()
        if (rootView != null) {
            rootView.layoutParams = params
            if (mView != null) {
                rootView.removeView(mView)
            }
            rootView.layoutParams = params
        }
        mIsScreenVideo = false
        if (mIsPausePlay) {
            rootView.removeView(mPauseView)
        }
        return true
    }

    /**
     * 隐藏视频
     *
     * @return
     */
    fun zeroScreen(): Boolean {
        val rootView = getActivity(mContext)?.findViewById<ViewGroup>(R.id.rl_root_video) as ViewGroup
        val params = if (rootView != null) {
            rootView.layoutParams as PxRelativeLayout.LayoutParams
        } else null
        params!!.width = 0
        params.height = 0
        if (rootView != null) {
            rootView.layoutParams = params
            if (mView != null) {
                rootView.removeView(mView)
            }
            rootView.layoutParams = params
        }
        mIsScreenVideo = false
        pause()
        return true
    }

    /**
     *  刷新网速
     */
    fun refreshSpeed() {
        if (isVisibilityLoading()) {
            if (mLoadingView != null) {
                mLoadingView!!.setVideoSpeed(
                    NetUtil.formatedSpeed(
                        getTcpSpeed(),
                        1000L
                    )
                )
            }
            sendVideoPlayNoneMessage()
        }
    }

    /**
     * Same as the overload above, but uses a speed value supplied by the caller.
     */
    fun refreshSpeed(speed: Long) {
        if (isVisibilityLoading()) {
            if (mLoadingView != null) {
                mLoadingView!!.setVideoSpeed(NetUtil.formatedSpeed(speed, 1000L))
            }
            sendVideoPlayNoneMessage()
        }
    }

    /**
     * When the text first reads zero, it queues one VIDEO_PLAY_NONE_WHAT message 10 s ahead. A
     * non-zero reading cancels that message and re-enables queuing, so only an unbroken 10 s of
     * zero speed reaches the handler.
     */
    private fun sendVideoPlayNoneMessage() {
        if (isVisibilityNoneSpeed()) {
            if (!mIsSendVideoPlayNoneMessage) {
                mIsSendVideoPlayNoneMessage = true
                mHandler?.run {
                    removeMessages(VIDEO_PLAY_NONE_WHAT)
                    sendEmptyMessageDelayed(VIDEO_PLAY_NONE_WHAT, VIDEO_PLAY_NONE_TIME)
                }
                LogUtils.debugVideo("当前显示0b/s，正在发送延时消息10s")
                FilesUtils.writeTextToFile("当前显示0b/s，正在发送延时消息" + VIDEO_PLAY_NONE_TIME / 1000 + "s" + "==" + playerPath)
            }
        } else {
            mHandler?.run {
                removeMessages(VIDEO_PLAY_NONE_WHAT)
            }
            mIsSendVideoPlayNoneMessage = false
        }
    }

    /**
     * 是否全屏
     */
    fun isScreenVideo(): Boolean {
        return mIsScreenVideo
    }

    /**
     * 设置顶部view是否显示
     */
    fun setVisibilityViewTop(isShow: Boolean) {
        if (isShow) {
            mViewSingLyRic?.run {
                hasVisibility()
            }
            val walkieTalkieShow =
                UserInfoProvider.getInstance().getWeChatCameraViewShowType()
            if (walkieTalkieShow == 1 || walkieTalkieShow == 2) {
                mViewWeChatCamera?.run {
                    hasVisibility()
                }
            } else {
                mViewWeChatCamera?.run {
                    hasGone()
                }
            }
        } else {
            mViewSingLyRic?.run {
                hasGone()
            }
            val walkieTalkieShow =
                UserInfoProvider.getInstance().getWeChatCameraViewShowType()
            if (walkieTalkieShow == 0 || walkieTalkieShow == 1) {
                mViewWeChatCamera?.run {
                    hasGone()
                }
            }
        }
    }


    /**
     * The state values follow the usual idle → preparing → prepared → playing/paused → completed
     * order, with -1 for error. The message codes 86, 88, 89, 90 and 99 are distinct, so one
     * handler can dispatch on msg.what.
     */
    companion object {
        const val VIDEO_LOG = "视频播放器"
        const val LOW_VIDEO = 1
        const val HIGH_VIDEO = 0

        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5

        const val HANDLER_SHOW_VIDEO_TOP_VIEW = 88                    //显示顶部布局的Handler msg.what
        const val HANDLER_HIDDEN_VIDEO_TOP_VIEW = 89                  //隐藏顶部布局的Handler msg.what
        const val HANDLER_HIDDEN_BOTTOM_DELAY = 90                  //隐藏底部布局的Handler msg.what
        /**
         * This is the delay before the top view is hidden after HANDLER_SHOW_VIDEO_TOP_VIEW.
         */
        const val HANDLER_HIDDEN_DELAY_TIME = (30 * 1000).toLong()           //handler默认消失时间30秒

        const val HANDLER_HIDDEN_BOTTOM_DELAY_TIME = (5 * 1000).toLong()   //handler默认消失时间5秒

        const val VIDEO_PLAY_ERROR_RESET = 99
        const val VIDEO_PLAY_ERROR_RESET_TIME = (15 * 1000).toLong()   //播放异常检测延时15秒

        //播放当前显示0b/s 触发消息 msg.what
        const val VIDEO_PLAY_NONE_WHAT = 86
        //播放当前显示0b/s 触发消息 预触发时间 10 秒倒计时
        const val VIDEO_PLAY_NONE_TIME = (10 * 1000).toLong()

        const val VIDEO_AUTO_FULLSCREEN_TIME = (15 * 1000).toLong()

        /**
         * A static field, so a track chosen on one instance is seen by all of them.
         */
        @JvmField
        var selected_track = 2 //当前选择的音轨

        /**
         * Walks the ContextWrapper.baseContext chain recursively. A ContextThemeWrapper around an
         * activity returns that activity, while an application context ends in null.
         */
        fun getActivity(context: Context?): Activity? {
            if (context == null) {
                return null
            } else if (context is Activity) {
                return context
            } else if (context is ContextWrapper) {
                return getActivity(context.baseContext)
            }
            return null
        }
    }

    /**
     * Holds the view through a WeakReference, so delayed messages do not keep a detached view
     * alive; messages arriving after the view is collected are dropped. The no-argument Handler()
     * binds to the looper of the thread that creates it.
     */
    private class DelayHandler(baseVideoView: BaseVideoView) : Handler() {
        private val mBaseVideoView: WeakReference<BaseVideoView>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val baseVideoView = mBaseVideoView.get() ?: return
            when (msg.what) {
                VIDEO_PLAY_NONE_WHAT -> {
                    // The flag is cleared first so that a later zero reading can queue a new
                    // check.
                    baseVideoView.mIsSendVideoPlayNoneMessage = false
                    if (baseVideoView.isVisibilityNoneSpeed()) {
                        FilesUtils.writeTextToFile("显示0b/s消息接收成功，当前显示0b/s，调用继续播放" + "==" + baseVideoView.playerPath)
                        LogUtils.debugVideo("显示0b/s消息接收成功，当前显示0b/s，调用继续播放")
                        // Calling pause() then start() re-issues start on the player. pause() acts
                        // only if the player reports that it is playing.
                        baseVideoView.pause()
                        baseVideoView.start()
                    } else {
                        FilesUtils.writeTextToFile("显示0b/s消息接收成功，当前已加载成功" + "==" + baseVideoView.playerPath)
                        LogUtils.debugVideo("显示0b/s消息接收成功，当前已加载成功，当前网速" + baseVideoView.getVideoSpeed())
                    }
                }
                //显示顶部布局
                HANDLER_SHOW_VIDEO_TOP_VIEW -> {
                    baseVideoView.setVisibilityViewTop(true)
                    baseVideoView.mHandler?.run {
                        // Only one hide is expected in the queue, because sendDelayHandler()
                        // clears all messages before posting this show.
                        sendEmptyMessageDelayed(HANDLER_HIDDEN_VIDEO_TOP_VIEW, HANDLER_HIDDEN_DELAY_TIME)
                    }
                }
                //隐藏顶部布局
                HANDLER_HIDDEN_VIDEO_TOP_VIEW -> {
                    // When isBaiYunLu() is true, the top view is left visible.
                    if (!UserInfoProvider.getInstance().isBaiYunLu()) {
                        baseVideoView.setVisibilityViewTop(false)
                    }
                }
                //隐藏底部布局
                HANDLER_HIDDEN_BOTTOM_DELAY -> {
                    // Drops any other queued hide-bottom message before posting
                    // MainFunctionEvent(1) on the default EventBus.
                    baseVideoView.removeVideoBottomDelayHandler()
                    EventBus.getDefault().post(MainFunctionEvent(1))
                }
                VIDEO_PLAY_ERROR_RESET -> {
                    StrUtils.isEmpty(baseVideoView.playerPath)
                }
            }
        }

        init {
            mBaseVideoView = WeakReference(baseVideoView)
        }
    }
}
