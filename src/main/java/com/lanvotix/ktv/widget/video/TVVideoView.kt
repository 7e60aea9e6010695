/*
 * Hosts exactly one BaseVideoView child inside a FrameLayout and forwards playback, audio, overlay
 * and full-screen calls to it. Construction reads the stored play type and builds either a
 * VideoPlayerAndroidView or an IjkVideoView, and switchVideoView can later swap it for another.
 * The child's completion and pre-play callbacks are relayed to listeners held on this wrapper, and
 * the pre-play callback first picks the audio track. Query methods return 0, 0F, false or null
 * when no child exists.
 */
package com.lanvotix.ktv.widget.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseVideoView
import com.lanvotix.ktv.manager.MaiKeFengManager
import com.lanvotix.ktv.widget.video.media.IjkVideoView
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class TVVideoView : FrameLayout {

    /**
     * Set during construction and replaced only by switchVideoView; every forwarding method
     * reaches the player through this field.
     */
    private var mBaseVideoView: BaseVideoView? = null
    /**
     * Read once from the layout attributes and passed only to IjkVideoView, including when
     * switchVideoView rebuilds the child.
     */
    private var mIsVideoScreen = false

    companion object {
        const val VIDEO_SURFACE_VIEW = 1//surfaceView
        const val VIDEO_TEXTURE_VIEW = 2//TextureView
        const val VIDEO_ANDROID_VIEW = 3//系统
        /**
         * Software-decoding values 4 and 5 are folded into 1 and 2 at construction, so the chosen
         * view type is 1, 2, 3 or 6.
         */
        const val VIDEO_SURFACE_SOFT_VIEW = 4//surfaceView软件解码
        const val VIDEO_TEXTURE_SOFT_VIEW = 5//TextureView软件解码
        const val VIDEO_VIDEO_VIEW = 6 //VideoView
    }

    constructor(context: Context) : super(context) {
        initTVVideoView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        initTVVideoView(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        initTVVideoView(context, attributeSet)
    }

    var onVideoStatusListeners: OnVideoStatusListener? = null
    var onVideoPreListeners: OnVideoPreListener? = null

    private var mVideoType = VIDEO_SURFACE_VIEW

    private fun initTVVideoView(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.TVVideoView)
            // Styled attributes are read by raw index, with index 1 for the view type (default 1)
            // and index 0 for the screen flag.
            mVideoType = typeArray.getInteger(1, 1)
            mIsVideoScreen =
                typeArray.getBoolean(
                    0,
                    false
                )
            // The TypedArray must be recycled once its values are read.
            typeArray.recycle()
        }

        //软件解码类型映射到对应的视图类型
        mVideoType = UserInfoProvider.getInstance().getPlayType()
        if (mVideoType == VIDEO_SURFACE_SOFT_VIEW) {
            mVideoType = VIDEO_SURFACE_VIEW
        } else if (mVideoType == VIDEO_TEXTURE_SOFT_VIEW) {
            mVideoType = VIDEO_TEXTURE_VIEW
        }

        addVideoView(mVideoType)
    }

    /**
     * Only type 3 yields the Android player view; 1, 2, 6 and any other value yield IjkVideoView,
     * whose constructor gets only the context and the screen flag.
     */
    private fun createVideoView(videoType: Int): BaseVideoView {
        return if (videoType == VIDEO_ANDROID_VIEW) {
            VideoPlayerAndroidView(context)
        } else {
            IjkVideoView(context, mIsVideoScreen)
        }
    }

    /**
     * The relay listeners read the outer listener fields when each event fires, so callers may
     * register listeners before or after the child is built.
     */
    private fun addVideoView(videoType: Int) {
        mBaseVideoView = createVideoView(videoType)
        addView(mBaseVideoView)
        mBaseVideoView?.setOnVideoStatusListener(object : BaseVideoView.OnVideoStatusListener {
            override fun onVideoPlayComplete() {
                if (onVideoStatusListeners != null) {
                    onVideoStatusListeners?.onVideoPlayComplete()
                }
            }
        })
        mBaseVideoView?.setOnVideoPreListener(object : BaseVideoView.OnVideoPreListener {
            // Before playback begins, track 1 is chosen when IS_ORIGIN_SING is false and track 0
            // when it is true; the caller's listener runs after the track is set.
            override fun onVideoPlayPre() {
                //按原唱设置切换音轨
                if (!BaseConstants.IS_ORIGIN_SING) {
                    setAccompaniment(1)
                } else {
                    setAccompaniment(0)
                }

                if (onVideoPreListeners != null) {
                    onVideoPreListeners?.onVideoPlayPre()
                }
            }
        })
    }

    fun getBaseVideoView() = mBaseVideoView

    fun pauseVideoUI() {
        mBaseVideoView?.pauseVideoUI()
    }

    fun playVideoUI() {
        mBaseVideoView?.playVideoUI()
    }

    /**
     * A call with the current type does nothing; otherwise every child is removed and a new one is
     * built, while the wrapper's listeners stay attached.
     */
    fun switchVideoView(videoType: Int) {
        if (mVideoType == videoType) {
            return
        }
        mVideoType = videoType
        removeAllViews()
        addVideoView(videoType)
    }

    fun getVideoType(): Int {
        return mVideoType
    }

    fun onResume() {
        mBaseVideoView?.onResume()
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        mBaseVideoView?.setVolume(leftVolume, rightVolume)
    }

    fun setAccompaniment(accompaniment: Int) {
        mBaseVideoView?.setAccompaniment(accompaniment)
    }

    fun switchVideos(videoIndex: Int) {
        mBaseVideoView?.switchVideos(videoIndex)
    }

    fun start() {
        mBaseVideoView?.start()
    }

    fun pause() {
        mBaseVideoView?.pause()
    }

    fun getDuration(): Int {
        // Reports 0 when there is no child; getCurrentPosition does the same.
        return mBaseVideoView?.getDuration() ?: 0
    }

    fun getCurrentPosition(): Int {
        return mBaseVideoView?.getCurrentPosition() ?: 0
    }

    fun onVideoPercent() {
        mBaseVideoView?.onVideoPercent()
    }

    fun seekTo(msec: Int) {
        mBaseVideoView?.seekTo(msec)
    }

    fun isPlaying(): Boolean {
        return mBaseVideoView?.isPlaying() ?: false
    }

    fun getTrackInfo(): Array<ITrackInfo>? {
        return mBaseVideoView?.getTrackInfo()
    }

    open fun setLoopPlay(isLoopPlay: Boolean) {
        mBaseVideoView?.setLoopPlay(isLoopPlay)
    }

    fun getCurrentState(): Int {
        // Gives 0 when no child exists, so callers cannot tell that case apart from a child whose
        // state is 0.
        return mBaseVideoView?.currentState ?: 0
    }

    fun setAudioPitch(pitch: Float) {
        mBaseVideoView?.setAudioPitch(pitch)
    }

    fun getAudioPitch(): Float {
        return mBaseVideoView?.getAudioPitch() ?: 0F
    }

    fun setVideoPath(videoPath: String?) {
        mBaseVideoView?.setVideoPath(videoPath)
    }

    fun restartVideo() {
        // Replays the stored URL from the start: the stored seek is reset to 0 before the path is
        // set, and an empty URL leaves playback untouched.
        val url = UserInfoProvider.getInstance().getVideoUrl()
        if (!StrUtils.isEmpty(url)) {
            //从头开始播放
            UserInfoProvider.getInstance().setVideoSeek(0)
            mBaseVideoView?.setVideoPath(url)
        }
    }

    fun setResumePause(isResumePause: Boolean) {
        mBaseVideoView?.setPauseWhenResume(isResumePause)
    }

    fun isScreenVideo(): Boolean {
        return mBaseVideoView?.isScreenVideo() ?: false
    }

    fun isShowBottomView(): Boolean {
        return mBaseVideoView?.isNeedBottomView() ?: false
    }

    open fun showBottomView(isNeedBottomView: Boolean) {
        mBaseVideoView?.setNeedBottomView(isNeedBottomView)
    }

    fun stopPlayback() {
        // Notifies MaiKeFengManager that the player is exiting before the child stops playback.
        MaiKeFengManager.instance.exitPlayer()
        mBaseVideoView?.stopPlayback()
    }

    fun release(cleartargetstate: Boolean) {
        mBaseVideoView?.release(cleartargetstate)
    }

    fun isPrepared(): Boolean {
        return mBaseVideoView?.isPrepared() ?: false
    }

    fun isVideoStart(): Boolean {
        return mBaseVideoView?.isVideoStart() ?: false
    }

    fun setLoadingViewVisibility(isVisibility: Boolean) {
        mBaseVideoView?.setLoadingVisibility(isVisibility)
    }

    fun sendBottomViewDelayHandler() {
        mBaseVideoView?.sendVideoBottomDelayHandler()
    }

    fun isVisibilityLoading(): Boolean {
        return mBaseVideoView?.isVisibilityLoading() ?: false
    }

    fun removeVideoBottomDelayHandler() {
        mBaseVideoView?.removeVideoBottomDelayHandler()
    }

    fun setFullScreen() {
        mBaseVideoView?.intoFullScreen()
    }

    fun addSingLyRicView() {
        mBaseVideoView?.addSingLyRicView()
    }

    fun setTitle(songName: String?) {
        mBaseVideoView?.setTitle(StrUtils.getNotNullParam(songName))
    }

    fun setNextSong(nextSong: String?) {
        // When the play order type is 2, the next-song text is blanked; otherwise the given name
        // is passed on through StrUtils.getNotNullParam.
        if (UserInfoProvider.getInstance().getPlayOrderType() == 2) {
            mBaseVideoView?.setNextSong("")
        } else {
            mBaseVideoView?.setNextSong(StrUtils.getNotNullParam(nextSong))
        }
    }

    fun exitFullScreen(): Boolean {
        return mBaseVideoView?.exitFullScreen() ?: false
    }

    fun zeroScreen(): Boolean {
        return mBaseVideoView?.zeroScreen() ?: false
    }

    /**
     * Has the same effect as assigning onVideoStatusListeners, and null clears it.
     */
    fun setOnVideoStatusListener(onVideoStatusListener: OnVideoStatusListener?) {
        onVideoStatusListeners = onVideoStatusListener
    }

    fun setOnVideoPreListener(onVideoPreListener: OnVideoPreListener?) {
        onVideoPreListeners = onVideoPreListener
    }

    /**
     * Fired when the child reports that playback has completed.
     */
    interface OnVideoStatusListener {
        fun onVideoPlayComplete()
    }

    /**
     * Fired after the audio track has been chosen and before playback begins.
     */
    interface OnVideoPreListener {
        fun onVideoPlayPre()
    }

}
