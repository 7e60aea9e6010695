/*
 * Plays a karaoke video full screen in one of two modes, chosen by an intent extra. Splash mode
 * plays one clip under a SplashView overlay and leaves for MainActivity when the clip ends or a
 * key is pressed. Normal mode adds a bottom control panel and a queue of requested songs. Song
 * paths go from intent extras into fields, UserInfoProvider.getPlayUrl callbacks turn them into
 * playable addresses, and those are handed to the TVVideoView. Queue actions from the panel go to
 * VideoViewModel, whose results return through mStandMusicCallBack to update the panel list, the
 * title line and the current-song fields, while D-pad keys and WebSocketDataEvent commands reach
 * the same panel methods.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lanvotix.ktv.MainActivity
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityVideoDetailBinding
import com.lanvotix.ktv.dialog.ToastDialogUtils
import com.lanvotix.ktv.entity.event.SortVolumeEvent
import com.lanvotix.ktv.entity.event.VideoBackEvent
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.manager.AppParam
import com.lanvotix.ktv.manager.MaiKeFengManager
import com.lanvotix.ktv.ui.view.splash.SplashView
import com.lanvotix.ktv.ui.view.video.VideoFunctionOnBottomView
import com.lanvotix.ktv.ui.view.video.VideoSeekBarView
import com.lanvotix.ktv.ui.viewmodel.home.StandMusicCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.song.entity.PlayInfoEntity
import com.lanvotix.ktv.ui.viewmodel.video.VideoViewModel
import com.lanvotix.ktv.widget.video.TVVideoView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.bottom.BottomView
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.FinishPageEvent
import com.dorrenor.event.MainFunctionEvent
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.network.event.EventNetEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The current song is held in mutable fields. New intents, queue advance, the "play_last" command
 * and onNoFirstResume replace them, and each playback path reads these fields rather than the
 * intent.
 */
class VideoDetailActivity : BaseActivity<ActivityVideoDetailBinding>() {

    /**
     * Main stream path, used whenever mPictureSet is not 1.
     */
    private var mVideoPath: String? = null
    /**
     * Alternate stream path, used when mPictureSet is 1 (see resetVideoPath and onPictureSwitch).
     */
    private var mVideoLowPath: String? = null
    private var mVideoName: String? = null
    private var mSingerName: String? = null
    private var mSplashView: SplashView? = null
    /**
     * Splash mode flag: when true, keys only lead to exit, the completion listener goes to
     * MainActivity, and initVideo never opens the bottom panel.
     */
    private var mIsSplash = false
    /**
     * Set true by showVideoBottom and reset by the BottomView dismiss listener; while true,
     * isSupportVideoShortcutKey returns false, so shortcut keys are ignored.
     */
    private var mIsVideoDialogShow = false
    var mVideoBottom: VideoFunctionOnBottomView? = null
    var mBottomView: BottomView? = null
    private val mViewModel: VideoViewModel by viewModel()
    /**
     * Starts at -1 until initVideo resolves it from mServerPictureSet. Stream choice: 0 uses the
     * main path, 1 uses the alternate path, and other values go through the three-argument
     * getPlayUrl in playSong and addStandMusicPlayCallBack.
     */
    private var mPictureSet = -1
    /**
     * Raw picture setting from the caller, passed as the third argument of the three-argument
     * getPlayUrl.
     */
    private var mServerPictureSet: String? = null
    /**
     * When true, initVideo clears the stored seek position so the new video does not resume from
     * an old offset.
     */
    private var mIsClearSeek = true

    companion object {
        const val VIDEO_PATH_KEY = "VIDEO_PATH_KEY"
        const val VIDEO_LOW_PATH_KEY = "VIDEO_LOW_PATH_KEY"
        const val VIDEO_NAME_KEY = "VIDEO_NAME_KEY"
        const val VIDEO_SINGER_NAME = "VIDEO_SINGER_NAME"
        const val VIDEO_PICTURE_SET = "VIDEO_PICTURE_SET"
        const val VIDEO_IS_SPLASH = "VIDEO_IS_SPLASH"
        const val VIDEO_IS_ClEAR_SEEK = "VIDEO_IS_ClEAR_SEEK"
        /**
         * Packs every argument into an extra under the keys above; with a null context, nothing is
         * started because of the safe call.
         */
        fun startActivity(context: Context?, videoPath: String?, videoLowPath: String?, videoName: String?, singerName: String?, pictureSet: String?, isClearSeek: Boolean, isSplash: Boolean) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra(VIDEO_PATH_KEY, videoPath)
            intent.putExtra(VIDEO_LOW_PATH_KEY, videoLowPath)
            intent.putExtra(VIDEO_NAME_KEY, videoName)
            intent.putExtra(VIDEO_SINGER_NAME, singerName)
            intent.putExtra(VIDEO_PICTURE_SET, pictureSet)
            intent.putExtra(VIDEO_IS_ClEAR_SEEK, isClearSeek)
            intent.putExtra(VIDEO_IS_SPLASH, isSplash)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * Intent data must be read first, because initVideo reads the fields it fills.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initIntentData(intent)
        initVideo()
    }

    /**
     * A reused instance gets the new extras and a full re-initialisation of the player, the same
     * as a fresh launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initIntentData(intent)
        initVideo()
    }

    /**
     * Missing string extras become null; the splash flag defaults to false and the clear-seek flag
     * to true. playVideoUI runs even when no intent is given.
     */
    private fun initIntentData(intent: Intent?) {
        if (intent != null) {
            mVideoPath = intent.getStringExtra(VIDEO_PATH_KEY)
            mVideoLowPath = intent.getStringExtra(VIDEO_LOW_PATH_KEY)
            mVideoName = intent.getStringExtra(VIDEO_NAME_KEY)
            mSingerName = intent.getStringExtra(VIDEO_SINGER_NAME)
            mServerPictureSet = intent.getStringExtra(VIDEO_PICTURE_SET)
            mIsSplash = intent.getBooleanExtra(VIDEO_IS_SPLASH, false)
            mIsClearSeek = intent.getBooleanExtra(VIDEO_IS_ClEAR_SEEK, true)
            // Records the song in AppParam with null fields turned into empty strings. mPictureSet
            // here still holds the previous value (-1 on first launch) because initVideo resolves
            // it afterwards.
            AppParam.addPlaySongInfo(PlayInfoEntity(mVideoPath ?:"",mVideoLowPath?:"",mVideoName?:"",mSingerName?:"",mPictureSet))
        }
        mBinding.videoView.playVideoUI()
    }

    private fun initVideo() {
        // Resolved on every initVideo call, so a new intent with a different setting switches
        // stream choice for the following plays.
        mPictureSet = UserInfoProvider.getInstance().getPictureSet(mServerPictureSet)
        if (mIsClearSeek) {
            UserInfoProvider.getInstance().clearVideoSeek()
        }
        FilesUtils.writeTextToFile("公共视频播放器启动")
        // Pairs with exitPlayer in goMainActivity and onPause; onNoFirstResume calls enterPlayer
        // again after a return to the foreground.
        MaiKeFengManager.instance.enterPlayer()
        //开始设置播放地址
        if (mIsSplash) {
            mBinding.tvExitDesc.hasVisibility()
            // Splash path: a single-argument address lookup, after which the clip starts at once
            // under the cover and the splash overlay.
            UserInfoProvider.getInstance().getPlayUrl(mVideoPath) {
                setVideoOcclusionBg(true)
                mBinding.videoView.setVideoPath(it)
                mBinding.videoView.start()
                // The SplashView is created once and reused across later intents.
                if (mSplashView == null) {
                    mSplashView = SplashView(this@VideoDetailActivity)
                }
                mSplashView?.let {
                    // indexOfChild returns -1 when the overlay is not attached. Removing it first
                    // keeps addView from receiving a view that already has a parent, which Android
                    // rejects.
                    if (mBinding.rlRootVideo.indexOfChild(mSplashView) != -1) {
                        mBinding.rlRootVideo.removeView(mSplashView)
                    }
                    mBinding.rlRootVideo.addView(mSplashView)
                    setDelayTime(2500)
                }
                // The completion listener is set only in splash mode, so the end of the clip leads
                // to goMainActivity.
                mBinding.videoView.setOnVideoStatusListener(object :TVVideoView.OnVideoStatusListener{
                    override fun onVideoPlayComplete() {
                        goMainActivity()
                    }
                })
            }
        } else {
            mBinding.tvExitDesc.hasGone()
            // Normal path: the three-argument lookup yields a value that is resolved again by the
            // single-argument getPlayUrl before it reaches the player. The current song is stored,
            // the lyric view is added and the panel is opened.
            UserInfoProvider.getInstance().getPlayUrl(mVideoPath, mVideoLowPath, mServerPictureSet) {
                //设置播放地址
                UserInfoProvider.getInstance().setVideoData(mVideoPath, mVideoLowPath, mVideoName, mSingerName, mPictureSet)
                mBinding.videoView.addSingLyRicView()
                //初始化视频播放底部UI
                showVideoBottom()
                UserInfoProvider.getInstance().getPlayUrl(it) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(it)
                    mBinding.videoView.start()
                    // Root clicks toggle between the video view's own bottom overlay and the
                    // BottomView panel. When the overlay is showing and shortcuts are allowed, the
                    // "huaes7" user channel toggles pause/play instead of opening the panel.
                    mBinding.rlRootVideo.setOnClickListener {
                        if (mBinding.videoView.isShowBottomView()) {
                            if (isSupportVideoShortcutKey()) {
                                if (UserInfoProvider.getInstance().getUserChannel() == "huaes7") {
                                    mVideoBottom?.setVideoPauseOrPlay()
                                } else {
                                    mBinding.videoView.showBottomView(false)
                                    showVideoBottom()
                                }
                            }
                        } else {
                            mBinding.videoView.showBottomView(true)
                            mBottomView?.dismiss()
                        }
                    }
                }
                //查询本地已点歌曲列表
                mViewModel.localAlreadySongList(mStandMusicCallBack)
            }
        }
        // Registered in both modes. When the view reports onVideoPlayPre, the cover is hidden
        // (after setVideoOcclusionBg's 500 ms delay). In splash mode the overlay is removed 1000
        // ms later; otherwise MainFunctionEvent(2) is posted, a type this activity's own
        // MainFunctionEvent handler does not act on.
        mBinding.videoView.setOnVideoPreListener(object :TVVideoView.OnVideoPreListener{
            override fun onVideoPlayPre() {
                setVideoOcclusionBg(false)
                if (mIsSplash) {
                    Handler().postDelayed({
                        mBinding.rlRootVideo.removeView(mSplashView)
                    }, 1000)
                }else{
                    EventBus.getDefault().post(MainFunctionEvent(2))
                }
            }
        })
        // Posted on every initVideo call, including those from onNewIntent.
        EventBus.getDefault().post(VideoBackEvent(true))
    }

    /**
     * In splash mode, removes the splash overlay when the base activity runs its delayed step.
     */
    override fun getCustomDataDelay() {
        super.getCustomDataDelay()
        if (mIsSplash) {
            mBinding.rlRootVideo.removeView(mSplashView)
        }
    }

    /**
     * Showing is immediate and hiding is delayed 500 ms, and only when the cover is currently
     * visible. Callers show it right before each setVideoPath, and onVideoPlayPre hides it, so the
     * cover spans the stream switch.
     */
    fun setVideoOcclusionBg(isShow: Boolean) {
        if (isShow) {
            if (mBinding.viewVideoGround.visibility!=View.VISIBLE){
                mBinding.viewVideoGround.visibility=View.VISIBLE
            }
        } else {
            if (mBinding.viewVideoGround.visibility==View.VISIBLE){
                Handler().postDelayed(
                    {
                        mBinding.viewVideoGround.visibility = View.GONE
                    }, 500)
            }
        }
    }

    /**
     * The title is always "song_playing" followed by the current name (null becomes a non-null
     * value via getNotNullParam). The next-song line uses the first queued item, e.g. a queue [A,
     * B] gives "song_next：A"; a null or empty list shows song_no.
     */
    fun setSingLyric(list: List<MusicSmallEntity>?) {
        if (list == null) {
            mBinding.videoView.setTitle(StrUtils.getStrBuilder().append(getString(R.string.song_playing)).append(StrUtils.getNotNullParam(mVideoName)).toString())
            mBinding.videoView.setNextSong(getString(R.string.song_no))
            return
        }
        mBinding.videoView.setTitle(StrUtils.getStrBuilder().append(getString(R.string.song_playing)).append(StrUtils.getNotNullParam(mVideoName)).toString())
        if (list.size >= 1) {
            mBinding.videoView.setNextSong(StrUtils.getStrBuilder().append(getString(R.string.song_next)).append("：").append(list[0]?.name).toString())
        } else {
            mBinding.videoView.setNextSong(getString(R.string.song_no))
        }
    }

    /**
     * In splash mode every key is consumed. It exits only when the splash overlay is no longer
     * attached or was never created, so keys pressed while the overlay shows do nothing.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mIsSplash) {
            if (mSplashView != null) {
                if (mBinding.rlRootVideo.indexOfChild(mSplashView) == -1) {
                    goMainActivity()
                }
            } else {
                goMainActivity()
            }
            return true
        }
        when (keyCode) {
            //↑
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (isSupportVideoShortcutKey()) {
                    // Up acts only when BaseConstants.isFastDoubleClick(500) returns true;
                    // otherwise it falls through to super.
                    if (BaseConstants.isFastDoubleClick(500)) {
                        mVideoBottom?.switchVolume()
                        return true
                    }
                }
            }
            //↓
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down hides the view's own overlay and opens the panel, the same as a root click.
                if (isSupportVideoShortcutKey()){
                    mBinding.videoView.showBottomView(false)
                    showVideoBottom()
                    return true
                }
            }
            //←
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isSupportVideoShortcutKey()) {
                    // Left opens the queue dialog, under the same isFastDoubleClick(500) check as
                    // Up.
                    if (BaseConstants.isFastDoubleClick(500)) {
                        mVideoBottom?.showStandMusicDialog()
                        return true
                    }
                }
            }
            //→
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isSupportVideoShortcutKey()){
                    mVideoBottom?.nextSong()
                    return true
                }
            }
            //enter
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Center toggles the panel regardless of isSupportVideoShortcutKey and is always
                // consumed.
                if (mBinding.videoView.isShowBottomView()) {
                    mBinding.videoView.showBottomView(false)
                    showVideoBottom()
                }else{
                    mBinding.videoView.showBottomView(true)
                    mBottomView?.dismiss()
                }
                return true
            }
            //返回
            KeyEvent.KEYCODE_BACK -> {
                // Back is always consumed, so it never reaches super. The confirmation dialog
                // opens only while this activity is on top of ActivityStacksManager's stack.
                if (!mIsSplash && ActivityStacksManager.topActivity is VideoDetailActivity) {
                    val show = ToastDialogUtils.show(supportFragmentManager)
                    show?.setData(true)
                }
                return true
            }
            // These raw key codes and the ones below run the same panel actions as the named keys
            // beside them, but they do not return, so super.onCustomKeyDown also receives them.
            139, 222 -> {
                if (isSupportVideoShortcutKey()) {
                    mVideoBottom?.switchVolume()
                }
            }
            //+
            202 -> if (isSupportVideoShortcutKey()) {
                mVideoBottom?.turnUpVolume()
                // SortVolumeEvent codes used in this class: 1 raises and 2 lowers the voice
                // volume, 0 resets it, and 3 and 4 raise and lower the accompaniment.
                EventBus.getDefault().post(SortVolumeEvent(1))
            }
            //-
            197 -> if (isSupportVideoShortcutKey()) {
                mVideoBottom?.turnDownVolume()
                EventBus.getDefault().post(SortVolumeEvent(2))
            }
            KeyEvent.KEYCODE_MEDIA_NEXT, 196 -> {
                if (isSupportVideoShortcutKey()) {
                    mVideoBottom?.nextSong()
                }
            }
            //播放/暂停
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 191 -> if (isSupportVideoShortcutKey()) {
                mVideoBottom?.setVideoPauseOrPlay()
            }

        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * Does nothing outside splash mode. In splash mode it leaves the player, opens MainActivity
     * and removes this activity from the stack.
     */
    fun goMainActivity() {
        Log.w("数据返回接收播放器", "====完成$mIsSplash")
        if (mIsSplash) {
            MaiKeFengManager.instance.exitPlayer()
            MainActivity.startActivity(this)
            ActivityStacksManager.removeActivity(this@VideoDetailActivity)
        }
    }

    /**
     * The BottomView is built once, on first use, and later calls only show it again; the dismiss
     * listener is therefore registered once. Every call refreshes the title, moves focus to the
     * accompaniment control and shows the current picture mode.
     */
    internal fun showVideoBottom() {
        mBinding.videoView.sendBottomViewDelayHandler()
        mIsVideoDialogShow=true
        if (mBottomView==null){
            mBottomView= BottomView(
                this@VideoDetailActivity, R.style.BottomViewTheme_Defalut,
                R.layout.view_video_bottom
            ).apply {
                setAnimation(R.style.bottomStyle)
            }
            mBottomView?.dismiss()
            mBottomView?.showBottomView(false, 0f)
            mBottomView?.let{
                // The panel's view holds the seek bar and the function view. mVideoBottom is
                // assigned here, so it stays null until the panel is first built.
                val rlLayout=it.view.findViewById<PxRelativeLayout>(R.id.rl_layout)
                val seekBarView=it.view.findViewById<VideoSeekBarView>(R.id.view_seek_bar)
                mVideoBottom=it.view.findViewById<VideoFunctionOnBottomView>(R.id.video_bottom)
                seekBarView.setVideoView(mBinding.videoView)
                // The seek bar is bound to the video view in loop-play mode and also gets the
                // function view.
                seekBarView.setLoopPlay(true)
                seekBarView.setVideoBottom(mVideoBottom)
                // Clicking the panel's outer layout closes it and restores the video view's own
                // overlay.
                rlLayout.setOnClickListener {
                    mBinding.videoView.showBottomView(true)
                    mBottomView?.dismiss()
                }
                mVideoBottom?.setOnFunctionBottomListener(object : VideoFunctionOnBottomView.OnFunctionBottomListener {
                    override fun onBottomShowStandMusic() {
                        //查询已点歌曲信息
                        mViewModel.localAlreadySongList(mStandMusicCallBack)
                    }

                    override fun onDeleteStandMusicItem(position: Int, id: String?) {
                        showRequestDialog()
                        mViewModel.deleteAlreadySong(position, id, mStandMusicCallBack)
                    }

                    override fun onTopStandMusicItem(position: Int, musicSmallEntity: MusicSmallEntity?) {
                        showRequestDialog()
                        mViewModel.topAlreadySong(position, musicSmallEntity, mStandMusicCallBack)
                    }

                    // Three outcomes follow. Play order 3 (the value "play_repeat_one" passes to
                    // switchPlayOrder) replays the current song from position 0. A null list with
                    // a current path restores the last free video and removes this activity.
                    // Otherwise a queued song is requested.
                    override fun onPlayComplete(position: Int, list: List<MusicSmallEntity>?) {
                        FilesUtils.writeTextToFile("视频播放完成切换下一首 播放模式：${UserInfoProvider.getInstance().getPlayOrderType()}")
                        if (UserInfoProvider.getInstance().getPlayOrderType() == 3) {
                            //循环点播模式设置播放时间
                            UserInfoProvider.getInstance().setVideoSeek(0)
                            //循环点播直接播放当前原数据信息
                            playSong(mVideoPath ?: "", mVideoLowPath ?: "", mPictureSet)
                        } else {
                            if (list==null&&!StrUtils.isEmpty(mVideoPath)) {
                                alreadySongPlayFinishData()
                                return
                            }
                            showRequestDialog()
                            // Picks the next item: the given position, or in play order 2 a random
                            // index in 0 until list.size, e.g. 0..4 for five items.
                            // addStandMusicPlayCallBack handles the result.
                            var randomIndex = position
                            if (UserInfoProvider.getInstance().getPlayOrderType() == 2 && list != null) {
                                randomIndex = Random().nextInt(list.size)
                            }
                            mViewModel.addAlreadySongPlay(randomIndex, list?.get(randomIndex), mStandMusicCallBack)
                        }
                    }

                    // Ignored when the mode is unchanged or in splash mode. The current position
                    // is saved as the seek before the other stream is loaded, and the new mode is
                    // stored with the song data.
                    override fun onPictureSwitch(pictureSet: Int) {
                        if (mPictureSet != pictureSet) {
                            if (!mIsSplash) {
                                mPictureSet = pictureSet
                                UserInfoProvider.getInstance().setVideoSeek(mBinding.videoView.getCurrentPosition().toLong())
                                // Mode 1 loads the alternate path; any other mode loads the main
                                // path.
                                if (mPictureSet == 1) {
                                    UserInfoProvider.getInstance().getPlayUrl(mVideoLowPath){
                                        setVideoOcclusionBg(true)
                                        mBinding.videoView.setVideoPath(it)
                                    }
                                } else {
                                    UserInfoProvider.getInstance().getPlayUrl(mVideoPath){
                                        setVideoOcclusionBg(true)
                                        mBinding.videoView.setVideoPath(it)
                                    }
                                }
                                UserInfoProvider.getInstance().setVideoData(mVideoPath, mVideoLowPath, mVideoName, mSingerName, mPictureSet)
                            }

                        }
                    }

                    // A play-order change only refreshes the next-song line.
                    override fun onPlayModelSwitch(model: Int) {

                        setSingLyric(mVideoBottom?.getStandListData())
                    }

                })
            }
            // Closing the panel clears the dialog flag, so shortcut keys work again, and brings
            // back the video view's own overlay.
            mBottomView?.setOnDialogDismissListener {
                mIsVideoDialogShow=false
                mBinding.videoView.showBottomView(true)
                mBinding.videoView.sendBottomViewDelayHandler()
            }
        }else{
            mBottomView?.dismiss()
            mBottomView?.showBottomView()
        }
        setSingLyric(mVideoBottom?.getStandListData())
        mVideoBottom?.requestAccompanimentFocus()
        mVideoBottom?.setLocalPicture(mPictureSet)
    }

    /**
     * 调用播放器 进行播放
     */
    private fun playSong(path1: String, path2: String, model: Int) {
        // Stream choice: model 0 uses path1 and 1 uses path2. Any other value, e.g. -1, goes to
        // the three-argument lookup with the number as a string ("-1"), and in that branch the
        // cover is shown before the request instead of in its callback.
        setSingLyric(mVideoBottom?.getStandListData())
        when (model) {
            0 -> {
                //设置播放地址
                UserInfoProvider.getInstance().getPlayUrl(path1) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(it)
                }
            }
            1 -> {
                //设置播放地址
                UserInfoProvider.getInstance().getPlayUrl(path2) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(it)
                }
            }
            else -> {
                setVideoOcclusionBg(true)
                //设置播放地址
                UserInfoProvider.getInstance().getPlayUrl(path1,path2,model.toString()) {
                    mBinding.videoView.setVideoPath(it)
                }
            }
        }
    }

    /**
     * Copies the last free video's paths, name and singer into the stored song data with the
     * current picture mode, marks that no queued song is playing, and removes this activity from
     * the stack.
     */
    fun alreadySongPlayFinishData() {
        val path1 = UserInfoProvider.getInstance().getLastFreeVideoUrl()
        val path2 = UserInfoProvider.getInstance().getLastLowVideoUrl()
        val musicName = UserInfoProvider.getInstance().getLastFreeVideoName()
        val singerName = UserInfoProvider.getInstance().getLastFreeSingerName()
        UserInfoProvider.getInstance().setVideoData(path1, path2, musicName, singerName, mPictureSet)
        UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
        ActivityStacksManager.removeActivity(this@VideoDetailActivity)
    }

    /**
     * Handles every VideoViewModel result for this screen. Each handler returns early on failure;
     * the delete, top and add handlers also dismiss the request dialog first. On success the panel
     * list changes and the next-song line is refreshed.
     */
    private val mStandMusicCallBack: StandMusicCallBack = object : StandMusicCallBack {
        override fun songListCallback(data: SongDataEntity?, msg: String?, isSuccess: Boolean) {}
        // A successful queue load also marks a queued song as currently playing.
        override fun standMusicDataCallBack(info: List<MusicSmallEntity>?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
                return
            }
            UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(true)
            mVideoBottom?.setAlreadyData(info,true)
            setSingLyric(mVideoBottom?.getStandListData())
        }

        override fun deleteStandMusicCallBack(position: Int, id: String?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
                return
            }
            mVideoBottom?.deleteItemNotifyAdapter(position)
            setSingLyric(mVideoBottom?.getStandListData())
        }

        override fun topStandMusicCallBack(position: Int, id: String?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            // A failed top action ends silently, with no toast.
            if (!isSuccess) {
                return
            }
            mVideoBottom?.setTopStandMusicData(position)
            setSingLyric(mVideoBottom?.getStandListData())
        }

        // On success the played item is removed from the panel list at the position it was
        // requested with. The player switches only when the entry has a non-empty palyUrl;
        // otherwise only the list and title change.
        override fun addStandMusicPlayCallBack(position: Int, musicSmallEntity: MusicSmallEntity?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (!isSuccess) {
                FilesUtils.writeTextToFile("接口调用失败$msg")
                MyToastUtils.showToast(msg)
                return
            }
            mVideoBottom?.deleteItemNotifyAdapter(position)
            if (!StrUtils.isEmpty(musicSmallEntity?.palyUrl)) {
                mVideoPath = musicSmallEntity?.palyUrl
                mVideoLowPath = musicSmallEntity?.playUrl2
                mVideoName = musicSmallEntity?.name
                mSingerName = musicSmallEntity?.singer
                // The seek is reset to 0 so the new song starts from the beginning, and the song
                // is recorded in AppParam.
                UserInfoProvider.getInstance().setVideoSeek(0)
                AppParam.addPlaySongInfo(PlayInfoEntity(mVideoPath ?:"",mVideoLowPath?:"",mVideoName?:"",mSingerName?:"",mPictureSet))
                when (mPictureSet) {
                    0 -> {
                        //设置播放地址
                        UserInfoProvider.getInstance().getPlayUrl(mVideoPath){
                            setVideoOcclusionBg(true)
                            mBinding.videoView.setVideoPath(it)
                        }
                    }
                    1 -> {
                        //设置播放地址
                        UserInfoProvider.getInstance().getPlayUrl(mVideoLowPath){
                            setVideoOcclusionBg(true)
                            mBinding.videoView.setVideoPath(it)
                        }
                    }
                    else -> {
                        setVideoOcclusionBg(true)
                        UserInfoProvider.getInstance().getPlayUrl(mVideoPath, mVideoLowPath, mServerPictureSet) {
                            mBinding.videoView.setVideoPath(it)
                        }
                    }
                }
                // start() runs right after getPlayUrl is invoked, not inside its callback.
                mBinding.videoView.start()
                // Accompaniment mode follows the panel: 0 when it reports the original track,
                // otherwise 1.
                if (mVideoBottom?.getCurrentIsOriginal() == true) {
                    mBinding.videoView.setAccompaniment(0)
                } else {
                    mBinding.videoView.setAccompaniment(1)
                }
                // The stored picture mode is the entry's defaulttype (0 when absent), not
                // mPictureSet.
                UserInfoProvider.getInstance().setVideoData(mVideoPath, mVideoLowPath, mVideoName, mSingerName, musicSmallEntity?.defaulttype?.toInt() ?: 0)
            }
            setSingLyric(mVideoBottom?.getStandListData())
            // Writes a different log line in splash mode than in normal mode.
            if (mIsSplash) {
                FilesUtils.writeTextToFile("公共视频播放器，获取播放地址接口成功，正在调用播放器进行播放")
            }else{
                FilesUtils.writeTextToFile("视频播放器详情，获取播放地址接口成功，正在调用播放器进行播放")
            }
        }

        override fun playSongCallBack(videoPath: String?, videoLowPath: String?, msg: String?, name: String?, singerName: String?, pictureSet: String?, isSuccess: Boolean) {}
    }

    //是否可以支持视频操作
    internal fun isSupportVideoShortcutKey():Boolean{
        return  !mIsVideoDialogShow&& mVideoBottom?.isHaveDialogShow()==false
    }

    /**
     * A started video is stopped and released, and for video types other than 3 and 6 native IJK
     * profiling is also ended. If the video has not started, only the player state is exited.
     */
    override fun onPause() {
        super.onPause()
        FilesUtils.writeTextToFile("VideoDetialActivityonPause",true)
        if (mBinding.videoView.isVideoStart()) {
            if (mBinding.videoView.getVideoType() == 3||mBinding.videoView.getVideoType()== 6) {
                mBinding.videoView.stopPlayback()
                mBinding.videoView.release(true)
            }else{
                mBinding.videoView.stopPlayback()
                mBinding.videoView.release(true)
                IjkMediaPlayer.native_profileEnd()
            }
        } else {
            MaiKeFengManager.instance.exitPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        FilesUtils.writeTextToFile("VideoDetialActivityonResume",true)
    }

    /**
     * Maps remote-control commands onto the same panel actions as the keys. Unknown events and
     * actions are ignored, except where the last branch of an action check is a plain else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        if (webSocketDataEvent != null) {
            when (webSocketDataEvent.event) {
                "stop_play" -> {
                    mVideoBottom?.setVideoPauseOrPlay()
                }
                "songs_play" -> {
                    mVideoBottom?.onAlreadyDialogDismiss()
                    mVideoBottom?.dismissVideoAdvertisement()
                }
                "next_song" -> {
                    mVideoBottom?.nextSong()
                }
                "transform" -> {
                    // "track" switches original/accompanied singing, "tone" switches
                    // accompaniment, and any other action switches the volume control.
                    if (webSocketDataEvent.action == "track") {
                        mVideoBottom?.switchOriginSing()
                    }else if(webSocketDataEvent.action== "tone") {
                        mVideoBottom?.switchAccompaniment()
                    }else{
                        mVideoBottom?.switchVolume()
                    }
                }
                "resing" ->{
                    mVideoBottom?.reset()
                }
                "volume_change" ->{
                    // Only "up" raises; any other action lowers the accompaniment.
                    if (webSocketDataEvent.action == "up") {
                        mVideoBottom?.getVolume()
                        mVideoBottom?.turnUpAudioAccompaniment()
                        EventBus.getDefault().post(SortVolumeEvent(3))
                    }else{
                        mVideoBottom?.getVolume()
                        mVideoBottom?.turnDownAccompaniment()
                        EventBus.getDefault().post(SortVolumeEvent(4))
                    }
                }
                "songs_change" ->{
                    // Reloads the queue through alreadySongList with 1, not the local lookup used
                    // elsewhere.
                    mViewModel.alreadySongList(1, mStandMusicCallBack)
                }
                "mic_volume_change" ->{
                    // "up" and "down" change the voice volume; any other action resets it.
                    if (webSocketDataEvent.action == "up") {
                        mVideoBottom?.turnUpVolume()
                        EventBus.getDefault().post(SortVolumeEvent(1))
                    }else  if (webSocketDataEvent.action == "down"){
                        mVideoBottom?.turnDownVolume()
                        EventBus.getDefault().post(SortVolumeEvent(2))
                    }else{
                        mVideoBottom?.turnResetVolume()
                        EventBus.getDefault().post(SortVolumeEvent(0))
                    }
                }
                "switch_play_order" ->{
                    // Maps the three order names to 1, 3 and 2; unknown names change nothing.
                    when(webSocketDataEvent.action){
                        "play_repeat_all"->{
                            mVideoBottom?.switchPlayOrder(1)
                        }
                        "play_repeat_one"->{
                            mVideoBottom?.switchPlayOrder(3)
                        }
                        "play_shuffle"->{
                            mVideoBottom?.switchPlayOrder(2)
                        }
                    }
                }
                "play_last" ->{
                    // Loads the previous song from AppParam into the current fields and plays it
                    // with its own picture mode; with no previous song, a short toast is shown
                    // instead.
                    val lastSongInfo = AppParam.lastSongInfo
                    if (lastSongInfo!=null){
                        mVideoPath = lastSongInfo.highPath
                        mVideoLowPath = lastSongInfo.lowPath
                        mVideoName = lastSongInfo.songName
                        mSingerName = lastSongInfo.singName
                        mPictureSet = lastSongInfo.pictureModel
                        playSong(mVideoPath?:"",mVideoLowPath?:"",mPictureSet)
                    }else{
                        ToastUtils.showShort("没有上一首歌曲")
                    }
                }
            }
        }
    }

    /**
     * Re-enters the player on each foreground return after the first. Splash mode stops there;
     * otherwise the current song is reloaded from UserInfoProvider and started, and the panel
     * shows the playing state.
     */
    override fun onNoFirstResume() {
        MaiKeFengManager.instance.enterPlayer()
        if (mIsSplash) {
            return
        }
        startVideo(false)
        mVideoBottom?.setVideoImagePause(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoEvent: MainFunctionEvent?) {
        if (videoEvent != null) {
            when (videoEvent.functionType) {
                1 -> {
                    mBottomView?.dismiss()
                }
                3 -> {
                    mViewModel.localAlreadySongList(mStandMusicCallBack)
                }
            }
        }
    }

    /**
     * With true it only resumes the existing stream; with false, the only value passed here, it
     * reloads the current song from UserInfoProvider and sets the path again before starting.
     */
    private fun startVideo(isPause: Boolean) {
        if (isPause) {
            mBinding.videoView.start()
        } else {
            mVideoPath = UserInfoProvider.getInstance().getVideoUrl()
            mVideoLowPath = UserInfoProvider.getInstance().getLowVideoUrl()
            mVideoName = UserInfoProvider.getInstance().getVideoName()
            mSingerName = UserInfoProvider.getInstance().getSingerName()
            mPictureSet = UserInfoProvider.getInstance().getCurrentVideoPicture()
            resetVideoPath()
            mBinding.videoView.start()
        }
    }

    /**
     * Only mode 1 uses the alternate path; every other value, including -1 and values above 1,
     * uses the main path.
     */
    private fun resetVideoPath() {
        if (mPictureSet == 1) {
            UserInfoProvider.getInstance().getPlayUrl(mVideoLowPath){
                setVideoOcclusionBg(true)
                mBinding.videoView.setVideoPath(it)
            }
        } else {
            UserInfoProvider.getInstance().getPlayUrl(mVideoPath){
                setVideoOcclusionBg(true)
                mBinding.videoView.setVideoPath(it)
            }
        }
    }

    /**
     * A connectivity event always shows the loading view, then plays or pauses depending on
     * whether the network is available.
     */
    override fun haveNetCallBack(event: EventNetEntity?) {
        if (event != null) {
            mBinding.videoView.setLoadingViewVisibility(true)
            if (event.isHaveNet) {
                mVideoBottom?.setVideoPlay()
            } else {
                mVideoBottom?.setVideoPause()
            }
        }
    }

    override fun onDestroy() {
        // The panel is released before the base class tears down the activity.
        mVideoBottom?.onViewDestroy()
        super.onDestroy()
    }

    /**
     * Receives FinishPageEvent on the main thread and takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(finishPageEvent: FinishPageEvent){
    }
}
