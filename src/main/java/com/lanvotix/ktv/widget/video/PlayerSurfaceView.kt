/*
 * Plays a video in a SurfaceView with an IjkMediaPlayer, and reports buffering, progress and end
 * of playback through the listeners and state held by BaseVideoView. A path enters through
 * setVideoPath. The first path builds the surface and waits for the surface callback to call
 * loadVideo, while later paths call loadVideo at once on the existing surface. loadVideo always
 * builds a new player through createMediaPlayer and prepares it asynchronously. onPrepared then
 * restores the saved position and either starts or pauses, depending on targetState and
 * mIsResumePause. The player callbacks share cIsBufferFinish with onBufferingUpdate to decide when
 * the loading view is hidden, and onError reloads the same path once before reporting completion.
 */
package com.lanvotix.ktv.widget.video

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.lanvotix.ktv.base.BaseVideoView
import com.lanvotix.ktv.manager.MaiKeFengManager
import com.lanvotix.ktv.widget.video.view.CustomSurfaceView
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * SurfaceView播放器
 */
open class PlayerSurfaceView : BaseVideoView {
    /**
     * Full-size container that createSurface adds to this view; it holds the SurfaceView at index
     * 0.
     */
    private var cContainer: FrameLayout? = null//壳
    private var cSurfaceView: CustomSurfaceView? = null
    /**
     * Starts true so the first surfaceChanged after creation triggers loadVideo; surfaceDestroyed
     * sets it back, so a recreated surface loads the video again with a new player.
     */
    private var cIsDestroy = true//surfaceview是否已销毁
    /**
     * Set false when buffering starts and true when buffering ends or onPrepared runs;
     * onBufferingUpdate hides the loading view only while it is true.
     */
    private var cIsBufferFinish = true//缓冲是否完成


    /**
     * mContext is kept because createSurface builds the container and the SurfaceView from it.
     */
    constructor(context: Context) : super(context) {
        mContext = context

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }


    /**
     * An empty path is treated as finished playback so the listener can move on; nothing is loaded
     * and super.setVideoPath is not reached.
     */
    override fun setVideoPath(path: String?) {
        if (StrUtils.isEmpty(path)) {
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners?.onVideoPlayComplete()
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("SurfaceView路径为空").toString())
            return

        }
        //路径切换相关数据初始化
        MaiKeFengManager.instance.trackDestroy()
        if (TextUtils.equals("", playerPath))//首次播放，需先创建surface
        {

            // playerPath must be set before createSurface, because loadVideo reads it once
            // surfaceChanged fires.
            playerPath = path
            createSurface()
        } else {
            // The surface already exists here, so loadVideo runs immediately instead of waiting
            // for surfaceChanged.
            playerPath = path
            loadVideo()
        }
        super.setVideoPath(path)
    }

    /**
     * 创建surface
     */
    private fun createSurface() {
        cContainer = FrameLayout(mContext)
        // -1 is MATCH_PARENT for both width and height, so the container fills this view.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        addView(cContainer, layoutParams)
        cSurfaceView = CustomSurfaceView(mContext)
        // The callback drives loading: surfaceChanged calls loadVideo, so no player exists until
        // the surface has a size.
        cSurfaceView?.holder?.addCallback(LmnSurfaceCallback())
        val lp = FrameLayout.LayoutParams(-1, -1, Gravity.CENTER)

        cSurfaceView?.holder?.setType(SurfaceHolder.SURFACE_TYPE_NORMAL)

        //设置宽高大小，这两个属性调用后获取才有意义
        cSurfaceView?.layoutParams = (lp)

        cContainer?.removeView(cSurfaceView)//防止多次添加sfv
        cContainer?.addView(cSurfaceView, 0, lp)
    }

    /**
     * 加载视频资源
     */
    private fun loadVideo() {
        // Any previous player is stopped and released first, so each load starts from a new player
        // with the current options.
        createMediaPlayer()
        try {
            mediaPlayer?.setDataSource(playerPath)
            currentState = STATE_PREPARING
            mediaPlayer?.setDisplay(cSurfaceView?.holder)//赋值surfaceholder
            // Since start-on-prepared is 0, preparation ends in onPrepared, and playback only
            // begins there.
            mediaPlayer?.prepareAsync()
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:load()重新加载").append("==").append(playerPath).toString())
            setLoadingVisibility(true)
        } catch (e: Exception) {
            // On failure both states become STATE_ERROR and the listener is told playback is
            // complete, which is the same outcome as an empty path.
            e.printStackTrace()
            currentState = STATE_ERROR
            targetState = STATE_ERROR;
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners?.onVideoPlayComplete()
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放开始:").append("SrufaceView加载失败").append(e.toString()).toString())
        }
    }

    /**
     * Before preparation only targetState is recorded; onPrepared calls start again when
     * targetState is STATE_PLAYING, which is how a start() right after setVideoPath takes effect.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = STATE_PLAYING
        }
        targetState = STATE_PLAYING;
    }

    /**
     * 创建MediaPlayer
     */
    private fun createMediaPlayer() {
        // The old player is detached from the display and released before it is replaced.
        if (null != mediaPlayer) {
            mediaPlayer?.apply {
                stop()
                setDisplay(null)
                reset()
                release()
            }
            mediaPlayer = null
        }
        val ijkMediaPlayer = IjkMediaPlayer()
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
        // A playType of 4 selects the branch with mediacodec off; any other value turns it on,
        // with auto-rotate and resolution-change handling set to 0.
        if (UserInfoProvider.getInstance().playType == 4) {//使用软解
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0) //0关闭使用硬解
        } else {//使用硬解
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1) //0关闭使用硬解
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);

        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0) //0 不使用openSLES音频输出
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 10 * 1024 * 1024.toLong()) //当播放器内部缓冲区的数据包数量超过一定阈值时，会阻塞读取数据包的动作

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1)//开启自动重连
        // select_track lives in the companion object, so a change to it applies to every player
        // created afterwards.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-track", select_track.toLong())
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32)
        // 跳帧处理,放CPU处理较慢时，进行跳帧处理，保证播放流程，画面和声音同步
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        // 准备好后不自动开始播放
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0)

        // 跳过循环滤波
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48)
        // These three boards skip flush_packets, analyzemaxduration and mediacodec_mpeg4, and
        // every other board gets all three.
        if (Build.BOARD != "mt5399" && Build.BOARD != "AML7366-M6C" && Build.BOARD != "mt5505") {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
            // 开启mpeg4硬解码
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1)
        }

        ijkMediaPlayer.setAudioTrack(0)
        // All six listeners below route into this view's handlers, which share the fields declared
        // at the top.
        mediaPlayer = ijkMediaPlayer
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setOnPreparedListener(preparedListener)
        mediaPlayer?.setOnInfoListener(infoListener)
        mediaPlayer?.setOnCompletionListener(completionListener)
        mediaPlayer?.setOnErrorListener(cErrorListener)
        mediaPlayer?.setOnBufferingUpdateListener(bufferingUpdateListener)
        mediaPlayer?.setOnSeekCompleteListener(seekCompleteListener)
    }


    /**
     * SurfaceView回调
     */
    private inner class LmnSurfaceCallback : SurfaceHolder.Callback {

        /**
         * 创建的时候调用
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Only logging, the loading view and a speed refresh happen here; loading waits for
            // surfaceChanged, when the surface has a size.
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:surfaceCreated回调").append("==").append(playerPath).toString())
            setLoadingVisibility(true)
            refreshSpeed()
        }

        /**
         * 大小改变调用
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // surfaceChanged can fire repeatedly as the size changes; the flag limits loading to
            // the first call after creation or destruction.
            if (cIsDestroy) {
                cIsDestroy = false
                loadVideo()
            }
        }

        /**
         * 销毁时调用
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            cIsDestroy = true
        }

    }

    //缓冲监听
    private val infoListener = IMediaPlayer.OnInfoListener { player, what, extra -> onInfo(player, what, extra) }

    /**
     * Buffering start and end toggle cIsBufferFinish and the loading view; returning false leaves
     * the event unconsumed.
     */
    private fun onInfo(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                cIsBufferFinish = false
                setLoadingVisibility(true)
                refreshSpeed()
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:正在缓冲").append("==").append(playerPath).toString())
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                cIsBufferFinish = true
                setLoadingVisibility(false)
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:缓冲结束").append("==").append(playerPath).toString())
            }
            IMediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                cIsBufferFinish = false
                setLoadingVisibility(true)
                refreshSpeed()
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放MEDIA_ERROR_SERVER_DIED").append("==").append(playerPath).toString())
            }
            IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                cIsBufferFinish = true
                setLoadingVisibility(true)
                refreshSpeed()
                FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK").append("==").append(playerPath).toString())
            }
        }
        return false
    }

    //缓冲百分比监听 start
    private val bufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { player, percent -> onBufferingUpdate(player, percent) }


    private fun onBufferingUpdate(player: IMediaPlayer, percent: Int) {
        // When BaseConstants.isFastVideoCheckDoubleClick(3000) returns true, a percentage
        // unchanged since the previous callback queues a delayed check, and a changed one removes
        // it.
        if (BaseConstants.isFastVideoCheckDoubleClick(1000 * 3)) {
            if (mCurrentBufferPercentage == percent) {//卡顿了
                sendVideoListenerHandlerDelay();//延迟检测心跳
            } else {
                removeVideoListenerHandlerDelay();
            }
        }
        mCurrentBufferPercentage = percent;
        refreshSpeed()

        // mIsPrepared is cleared so the error counter resets once per prepare, on the first
        // positive percentage. Example: after one retry mVideoLoadErrorSum is 1; an update with
        // percent 5 resets it to 0, so a later error gets its own retry.
        if (mCurrentBufferPercentage > 0 && mIsPrepared) {//播放成功
            mVideoLoadErrorSum = 0
            mIsPrepared = false
        }
        //因为缓冲开始是停止渲染视频帧，所以需要手动恢复
        if (cIsBufferFinish && isVisibilityLoading()) {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:OnBufferingUpdateListener回调--加载完成").append("==").append(playerPath).toString())
            setLoadingVisibility(false)
        }
        if (!BaseConstants.isFastVideoDoubleClick(1000)) {//播放控制，此处是1s=1000ms调用一次,因为这个回调,一直在执行
            mediaPlayer?.let {
                // onPrepared seeks to this saved position, so a reload resumes near where playback
                // stopped.
                UserInfoProvider.getInstance().videoSeek = (it.currentPosition)
            }
        }
    }


    //拖动进度 回调
    private val seekCompleteListener = IMediaPlayer.OnSeekCompleteListener { player -> onSeekComplete(player) }


    private fun onSeekComplete(player: IMediaPlayer) {
        // Only the time is recorded; a seek changes no state and does not touch the loading view.
        mSeekEndTime = System.currentTimeMillis();

    }

    //自定义监听  --视频资源放流成功  给外层传值
    var preparedListener = IMediaPlayer.OnPreparedListener { player -> onPrepared(player) }


    private fun onPrepared(player: IMediaPlayer) {
        mPrepareEndTime = System.currentTimeMillis();

        currentState = STATE_PREPARED
        mIsPrepared = true
        mIsVideoStart = true

        // Setting cIsBufferFinish true while the loading view is shown lets the next
        // onBufferingUpdate hide it.
        cIsBufferFinish = true
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:OnPreparedListener回调").append("==").append(playerPath).toString())
        setLoadingVisibility(true)
        refreshSpeed()
        val videoSeek = UserInfoProvider.getInstance().videoSeek
        // A null or zero saved position means playback starts from the beginning with no seek.
        if (videoSeek != null && videoSeek != 0L) {
            seekTo(videoSeek.toInt())
        }
        // A pause requested for resume takes priority over targetState, and the flag is cleared so
        // later prepares follow targetState again.
        if (mIsResumePause) {
            setPauseWhenResume(false)
            pause()
        } else if (targetState == STATE_PLAYING) {
            start()
        }
        if (onVideoPreListeners != null) {
            onVideoPreListeners?.onVideoPlayPre()
        }
    }

    //错误监听
    private val cErrorListener = IMediaPlayer.OnErrorListener { player, what, extra ->
        onError(player, what, extra)
    }


    /**
     * Example: the first error makes mVideoLoadErrorSum 1, which is below 2, so the same path is
     * set again and start records STATE_PLAYING as the target. A second error before the counter
     * resets makes it 2, and the listener is told playback is complete.
     */
    private fun onError(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        currentState = STATE_ERROR
        targetState = STATE_ERROR
        mVideoLoadErrorSum++

        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放:OnErrorListener回调").append("==").append(playerPath).toString())
        setLoadingVisibility(true)
        refreshSpeed()
        if (mVideoLoadErrorSum < 2)//正常播放连续播放失败2次
        {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放失败:").append("播放失败次数").append(mVideoLoadErrorSum).append("==framework_err").append(what).append("===impl_err").append(extra).append("==").append(playerPath).toString())
            setVideoPath(playerPath)
            start()
        } else {
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放失败:").append("自动切换下一首").append(playerPath).toString())
            if (onVideoStatusListeners != null) {
                onVideoStatusListeners?.onVideoPlayComplete()//播放完成
            }
        }
        // Returning true marks the error as handled by this method.
        return true
    }

    //播放完成会回调
    private val completionListener = IMediaPlayer.OnCompletionListener { player -> onCompletion(player) }


    /**
     * Both states become STATE_PLAYBACK_COMPLETED and the loading view is hidden before the
     * listener is called, the same listener call used for empty paths and repeated errors.
     */
    private fun onCompletion(player: IMediaPlayer) {
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放完成:").append("自动切换下一首").append(playerPath).toString())
        currentState = STATE_PLAYBACK_COMPLETED
        targetState = STATE_PLAYBACK_COMPLETED
        setLoadingVisibility(false)
        if (onVideoStatusListeners != null) {
            onVideoStatusListeners?.onVideoPlayComplete()//播放完成
        }
    }

    companion object {
        /**
         * Shared by all instances, and read by createMediaPlayer as the audio-track option for
         * each new player.
         */
        var select_track = 2
    }

}
