/*
 * Runs the home screen of a TV karaoke app: a ViewPager2 of home modules picked from server
 * config, a small inline video player that can go full screen, and a bottom sheet of playback
 * controls. Playback runs through standMusicCallBack. Ordered songs from the control bar (or
 * cStandMusicList before the bar exists) play first; after them come collected songs or a
 * free-trial list, each resolved to a play URL and handed to playPictureVideoStart. EventBus
 * subscribers and WebSocketDataEvent messages feed remote commands into the same paths.
 * UserInfoProvider holds the shared current-video state, which lets a single-screen device release
 * the player in onPause and reload it in onNoFirstResume.
 */
package com.lanvotix.ktv

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.activity.VarietySingerMoreActivity
import com.lanvotix.ktv.activity.VideoDetailActivity
import com.lanvotix.ktv.activity.VideoDetailControllerActivity
import com.lanvotix.ktv.activity.VipAccountActivity
import com.lanvotix.ktv.base.BaseSocketActivity
import com.lanvotix.ktv.databinding.ActivityMainBinding
import com.lanvotix.ktv.dialog.AdvertisementDialog
import com.lanvotix.ktv.dialog.ExitAppNoticeDialog
import com.lanvotix.ktv.dialog.NetHangServerCompensateDialog
import com.lanvotix.ktv.dialog.NetHangServerDialog
import com.lanvotix.ktv.dialog.RenewVipDialog
import com.lanvotix.ktv.dialog.ScanSingDialog
import com.lanvotix.ktv.dialog.SpeechSearchDialog
import com.lanvotix.ktv.dialog.VipCodeSuccessDialog
import com.lanvotix.ktv.entity.event.KeyBoardFocusEvent
import com.lanvotix.ktv.entity.event.LoginSuccessEvent
import com.lanvotix.ktv.entity.event.SortVolumeEvent
import com.lanvotix.ktv.entity.event.VideoBackEvent
import com.lanvotix.ktv.entity.event.VideoEvent
import com.lanvotix.ktv.extension.hasInVisibility
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.manager.AppParam
import com.lanvotix.ktv.manager.DownloaderManager
import com.lanvotix.ktv.manager.MaiKeFengManager
import com.lanvotix.ktv.receiver.AppStatusReceiver
import com.lanvotix.ktv.receiver.HomeKeyReceiver
import com.lanvotix.ktv.services.WebSocketService
import com.lanvotix.ktv.ui.fragment.home.AppCenterFragment
import com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment
import com.lanvotix.ktv.ui.fragment.home.ElderFragment
import com.lanvotix.ktv.ui.fragment.home.FreeModuleFragment
import com.lanvotix.ktv.ui.fragment.home.HotRecommendFragment
import com.lanvotix.ktv.ui.fragment.home.OKBoxFragment
import com.lanvotix.ktv.ui.fragment.home.OriginMusicFragment
import com.lanvotix.ktv.ui.fragment.home.ShopFragment
import com.lanvotix.ktv.ui.fragment.home.VarietyShowFragment
import com.lanvotix.ktv.ui.view.home.stand.StandLabelView
import com.lanvotix.ktv.ui.view.home.stand.StandTopView
import com.lanvotix.ktv.ui.view.video.VideoFunctionOnBottomView
import com.lanvotix.ktv.ui.view.video.VideoSeekBarView
import com.lanvotix.ktv.ui.viewmodel.handler.VideoDetailControllerCallBack
import com.lanvotix.ktv.ui.viewmodel.home.HomeCallBack
import com.lanvotix.ktv.ui.viewmodel.home.LocalSongCallBack
import com.lanvotix.ktv.ui.viewmodel.home.MainViewModel
import com.lanvotix.ktv.ui.viewmodel.home.StandMusicCallBack
import com.lanvotix.ktv.ui.viewmodel.home.entity.AddFirstAlreadyEvent
import com.lanvotix.ktv.ui.viewmodel.home.entity.AnnounceEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeVideoEntity
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.song.entity.PlayInfoEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.utils.DoubleScreenUtils
import com.lanvotix.ktv.view.BorderRelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanvotix.ktv.widget.video.TVVideoView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseFragment
import com.dorrenor.bottom.BottomView
import com.dorrenor.dialog.LowNetworkDialog
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.BackTopEvent
import com.dorrenor.event.CollectMusicChangeEvent
import com.dorrenor.event.LoadingEventBus
import com.dorrenor.event.MainFunctionEvent
import com.dorrenor.event.PaySuccessEvent
import com.dorrenor.event.StandMusicChangeEvent
import com.dorrenor.event.TokenEvent
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.CallBack
import com.dorrenor.network.event.ApplicationConnectEntity
import com.dorrenor.network.event.ApplicationKeyBoardEntity
import com.dorrenor.network.event.EventNetEntity
import com.dorrenor.provider.MobClickAgentUtils
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.SharePreferenceUtils
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout
import com.tbruyelle.rxpermissions3.RxPermissions

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import tv.danmaku.ijk.media.player.IjkMediaPlayer

class MainActivity : BaseSocketActivity<ActivityMainBinding>() {

    /**
     * Entry points used by other screens. The two-argument form carries a spoken singer or song
     * name, and initView forwards it to speechInsertPlaySong.
     */
    companion object {
        const val GET_USERINFO_MSG = 0
        const val PAY_SUCCESS_UPDATE = 1
        const val LOGIN_SUCCESS_UPDATE = 2
        const val SPEECH_SINGER = 4
        const val SPEECH_SONG = 5

        /**
         * Extra keys read back in initView. Both are optional, and an intent with neither simply
         * opens the home screen.
         */
        const val SONG_NAME = "speech_songName"
        const val SING_NAME = "speech_singerName"

        fun startActivity(context: Context?) {
            val intent = Intent(context, MainActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * speechInsertPlaySong checks the song name first, so when both extras are present the
         * search is by song and the singer only narrows it.
         */
        fun startActivity(context: Context?, singerName: String?, songName: String?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(SONG_NAME, songName)
            intent.putExtra(SING_NAME, singerName)
            context?.startActivity(intent)
        }
    }

    // ------ ViewModels ------
    private val cMainViewModel: MainViewModel by viewModel()
    private val mSearchViewModel: SearchViewModel by viewModel()

    /**
     * Home pages in the order the server config lists them. Index i is both the ViewPager2 page
     * and the label position reported to onFocus. The init block fills it before the adapter reads
     * it.
     */
    internal val cFragmentList = ArrayList<BaseFragment<*>>()

    //为了加载大模块的数据优化，只加载展示模块的接口数据
    private val cShopFragment by lazy { ShopFragment() }
    /**
     * Each lazy fragment is built only when the init block adds it, so modules the config leaves
     * out are never instantiated.
     */
    private val cHotRecommendFragment by lazy { HotRecommendFragment() }
    private val cOriginMusicFragment by lazy { OriginMusicFragment() }
    private val cOkBoxFragment by lazy { OKBoxFragment() }
    private val cVarietyShowFragment by lazy { VarietyShowFragment() }
    private val cElderFragment by lazy { ElderFragment() }
    private val cAppCenterFragment by lazy { AppCenterFragment() }
    private val cChildAreaFragment by lazy { ChildAreaFragment() }

    /**
     * Three separate instances of the same class let config codes 9, 10 and 11 each own a page.
     * Any of the three sets cIsHaveMusic.
     */
    private val cFreeModuleFragment by lazy {//自由模块9
        FreeModuleFragment()
    }
    private val cFreeModuleFragment1 by lazy {//自由模块10
        FreeModuleFragment()
    }
    private val cFreeModuleFragment2 by lazy {//自由模块11
        FreeModuleFragment()
    }
    /**
     * Set from KeyBoardFocusEvent type 1. While it is true, DPAD_UP inside scrollView sends focus
     * back to the label row.
     */
    private var cIsStandRecommendTop = false
    /**
     * Picture quality selector: 0 picks the high path, 1 the low path, and any other value lets
     * the three-argument getPlayUrl choose using defaulttype. It stays -1 until initVideoView or
     * startVideoView derives it.
     */
    private var cPictureSet = -1
    /**
     * Topic code of the free-trial list, delivered by HomeVideoEntity. searchFreeMusic does
     * nothing until it is set.
     */
    private var cFreeSingCode: String? = null
    /**
     * Hint passed to the three-argument getPlayUrl when cPictureSet is neither 0 nor 1. It is
     * updated from each successful play-address result.
     */
    private var defaulttype: String = ""
    private var cSingerName: String = ""
    private var cVideoName: String = ""
    /**
     * initVideoView seeds UserInfoProvider with this path when the provider holds no video URL.
     * After that it tracks the high-quality path of the song now playing.
     */
    private var cVideoPath: String = "http://playsongs.cavca.net/50439431.mp4?sign=YOUR_SIGN&t=e0b5f8e4"
    private var cVideoLowPath: String = ""
    private var cType: String? = "1"
    /**
     * Raised in every onResume and lowered once a stand-music list arrives while the control bar
     * exists.
     */
    private var cIsOnResumeStandMusicList = true
    /**
     * True between onResume and onPause. Most remote WebSocket playback commands are ignored while
     * it is false, so a backgrounded home screen does not react to them.
     */
    internal var cIsActivity = true

    /**
     * Ordered-song list used only while cVideoBottomView is null. Once the bar exists,
     * clearStandMusicData nulls this and the bar's list is consulted instead. isNoStandMusic
     * checks both lists, because either one may be the live one.
     */
    private var cStandMusicList: MutableList<MusicSmallEntity>? = ArrayList()
    /**
     * Collected songs, replaced wholesale by cLocalMusicCallBack. nextMusic plays from it when the
     * home play type is 1 and nothing is ordered.
     */
    private val mCollectMusicList = ArrayList<MusicSmallEntity>()
    /**
     * Free-trial songs from songListCallback. They are the fallback when nothing is ordered and
     * the collect list is not in use.
     */
    private var cFreeMusicList: MutableList<MusicSmallEntity>? = ArrayList()
    /**
     * At most three recommendation items, filled by exitAppFrontDataCallBack and shown in the exit
     * dialog on BACK.
     */
    private var cBackExitDataList: MutableList<HomeBodyAreaListDetailEntity?> = ArrayList()

    private var cHomeKeyReceiver: HomeKeyReceiver? = null
    private var cNetStatusReceiver: AppStatusReceiver? = null
    /**
     * Index into whichever fallback list is playing. nextMusic steps or randomises it and wraps it
     * to 0 at the end of the list.
     */
    private var cFreeSingPosition = 0
    private val cDownloaderManager: DownloaderManager by inject() // 下载启动视频

    private var cIsHaveMusic = false
    /**
     * True when the OK box page (code "1") is configured. It gates focus restoring in
     * exitVideoFullScreen and the extra pause in onNoFirstResume.
     */
    private var cIsHaveMusicStand = false
    private var cIsVideoBack = false//是否从视频回来
    /**
     * Becomes true on the first player preparation. Until then a forced logout only sets
     * cIsJumpLogin, and the login screen opens later from onVideoPlayPre.
     */
    private var cIsFirstVideoPre = false//第一次进入，做判断
    private var cIsJumpLogin = false//判断是否跳登录
    /**
     * Set by AddFirstAlreadyEvent, so the next stand-music response starts its first song even
     * after the first response has already been handled. It is cleared once that playback starts.
     */
    private var cIsSwitchStandMusic = false//判断是否切歌
    /**
     * Set after the first stand-music response, whether or not it succeeded. Fallback playback and
     * searchFreeMusic both wait for it, so free songs never start before ordered songs are known.
     */
    private var cIsResponseStandMusicList = false//已点歌曲列表是否已返回
    /**
     * Makes searchFreeMusic a one-shot request for the life of the activity.
     */
    private var cIsRequestFreeSing = false//是否已请求免费试唱列表
    /**
     * True while the bottom control sheet is showing. isSupportVideoShortcutKey refuses shortcuts
     * then, so remote keys go to the sheet instead.
     */
    private var cIsShowVideoDialog = false//判断当前底部弹框是否显示
    /**
     * Count of consecutive play-URL failures. playSongCallBack stops retrying at 10, and any
     * returned play path resets it to 0.
     */
    private var cPlayErrorSum = 0//歌曲连续报错次数
    /**
     * Created once in onResume, registered there and unregistered in onPause, so repeated resumes
     * never stack duplicate page callbacks.
     */
    private var cOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Kept so that a second voice request re-searches in the open dialog instead of stacking
     * another one.
     */
    private var mSpeechSearchDialog: SpeechSearchDialog? = null

    /**
     * Bottom sheet holding the control bar. showVideoView builds it on first use and reuses it
     * afterwards.
     */
    private var cVideoView: BottomView? = null
    private var cVideoBottomViewRootLayout: PxRelativeLayout? = null
    /**
     * Control bar inside cVideoView. Many callbacks branch on whether it is null, and initView
     * builds it early through showVideoView.
     */
    internal var cVideoBottomView: VideoFunctionOnBottomView? = null
    /**
     * Pending 15-second auto full-screen countdown. videoAutoFullScreen cancels it before
     * launching a new one, so at most one countdown it started is live.
     */
    private var videoFullScreeJob: Job? = null
    /**
     * Main-dispatcher scope that launches the countdown coroutine.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    // 根据配置的首页模块类型添加对应页面
    init {
        // Runs during construction, before onCreate, so UserInfoProvider must already hold the
        // home config. Example: config ["2","1","9"] yields hot recommend, OK box and free module
        // 9, and sets both cIsHaveMusicStand and cIsHaveMusic. Unknown codes such as "7" add
        // nothing. A null config leaves the list empty, which initView reports with
        // LowNetworkDialog.
        val staticAreaHeadType = UserInfoProvider.getInstance().staticAreaHeadType
        if (staticAreaHeadType != null) {
            for (i in 0 until staticAreaHeadType.size) {
                Log.e("systemConfig: ", "" + staticAreaHeadType[i])
                when (staticAreaHeadType[i]) {
                    "0" -> cFragmentList.add(cVarietyShowFragment)
                    "1" -> {
                        cIsHaveMusicStand = true
                        cFragmentList.add(cOkBoxFragment)
                    }
                    "2" -> cFragmentList.add(cHotRecommendFragment)
                    "3" -> cFragmentList.add(cOriginMusicFragment)
                    "4" -> cFragmentList.add(cChildAreaFragment)
                    "5" -> cFragmentList.add(cElderFragment)
                    "6" -> cFragmentList.add(cShopFragment)
                    "8" -> cFragmentList.add(cAppCenterFragment)
                    "9" -> {
                        cIsHaveMusic = true
                        cFragmentList.add(cFreeModuleFragment)
                    }
                    "10" -> {
                        cIsHaveMusic = true
                        cFragmentList.add(cFreeModuleFragment1)
                    }
                    "11" -> {
                        cIsHaveMusic = true
                        cFragmentList.add(cFreeModuleFragment2)
                    }
                }
            }
        }
    }

    //添加标签
    override fun initView(savedInstanceState: Bundle?) {
        // The saved seek is zeroed and the provider's video data cleared first, so initVideoView
        // below falls back to the default path instead of resuming a stale song.
        SharePreferenceUtils.getInstance().putLong(this@MainActivity, "VIDEO_SEEK", 0)
        UserInfoProvider.getInstance().clearVideoData()
        //注册HOME键监听
        cHomeKeyReceiver = HomeKeyReceiver()
        // The close-system-dialogs broadcast is watched for HOME presses. onDestroy unregisters
        // this receiver.
        registerReceiver(cHomeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        // Order matters here. initVideoView wires the player, showVideoView then builds the sheet
        // and cVideoBottomView, and the dismiss hides it again. This way the control bar exists
        // before any playback callback branches on it.
        initVideoView()
        showVideoView()
        cVideoView?.dismiss()
        //获取权限
        val permissions = RxPermissions(this)
        // RxPermissions emits true only when both permissions are granted, and only then is the
        // old file folder deleted. A refusal just shows a toast and the app carries on.
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
            .subscribe { isGranted ->
                if (isGranted) {
                    FilesUtils.deleteFolderFile(FilesUtils.getOldFilePath())
                } else {
                    MyToastUtils.showToast(getString(R.string.phone_write))
                }
            }
        // 初始化模块
        mBinding.run {
            // Most pages stay alive off screen: 8 or more pages keep 7, exactly 7 keep 6, and
            // fewer keep 5. For example, 10 pages give 7 and 4 pages give 5.
            if (cFragmentList.size >= 8) {
                viewPager.offscreenPageLimit = 7
            } else if (cFragmentList.size == 7) {
                viewPager.offscreenPageLimit = 6
            } else viewPager.offscreenPageLimit = 5
            // The adapter returns the prebuilt instances from cFragmentList, so each page is the
            // same fragment object the activity holds references to.
            viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int = cFragmentList.size

                override fun createFragment(position: Int): Fragment = cFragmentList[position]
            }
            // Swiping is disabled, so pages change only through label focus or setCurrentItem.
            viewPager.setUserInputEnabled(false)
            // Focusing a label selects its page and unblocks every area. When a label loses focus
            // and the top bar did not take it, the top bar is blocked so DPAD moves stay in the
            // pager or the video. When the top bar did take focus, the pager is blocked and the
            // video made unfocusable so focus cannot drift downward.
            viewHomeLabel.setOnFocusChangeListener(object : StandLabelView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean, position: Int, type: String?) {
                    if (focus) {
                        // The label type is remembered here. switchTableBackground and
                        // onNoFirstResume read it to decide whether the video should play.
                        cType = type
                        // Guards against labels that outnumber the configured pages.
                        if (position < cFragmentList.size) {
                            viewPager.setCurrentItem(position, false)
                        }
                        llStandTopLay.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        viewPager.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        rlRootVideo.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        rlRootVideo.isFocusable = true
                        rlRootVideo.isFocusableInTouchMode = true
                    } else {
                        if (!llStandTopLay.hasFocus()) {
                            llStandTopLay.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            viewPager.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            rlRootVideo.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            rlRootVideo.isFocusable = true
                            rlRootVideo.isFocusableInTouchMode = true
                        } else {
                            llStandTopLay.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            viewPager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            rlRootVideo.isFocusable = false
                            rlRootVideo.isFocusableInTouchMode = false
                        }
                    }
                }
            })
            // Every key-down inside scrollView restarts the auto full-screen countdown before the
            // key is interpreted.
            scrollView.setNestedScrollOnKeyListener { event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    videoAutoFullScreen(true)
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Focus jumps back to the labels only from the top of the content. The
                            // static BaseFragment flag is one-shot and is cleared here.
                            if (cIsStandRecommendTop || BaseFragment.cIsCanTopRequestFocus) {
                                BaseFragment.cIsCanTopRequestFocus = false
                                viewHomeLabel.setSelectItem()
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (llStandTopLay.hasFocus()) {
                                viewHomeLabel.setSelectItem()
                            }
                        }
                    }
                }
            }
            //标签选中
            var firstIndex = UserInfoProvider.getInstance().getHomeCodePosition("1")
            // The page for code "1" opens first. When the config lacks it the position is -1 or
            // less and page 0 is used instead; an empty list selects nothing.
            if (firstIndex <= -1) firstIndex = 0
            if (firstIndex < cFragmentList.size) {
                viewPager.setCurrentItem(firstIndex, false)
                scrollView.setCurrentFragment(cFragmentList[firstIndex])
            }
            // Network status is tracked only when the app center page exists. onDestroy
            // unregisters the receiver only when it was created here.
            if (cFragmentList.contains(cAppCenterFragment)) {
                viewStandTop.initWifiStatus()
                val netStateFilter = IntentFilter()
                netStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                netStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                netStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                if (cNetStatusReceiver == null) {
                    cNetStatusReceiver = AppStatusReceiver()
                }
                registerReceiver(cNetStatusReceiver, netStateFilter)
            }
        }
        //如果没有数据，弹出网络错误
        if (cFragmentList.size == 0) {
            // No pages means there was no usable config, so the low-network dialog is shown on the
            // top activity with the no-data message.
            LowNetworkDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                .setData(getString(R.string.no_data_result), 11)
        }
        // Startup loads: ordered songs, whose result reaches standMusicCallBack and may trigger
        // searchFreeMusic; topic data; user info with type 0 for the startup dialogs;
        // announcements; and pullFile.
        cMainViewModel.updateMusicDate(1, standMusicCallBack)
        cMainViewModel.getTopicsTypeData(homeCallBack)
        cMainViewModel.getUserInfoData(homeCallBack, 0)
        cMainViewModel.getAnnounce(homeCallBack)
        cMainViewModel.pullFile()
        // The splash video is downloaded only when a URL is configured and no local file with the
        // name derived from it exists yet.
        if (!StrUtils.isEmpty(UserInfoProvider.getInstance().splashVideoUrl) &&
            !FilesUtils.isLocalHaveMusic(FilesUtils.getMusicName(UserInfoProvider.getInstance().splashVideoUrl))
        ) {
            cDownloaderManager.requestDownload(UserInfoProvider.getInstance().splashVideoUrl)
        }

        // Extras from the two-argument startActivity trigger a voice insert at launch.
        val songName = intent.getStringExtra(SONG_NAME)
        val singerName = intent.getStringExtra(SING_NAME)
        if (!singerName.isNullOrEmpty() || !songName.isNullOrEmpty()) {
            speechInsertPlaySong(songName, singerName)
        }
    }

    /**
     * 初始化视频
     */
    private fun initVideoView() {
        // The provider's current quality is reset to -1 before its state is read back below.
        UserInfoProvider.getInstance().setCurrentVideoPictureSet(-1)
        // With no stored URL, the provider is seeded from the field defaults. After initView's
        // clearVideoData, the read-back below therefore yields the default path.
        if (StrUtils.isEmpty(UserInfoProvider.getInstance().videoUrl)) {
            UserInfoProvider.getInstance().setVideoData(cVideoPath, cVideoLowPath, cVideoName, cSingerName, UserInfoProvider.getInstance().getCurrentVideoPicture())
        }
        mBinding.run {
            cVideoPath = UserInfoProvider.getInstance().videoUrl
            cVideoName = UserInfoProvider.getInstance().videoName
            cSingerName = UserInfoProvider.getInstance().singerName
            cVideoLowPath = UserInfoProvider.getInstance().lowVideoUrl
            // Quality follows the provider's current picture when high quality is allowed by the
            // server. Otherwise 1 forces the low path.
            cPictureSet = if (UserInfoProvider.getInstance().isServerHighPictureSet) UserInfoProvider.getInstance().getCurrentVideoPicture()
            else 1

            // Debounced click on the inline video. It first enlarges the video by hiding
            // scrollView. Then, only when the inline bar is showing and shortcuts are allowed, one
            // user channel toggles pause while all others swap the inline bar for the bottom
            // sheet.
            rlRootVideo.setOnClickListener {
                if (!BaseConstants.isFastDoubleClick()) {
                    if (!videoView.isScreenVideo()) {
                        scrollView.visibility = View.GONE
                        // Two build flavors get a coloured background behind the full-screen
                        // video; exitVideoFullScreen restores black for them.
                        if (BuildConfig.FLAVOR == "klok536" || BuildConfig.FLAVOR == "klok360") {
                            videoView.setBackgroundColor(Color.parseColor("#3399cc"))
                        }
                        videoView.setFullScreen()
                        cVideoBottomView?.refreshPlayVideoView()
                    }
                    if (videoView.isShowBottomView() && isSupportVideoShortcutKey()) {
                        if (UserInfoProvider.getInstance().userChannel == "huaes7") {
                            cVideoBottomView?.setVideoPauseOrPlay()
                        } else {
                            videoView.showBottomView(false)
                            showVideoView()
                        }
                    }
                }
            }

            viewStandTop.setOnViewClickListener(object : StandTopView.OnViewClickListener {
                override fun onCameraSingClick(v: View) {
                    if (!isActivityFinish()) {
                        ScanSingDialog.show(supportFragmentManager)
                    }
                }
            })
            rlRootVideo.setOnFocusChangeListener(object : BorderRelativeLayout.OnFocusChangeListener {
                override fun onFocus(hasFocus: Boolean) {
                    rlRootVideo.setNeedBorder(hasFocus)
                }
            })

            videoView.zeroScreen()
            videoView.setOnVideoStatusListener(object : TVVideoView.OnVideoStatusListener {
                override fun onVideoPlayComplete() {
                    if (cVideoBottomView != null) {
                        FilesUtils.writeTextToFile("视频播放完成，视频view未初始化")
                        return
                    }
                    // Play order 3 replays the same song from position 0 without recording it. Any
                    // other order asks nextMusic for the next song.
                    if (UserInfoProvider.getInstance().playOrderType == 3) {
                        UserInfoProvider.getInstance().setVideoSeek(0)
                        setMusicLyric(cVideoBottomView?.getStandListData())
                        playPictureVideoStart(cVideoPath, cVideoLowPath, defaulttype, false)
                    } else {
                        nextMusic(0, cStandMusicList)
                    }
                    FilesUtils.writeTextToFile("视频播放完成切换下一首 播放模式：" + UserInfoProvider.getInstance().playOrderType)
                }
            })
            // The first preparation callback lowers the cover view. If a logout arrived before any
            // video prepared, the login screen opens now.
            videoView.setOnVideoPreListener(object : TVVideoView.OnVideoPreListener {
                override fun onVideoPlayPre() {
                    setVideoOcclusionBg(false)
                    if (!cIsFirstVideoPre) {
                        cIsFirstVideoPre = true
                        if (cIsJumpLogin) {
                            UserLoginActivity.startActivity(this@MainActivity)
                        }
                    }
                }
            })
            //设置与第二个屏幕共享同一个视频播放
            videoView.getBaseVideoView()?.let { DoubleScreenUtils.setPlayVideoView(it) }
        }
    }

    /**
     * 显示Dialog视频
     */
    private fun showVideoView() {
        // The inline bar's hide delay is restarted and the sheet is marked as shown; the sheet's
        // dismiss listener clears the flag again.
        mBinding.videoView.sendBottomViewDelayHandler()
        this.cIsShowVideoDialog = true
        if (cVideoView == null) {
            // The first call builds the sheet and looks up its children; later calls only re-show
            // it. Clicking the sheet's outer area dismisses it and brings back the inline bar.
            cVideoView = BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.view_video_bottom)
                .apply { setAnimation(R.style.bottomStyle) }
            cVideoView?.dismiss()
            cVideoView?.showBottomView(false, 0f)
            cVideoView?.run {
                cVideoBottomViewRootLayout = view.findViewById(R.id.rl_layout)
                val videoSeekBarView: VideoSeekBarView = view.findViewById(R.id.view_seek_bar)
                cVideoBottomView = view.findViewById(R.id.video_bottom)
                cVideoBottomViewRootLayout.hasInVisibility()
                // The seek bar drives the main video view in loop mode and reports to the control
                // bar.
                videoSeekBarView.setVideoView(mBinding.videoView)
                videoSeekBarView.setLoopPlay(true)
                videoSeekBarView.setVideoBottom(cVideoBottomView)
                cVideoBottomViewRootLayout?.setOnClickListener {
                    mBinding.videoView.showBottomView(true)
                    cVideoView?.dismiss()
                }
                cVideoBottomView?.setOnFunctionBottomListener(object : VideoFunctionOnBottomView.OnFunctionBottomListener {
                    // Sheet actions go to the view model, and their results land in
                    // standMusicCallBack. Delete and move-to-top show a request dialog that the
                    // callback dismisses.
                    override fun onBottomShowStandMusic() {
                        cMainViewModel.localStandMusicList(standMusicCallBack)
                    }

                    override fun onDeleteStandMusicItem(position: Int, code: String?) {
                        showRequestDialog()
                        cMainViewModel.deleteStandMusic(position, code, standMusicCallBack)
                    }

                    override fun onTopStandMusicItem(position: Int, musicSmallEntity: MusicSmallEntity?) {
                        showRequestDialog()
                        cMainViewModel.topStandMusic(position, musicSmallEntity, standMusicCallBack)
                    }

                    // Applies the same replay-or-advance rule as the player's completion listener,
                    // using the position and list the bar reports.
                    override fun onPlayComplete(position: Int, standListData: List<MusicSmallEntity>?) {
                        if (UserInfoProvider.getInstance().playOrderType == 3) {
                            UserInfoProvider.getInstance().setVideoSeek(0)
                            setMusicLyric(cVideoBottomView?.getStandListData())
                            playPictureVideoStart(cVideoPath, cVideoLowPath, defaulttype, false)
                        } else {
                            nextMusic(position, standListData)
                        }
                        FilesUtils.writeTextToFile("视频播放完成切换下一首 播放模式：" + UserInfoProvider.getInstance().playOrderType)
                    }

                    //画质切换
                    override fun onPictureSwitch(pictureSet: Int) {
                        // A repeat of the current quality is ignored. The current position is
                        // stored as the seek so the new stream can continue. Then 1 loads the low
                        // path and anything else the high path, and the choice is saved in the
                        // provider.
                        if (cPictureSet == pictureSet) return
                        cPictureSet = pictureSet
                        UserInfoProvider.getInstance().setVideoSeek(mBinding.videoView.getCurrentPosition().toLong())
                        if (cPictureSet == 1) {
                            UserInfoProvider.getInstance().getPlayUrl(cVideoLowPath, object : CallBack<String> {
                                override fun callBack(data: String) {
                                    setVideoOcclusionBg(true)
                                    mBinding.videoView.setVideoPath(data)
                                }
                            })
                        } else UserInfoProvider.getInstance().getPlayUrl(cVideoPath, object : CallBack<String> {
                            override fun callBack(data: String) {
                                setVideoOcclusionBg(true)
                                mBinding.videoView.setVideoPath(data)
                            }
                        })
                        mBinding.videoView.start()
                        UserInfoProvider.getInstance().setVideoData(cVideoPath, cVideoLowPath, cVideoName, cSingerName, pictureSet)
                    }

                    //播放模式切换
                    override fun onPlayModelSwitch(model: Int) {
                        // Only the title and next-song text are refreshed here; the bar keeps the
                        // play order itself.
                        setMusicLyric(cVideoBottomView?.getStandListData())
                    }

                })
            }
            // Closing the sheet clears cIsShowVideoDialog, restores the inline bar and stops its
            // hide delay.
            cVideoView?.setOnDialogDismissListener {
                this@MainActivity.cIsShowVideoDialog = false
                mBinding.videoView.showBottomView(true)
                mBinding.videoView.removeVideoBottomDelayHandler()
            }
        } else {
            cVideoBottomViewRootLayout.hasVisibility()
            cVideoView?.dismiss()
            cVideoView?.showBottomView()
        }
        // Every show refreshes the title and next-song text, focuses the accompaniment control and
        // marks the current quality.
        setMusicLyric(cVideoBottomView?.getStandListData())
        cVideoBottomView?.requestAccompanimentFocus()
        cVideoBottomView?.setLocalPicture(cPictureSet)
    }

    /**
     * 切换下一首
     *
     * @param position
     * @param standListData
     */
    fun nextMusic(position: Int, standListData: List<MusicSmallEntity>?) {
        // The parameter is copied to a var because shuffle replaces it with a random index.
        var position = position
        // The fallback branch runs only after the first stand-music response, and only when both
        // ordered lists are empty. Home play type 1 with collected songs plays those; anything
        // else plays the free-trial list. Order 2 picks a random index, while other orders step
        // forward and wrap. Example with 4 songs: position 3 steps to 4 and wraps to 0.
        if (isNoStandMusic() && cIsResponseStandMusicList) {
            UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
            //没有用户点歌，播放收藏或免费试唱列表
            if (UserInfoProvider.getInstance().getHomePlayType() == 1 && mCollectMusicList.isNotEmpty()) {
                val freeList = mCollectMusicList
                if (UserInfoProvider.getInstance().playOrderType == 2) {
                    cFreeSingPosition = Random().nextInt(freeList.size)
                } else {
                    cFreeSingPosition++
                    if (cFreeSingPosition >= freeList.size) {
                        cFreeSingPosition = 0
                    }
                }
                // musicAddress resolves the address, and playback starts in playSongCallBack.
                if (freeList.size > 0) {
                    musicAddress(freeList[cFreeSingPosition].code, freeList[cFreeSingPosition].name, freeList[cFreeSingPosition].singer, true)
                    FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放当前无已点歌曲").append("播放第" + cFreeSingPosition + "首收藏歌曲歌曲code:").append(freeList[cFreeSingPosition]?.code).toString())
                }
            } else {
                val freeList = cFreeMusicList
                if (freeList != null) {
                    // A random pick needs a non-empty list. With an empty list and another order,
                    // the position steps up, wraps to 0, and the size check below skips playback.
                    if (UserInfoProvider.getInstance().playOrderType == 2 && freeList.size > 0) {
                        cFreeSingPosition = Random().nextInt(freeList.size)
                    } else {
                        cFreeSingPosition++
                        if (cFreeSingPosition >= freeList.size) {
                            cFreeSingPosition = 0
                        }
                    }
                    if (freeList.size > 0) {
                        musicAddress(freeList[cFreeSingPosition].code, freeList[cFreeSingPosition].name, freeList[cFreeSingPosition].singer, true)
                        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("视频播放当前无已点歌曲").append("播放第" + cFreeSingPosition + "首免费试唱 歌曲code:").append(freeList[cFreeSingPosition]?.code).toString())
                    }
                }
            }
        } else {
            // A non-empty ordered list is needed here. Without one, the current video restarts
            // when a path is known.
            if (standListData.isNullOrEmpty()) {
                FilesUtils.writeTextToFile("有已点歌曲，数据获取错误")
                if (!StrUtils.isEmpty(cVideoPath))
                    mBinding.videoView.restartVideo()
                return
            }
            // Ordered branch: addStandMusicPlay's callback removes the chosen song from the list
            // and plays it. Shuffle ignores the passed position.
            UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(true)
            if (UserInfoProvider.getInstance().playOrderType == 2) {
                position = Random().nextInt(standListData.size)
            }
            cMainViewModel.addStandMusicPlay(position, standListData[position], standMusicCallBack)
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("有已点歌曲").append("播放第" + position + "首已点歌曲").toString())
        }
    }

    /**
     * 清除免费试唱歌曲
     *
     * @param cFreeMusicList
     */
    fun deleteFreeLocalMusic(cFreeMusicList: List<MusicSmallEntity>?) {
        // Runs deleteFreeLocalMusicBody on an IO dispatcher in its own scope; the caller does not
        // wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            deleteFreeLocalMusicBody(cFreeMusicList)
        }
    }

    /**
     * 添加播放记录并播放视频
     *
     * @param playUrl
     * @param playUrl2
     * @param defaultType
     * @param isRecord
     */
    fun playPictureVideoStart(playUrl: String?, playUrl2: String?, defaultType: String?, isRecord: Boolean) {
        // Recording stores the current fields, not the parameters, in AppParam's play history,
        // which play_last reads back. The provider is updated either way so a later resume can
        // reload this song.
        if (isRecord) {
            AppParam.addPlaySongInfo(PlayInfoEntity(cVideoPath, cVideoLowPath, cVideoName, cSingerName, cPictureSet))
        }
        UserInfoProvider.getInstance().setVideoData(cVideoPath, cVideoLowPath, cVideoName, cSingerName, cPictureSet)
        // Quality picks the URL: 0 uses the first path, 1 the second, and anything else passes
        // both paths plus defaultType. Each callback raises the cover view before the path is set.
        when (cPictureSet) {
            0 -> UserInfoProvider.getInstance().getPlayUrl(playUrl, object : CallBack<String> {
                override fun callBack(data: String) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(data)
                }
            })

            1 -> UserInfoProvider.getInstance().getPlayUrl(playUrl2, object : CallBack<String> {
                override fun callBack(data: String) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(data)
                }
            })

            else -> UserInfoProvider.getInstance().getPlayUrl(playUrl, playUrl2, defaultType, object : CallBack<String> {
                override fun callBack(data: String) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(data)
                }
            })
        }
        // start is called right after the URL request. The audio track is then 0 when the bar is
        // in original-vocal mode and 1 otherwise.
        mBinding.videoView.start()
        if (cVideoBottomView?.getCurrentIsOriginal() == true) {
            mBinding.videoView.setAccompaniment(0)
        } else {
            mBinding.videoView.setAccompaniment(1)
        }
    }

    /**
     * 是否有已点歌曲
     *
     * @return
     */
    fun isNoStandMusic(): Boolean {
        // True only when both the local list and the control bar's list are null or empty, since
        // only one of them is in use at a time.
        if (cStandMusicList.isNullOrEmpty() && cVideoBottomView?.getStandListData().isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * 获取歌曲播放地址
     */
    private fun musicAddress(songCode: String?, name: String?, singerName: String?, isNeedDialog: Boolean) {
        // The common parameters plus the song code are signed and sent to playAddress. Name and
        // singer travel along so that playSongCallBack can title the video.
        if (isNeedDialog) {
            showRequestDialog()
        }
        val map = ParameterUtils.getCommonParameter()
        map["songscode"] = StrUtils.getNotNullParam(songCode)
        cMainViewModel.playAddress(ParameterUtils.getSignatureAllParameter(map), standMusicCallBack, name, singerName)
    }

    /**
     * A single callback serves every stand-music and play-address request. Most handlers start by
     * dismissing the request dialog.
     */
    private val standMusicCallBack = object : StandMusicCallBack {
        override fun standMusicDataCallBack(info: List<MusicSmallEntity>?, msg: String?, success: Boolean) {
            dismissRequestDialog()
            // With the bar present, the local list is dropped and the bar gets the new data.
            // Playback starts only when three things hold: this is the first response or a switch
            // was requested, ordered songs exist, and the provider says no ordered song is playing
            // now.
            if (success) {
                if (cVideoBottomView != null) {
                    clearStandMusicData()
                    cVideoBottomView?.setAlreadyData(info, true)
                    cIsOnResumeStandMusicList = false
                    if ((!cIsResponseStandMusicList || cIsSwitchStandMusic) && !isNoStandMusic() && !UserInfoProvider.getInstance().getIsCurrentPlayAlreadySong()) {
                        nextMusic(0, cVideoBottomView?.getStandListData())
                        cIsSwitchStandMusic = false
                    }
                    setMusicLyric(cVideoBottomView?.getStandListData())
                } else {
                    // Before the bar exists, the list is kept locally for isNoStandMusic and
                    // nextMusic.
                    cStandMusicList = info as MutableList<MusicSmallEntity>?
                    setMusicLyric(cStandMusicList)
                }
                EventBus.getDefault().post(StandMusicChangeEvent(true))
            }
            // The list is marked as answered even on failure, so free-trial playback is not held
            // back forever. searchFreeMusic then fires if the topic code is already known.
            cIsResponseStandMusicList = true
            searchFreeMusic()
        }

        // The row is removed from the bar, or from the local list before the bar exists, and the
        // top bar's ordered count is refreshed.
        override fun deleteStandMusicCallBack(position: Int, code: String?, msg: String?, success: Boolean) {
            dismissRequestDialog()
            if (success) {
                if (cVideoBottomView != null) {
                    clearStandMusicData()
                    cVideoBottomView?.deleteItemNotifyAdapter(position)
                    setMusicLyric(cVideoBottomView?.getStandListData())
                } else cStandMusicList?.removeAt(position)
                mBinding.viewStandTop.setStandSum()
            }
        }

        override fun topStandMusicCallBack(position: Int, code: String?, msg: String?, success: Boolean) {
            dismissRequestDialog()
            if (cVideoBottomView != null && success) {
                cVideoBottomView?.setTopStandMusicData(position)
                setMusicLyric(cVideoBottomView?.getStandListData())
            }

        }

        // The played or failed song is always removed first, so retries after a failure move
        // through a shrinking list and end when it is empty.
        override fun addStandMusicPlayCallBack(
            position: Int,
            musicSmallEntity: MusicSmallEntity?,
            msg: String?,
            success: Boolean
        ) {
            dismissRequestDialog()
            if (!success) {
                cPlayErrorSum++
            }
            if (cVideoBottomView != null) {
                clearStandMusicData()
                cVideoBottomView?.deleteItemNotifyAdapter(position)
            } else cStandMusicList?.removeAt(position)
            // A usable URL replaces the current song fields, resets the seek to 0, refreshes the
            // lyric line and plays with recording.
            if (success && !StrUtils.isEmpty(musicSmallEntity?.palyUrl)) {
                cPlayErrorSum = 0
                cVideoPath = musicSmallEntity?.palyUrl ?: ""
                cVideoLowPath = musicSmallEntity?.playUrl2 ?: ""
                cVideoName = musicSmallEntity?.name ?: ""
                cSingerName = musicSmallEntity?.singer ?: ""
                defaulttype = musicSmallEntity?.defaulttype ?: ""
                UserInfoProvider.getInstance().setVideoSeek(0)
                setMusicLyric(cVideoBottomView?.getStandListData())
                playPictureVideoStart(cVideoPath, cVideoLowPath, defaulttype, true)
                FilesUtils.writeTextToFile("当前已点歌曲接口调用成功，正在播放歌曲mVideoPath ==" + cVideoPath + "==" + cVideoLowPath + "songSmallEntity?.defaulttype==" + musicSmallEntity?.defaulttype)
            } else {
                //已点歌曲全部播放失败
                if (cVideoBottomView?.getStandListData()?.size
                        ?: 0 == 0 && cStandMusicList?.size ?: 0 == 0
                ) {
                    FilesUtils.writeTextToFile("当前已点歌曲全部播放失败")
                    return
                }
                if (cVideoBottomView != null) {
                    nextMusic(0, cVideoBottomView?.getStandListData())
                } else nextMusic(0, cStandMusicList)
                FilesUtils.writeTextToFile("当前已点歌曲接口调用失败，正在播放下一首")
            }
        }

        // Replaces the free-trial list, shares it with the provider and clears its local files in
        // the background. If nothing is ordered, a random song from the first six is started
        // without a dialog. For example, 10 songs give an index of 0 to 5, and 3 songs give 0 to
        // 2.
        override fun songListCallback(data: SongDataEntity?, msg: String?, success: Boolean) {
            if (success && data != null) {
                data.data?.let {
                    cFreeMusicList?.clear()
                    cFreeMusicList?.addAll(it)
                    UserInfoProvider.getInstance().setFreeMusicList(cFreeMusicList)
                    deleteFreeLocalMusic(cFreeMusicList)
                    if (isNoStandMusic() && cIsResponseStandMusicList) {
                        if (it.size > 0) {
                            val randomCount: Int = if (it.size > 5) 6
                            else it.size
                            cFreeSingPosition = Random().nextInt(randomCount)
                            musicAddress(it[cFreeSingPosition]?.code, it[cFreeSingPosition]?.name, it[cFreeSingPosition]?.singer, false)
                        }
                        setMusicLyric(cFreeMusicList)
                    }
                }
            }
        }

        override fun playSongCallBack(
            playPath: String?,
            playUrl2: String?,
            msg: String?,
            name: String?,
            singer: String?,
            defaulttype: String?,
            success: Boolean
        ) {
            dismissRequestDialog()
            // The error count rises only when success is false, and it resets whenever a path
            // comes back.
            if (!success) cPlayErrorSum++
            if (!StrUtils.isEmpty(playPath)) {
                cPlayErrorSum = 0
                cVideoPath = playPath ?: ""
                cVideoLowPath = playUrl2 ?: ""
                cVideoName = name ?: ""
                cSingerName = singer ?: ""
                this@MainActivity.defaulttype = defaulttype ?: ""
                UserInfoProvider.getInstance().setVideoSeek(0)
                // The song is saved as the last free video. The lyric line shows no next song,
                // because fallback lists are not queued.
                UserInfoProvider.getInstance().setLastFreeVideoData(cVideoPath, cVideoLowPath, cVideoName, cSingerName, cPictureSet)
                setMusicLyric(null)
                playPictureVideoStart(cVideoPath, cVideoLowPath, defaulttype, true)
                FilesUtils.writeTextToFile("视频播放歌曲接口获取成功，正在开始调用播放器播放")
            } else {
                // After ten failures in a row the retries stop. Otherwise the next fallback song
                // is tried from the current free position.
                if (cPlayErrorSum >= 10) {
                    FilesUtils.writeTextToFile("视频播放歌曲全部播放失败")
                    return
                }
                FilesUtils.writeTextToFile("视频播放歌曲播放失败正在播放下一首")
                nextMusic(cFreeSingPosition, cFreeMusicList)
            }

        }

    }

    /**
     * Handles the topic, user, announcement and VIP-claim results requested by this activity.
     */
    private val homeCallBack = object : HomeCallBack {
        //退出提示页推荐数据，最多取前三条
        override fun exitAppFrontDataCallBack(data: HomeBodyDataAreaEntity?, msg: String?, success: Boolean) {
            data?.topics_list?.let { topicsList ->
                if (topicsList.size > 0) {
                    cBackExitDataList.clear()
                    if ((topicsList[0]?.topics_list_details?.size ?: 0) > 0) {
                        cBackExitDataList.add(topicsList[0]?.topics_list_details?.get(0))
                    }
                    if ((topicsList[0]?.topics_list_details?.size ?: 0) > 1) {
                        cBackExitDataList.add(topicsList[0]?.topics_list_details?.get(1))
                    }
                    if ((topicsList[0]?.topics_list_details?.size ?: 0) > 2) {
                        cBackExitDataList.add(topicsList[0]?.topics_list_details?.get(2))
                    }
                }
            }
        }

        //type：0.启动时获取 1.支付成功 2.登录成功
        override fun userInfoDataCallBack(data: TokenUserInfoEntity?, msg: String?, type: Int, success: Boolean) {
            // Login data is refreshed from any non-null result. The stored token is kept, and the
            // stored phone is used when the response has none. Dialogs follow only on success.
            data?.let {
                UserInfoProvider.getInstance().setLoginData(
                    UserInfoProvider.getInstance().userToken,
                    StrUtils.getNotNullParam(it.phone, UserInfoProvider.getInstance().userPhone),
                    it.headurl,
                    it.vip_status,
                    it.expired_at
                )
                if (success) {
                    when (type) {
                        // Type 0 (startup): when the server sends appendTimeRule, an extra-time
                        // dialog is offered, and its go button claims the time through receiveVip.
                        // A renew dialog then follows for vip_status 0, 2 or 3.
                        0 -> {
                            it.appendTimeRule?.let { rule ->
                                NetHangServerDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(rule.proposal, rule.num)
                                    .setCallback(object : NetHangServerDialog.Callback {
                                        override fun onClickGo() {
                                            receiveVip(it.appendTimeRule?.num?.toString())
                                        }
                                    })
                            }
                            if (it.vip_status == 0) {
                                RenewVipDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(StrUtils.getStrBuilder().append(getString(R.string.vip_desc_dialog_no)).toString())
                            } else if (it.vip_status == 2) {
                                RenewVipDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(StrUtils.getStrBuilder().append(getString(R.string.vip_desc_dialog_one))
                                        .append(DateUtil.formatTime(UserInfoProvider.getInstance().vipDateTime)).toString())
                            } else if (it.vip_status == 3) {
                                RenewVipDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(StrUtils.getStrBuilder().append(getString(R.string.vip_desc_dialog_two))
                                        .append(DateUtil.formatTime(UserInfoProvider.getInstance().vipDateTime)).toString())
                            }
                        }

                        // Type 1 (payment): the activation text differs by isVipUser, and
                        // PaySuccessEvent then informs other screens.
                        1 -> {
                            if (!UserInfoProvider.getInstance().isVipUser()) {
                                VipCodeSuccessDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(
                                        StrUtils.getStrBuilder().append(getString(R.string.vip_activation_success))
                                            .append(UserInfoProvider.getInstance().userPhone)
                                            .append(getString(R.string.vip_activation_success_desc)).toString(),
                                        StrUtils.getStrBuilder().append(getString(R.string.vip_activation_end))
                                            .append(DateUtil.formatTime(it.expired_at)).toString(),
                                        getString(R.string.vip_start_success_desc)
                                    )
                            } else {
                                VipCodeSuccessDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(
                                        StrUtils.getStrBuilder().append(getString(R.string.vip_activation_success))
                                            .append(UserInfoProvider.getInstance().userPhone).toString(),
                                        StrUtils.getStrBuilder().append(getString(R.string.vip_activation_end))
                                            .append(DateUtil.formatTime(it.expired_at)).toString(),
                                        getString(R.string.vip_start_success)
                                    )
                            }
                            EventBus.getDefault().post(PaySuccessEvent(true, null, 1))
                        }

                        // Type 2 (login): a renew notice is shown for status 2 or 3, then a
                        // login-success dialog, then LoginSuccessEvent is posted.
                        2 -> {
                            if (it.vip_status == 2) {
                                RenewVipDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(StrUtils.getStrBuilder().append(getString(R.string.vip_desc_dialog_one))
                                        .append(DateUtil.formatTime(UserInfoProvider.getInstance().vipDateTime)).toString())
                            } else if (it.vip_status == 3) {
                                RenewVipDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                    .setData(StrUtils.getStrBuilder().append(getString(R.string.vip_desc_dialog_two))
                                        .append(DateUtil.formatTime(UserInfoProvider.getInstance().vipDateTime)).toString())
                            }
                            VipCodeSuccessDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                                .setData(
                                    UserInfoProvider.getInstance().userPhone,
                                    StrUtils.getStrBuilder().append(getString(R.string.vip_activation_end))
                                        .append(DateUtil.formatTime(it.expired_at)).toString(),
                                    getString(R.string.login_success)
                                )
                            EventBus.getDefault().post(LoginSuccessEvent(true))
                        }
                    }
                }
                // The top bar's user area is refreshed on every non-null result, successful or
                // not.
                mBinding.viewStandTop.setUserData()
            }
        }

        // A failure shows the server message. Otherwise only the first announcement image is
        // shown, and only while the activity is still alive.
        override fun announceDataCallBack(data: MutableList<AnnounceEntity>?, msg: String?, success: Boolean) {
            if (!success) {
                MyToastUtils.showToast(msg)
            } else if (data != null) {
                if (data.size > 0 && !isActivityFinish()) {
                    AdvertisementDialog.show(supportFragmentManager).setData(data[0]?.img)
                }
            }
        }

        // Dismisses the dialog raised by receiveVip. Success shows the compensation dialog;
        // failure or a finishing activity shows the message instead.
        override fun receiveVipCallBack(data: String?, msg: String?, success: Boolean) {
            dismissRequestDialog()
            if (success && !isActivityFinish()) {
                NetHangServerCompensateDialog.show(supportFragmentManager).setData(data)
            } else {
                MyToastUtils.showToast(msg)
            }
        }
    }

    /**
     * A null list leaves the collected songs unchanged; any other list replaces them entirely.
     */
    private val cLocalMusicCallBack = object : LocalSongCallBack {
        //收藏
        override fun collectMusicDataCallBack(info: List<MusicSmallEntity>?, msg: String?, success: Boolean) {
            info?.let {
                mCollectMusicList.clear()
                mCollectMusicList.addAll(it)
            }
        }
    }

    /**
     * Refreshes the ordered count, shows the current song name as the title and the first item of
     * the passed list as the next song. Null or empty shows the no-next text. Callers pass the
     * bar's list, the local list, or null for fallback songs.
     */
    fun setMusicLyric(infoEntities: List<MusicSmallEntity>?) {
        mBinding.viewStandTop.setStandSum()
        if (infoEntities.isNullOrEmpty()) {
            mBinding.videoView.setTitle(StrUtils.getStrBuilder().append(
                getString(R.string.song_playing)
            ).append(StrUtils.getNotNullParam(cVideoName)).toString())
            mBinding.videoView.setNextSong(getString(R.string.song_no))
            return
        }

        mBinding.videoView.setTitle(StrUtils.getStrBuilder().append(
            getString(R.string.song_playing)
        ).append(StrUtils.getNotNullParam(cVideoName)).toString())
        if (infoEntities.size >= 1) {
            mBinding.videoView.setNextSong(StrUtils.getStrBuilder().append(
                getString(R.string.song_next)
            ).append("：").append(infoEntities[0]?.name).toString())
        } else mBinding.videoView.setNextSong(getString(R.string.song_no))
    }

    /**
     * 清除已点歌曲数据
     *
     */
    fun clearStandMusicData() {
        // Nulling the list, not just clearing it, retires it once the bar holds the data. Later ?.
        // calls on it then do nothing.
        cStandMusicList?.clear()
        cStandMusicList = null
    }

    // ------ Video auto full-screen ------
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every finger lift restarts the auto full-screen countdown; the event still goes to
        // super.
        if (ev?.action == MotionEvent.ACTION_UP) {
            videoAutoFullScreen(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun videoAutoFullScreen(isStart: Boolean) {
        // Only active when isBaiYunLu is set. Any earlier countdown is cancelled. With isStart, a
        // new one waits 15 seconds and then, on the main thread, enlarges the video unless it is
        // already full screen. Touches, key presses and resumes restart it; pause and tabs without
        // video stop it.
        if (!UserInfoProvider.getInstance().isBaiYunLu) {
            return
        }
        FilesUtils.writeTextToFile("自动全屏开时倒计时：15s")
        videoFullScreeJob?.cancel()
        if (isStart) {
            videoFullScreeJob = appScope.launch(Dispatchers.IO) {
                delay(15000L)
                withContext(Dispatchers.Main) {
                    if (!mBinding.videoView.isScreenVideo()) {
                        mBinding.scrollView.visibility = View.GONE
                        mBinding.videoView.setFullScreen()
                        cVideoBottomView?.refreshPlayVideoView()
                    }
                }
            }
        }
    }

    // ------ Key handling ------
    /**
     * 返回键：退出全屏或弹出退出提示；其余按键用于控制视频播放
     *
     * @param keyCode 键盘code，event 键盘事件
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // BACK is always consumed. It leaves full screen first; otherwise it shows the exit dialog
        // with cBackExitDataList, whose confirm stops WebSocketService.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.videoView.isScreenVideo()) {
                exitVideoFullScreen()
            } else if (!isActivityFinish()) {
                val exitAppNoticeDialog = ExitAppNoticeDialog.show(supportFragmentManager).setData(cBackExitDataList)
                exitAppNoticeDialog?.setCallback(object : ExitAppNoticeDialog.Callback {
                    override fun onConfigClick() {
                        val webSocketIntent = Intent(this@MainActivity, WebSocketService::class.java)
                        stopService(webSocketIntent)
                    }
                })
            }
            return true
        }
        when (keyCode) {
            // Media and gamepad keys act only in full screen with no dialog open, and they still
            // fall through to super afterwards.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_BUTTON_4 -> {
                //暂停和播放
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.setVideoPauseOrPlay()
                }
            }
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_BUTTON_9 -> {
                //切歌功能
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.nextSong()
                }
            }
            KeyEvent.KEYCODE_F9, KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK -> {
                //原唱伴唱切换
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.switchVolume()
                }
            }
            KeyEvent.KEYCODE_BUTTON_15 -> {
                //增大音量
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.turnUpVolume()
                    EventBus.getDefault().post(SortVolumeEvent(1))
                }
            }
            KeyEvent.KEYCODE_BUTTON_10 -> {
                //减小音量
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.turnDownVolume()
                    EventBus.getDefault().post(SortVolumeEvent(2))
                }
            }
            // Volume keys sync the bar's accompaniment state but are not consumed, so the system
            // still changes the volume.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //遥控器的音量键
                cVideoBottomView?.getSystemAccompaniment()
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                Log.e("onCustomKeyDown: ", "${currentFocus?.toString()}--")
                // UP switches the audio mode only when BaseConstants.isFastDoubleClick(500)
                // reports true; otherwise the key falls through.
                if (isSupportVideoShortcutKey() && BaseConstants.isFastDoubleClick(500)) {
                    cVideoBottomView?.switchVolume()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // DOWN on the top bar moves focus to the labels. In full screen, it swaps the
                // inline bar for the bottom sheet.
                if (mBinding.viewStandTop.hasViewFocus()) {
                    mBinding.viewHomeLabel.setSelectItem()
                    return true
                } else if (isSupportVideoShortcutKey()) {
                    mBinding.videoView.showBottomView(false)
                    showVideoView()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // LEFT opens the ordered-song list under the same timing check as UP; RIGHT skips
                // to the next song.
                if (isSupportVideoShortcutKey() && BaseConstants.isFastDoubleClick(500)) {
                    cVideoBottomView?.showStandMusicDialog()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isSupportVideoShortcutKey()) {
                    cVideoBottomView?.nextSong()
                    return true
                }
            }
            else -> {}
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * Shortcuts need full screen, the bottom sheet hidden and the bar reporting no dialog of its
     * own. A null bar yields false.
     */
    private fun isSupportVideoShortcutKey(): Boolean {
        return mBinding.videoView.isScreenVideo() && !cIsShowVideoDialog && cVideoBottomView?.isHaveDialogShow() == false
    }

    /**
     * 销毁时释放资源并注销广播
     */
    override fun onDestroy() {
        FilesUtils.writeTextToFile("MainActivityonDestroy", true)
        // Shared provider flags are reset so a new instance starts clean. The bar is destroyed
        // before super, and the receivers are unregistered after it.
        MaiKeFengManager.instance.destroyMaiKeFeng()
        // 清空静态变量信息
        UserInfoProvider.getInstance().setCurrentVideoPictureSet(-1)
        UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
        cVideoBottomView?.onViewDestroy()
        super.onDestroy()
        if (cNetStatusReceiver != null) {
            unregisterReceiver(cNetStatusReceiver)
        }
        if (cHomeKeyReceiver != null) {
            unregisterReceiver(cHomeKeyReceiver)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoEvent: VideoEvent?) {
        videoEvent?.run {
            // A data-success event leaves full screen. Otherwise the event reports focus on the
            // video area, and a debounced click there behaves like the rlRootVideo click.
            if (isVideoDataSuccess) {
                mBinding.videoView.exitFullScreen()
            } else {
                if (isVideoViewFocus) {
                    mBinding.rlRootVideo.setNeedBorder(true)
                    if (isVideoViewClick && !BaseConstants.isFastDoubleClick()) {
                        mBinding.run {
                            if (!videoView.isScreenVideo()) {
                                mBinding.scrollView.visibility = View.GONE
                                if (BuildConfig.FLAVOR == "klok536" || BuildConfig.FLAVOR == "klok360") {
                                    videoView.setBackgroundColor(Color.parseColor("#3399cc"))
                                }
                                videoView.setFullScreen()
                                //设置bottom
                                cVideoBottomView?.refreshPlayVideoView()
                            }
                            if (videoView.isShowBottomView()) {
                                mBinding.videoView.showBottomView(false)
                                showVideoView()
                            }
                        }
                    }
                } else {
                    mBinding.rlRootVideo.setNeedBorder(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoEvent: VideoBackEvent?) {
        // Consumed and cleared in onResume.
        if (videoEvent != null && videoEvent.isVideoBack) {
            cIsVideoBack = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(keyBoardFocusEvent: KeyBoardFocusEvent?) {
        // Only type 1 events update the top-of-content flag.
        if (keyBoardFocusEvent != null && keyBoardFocusEvent.type == 1) {
            cIsStandRecommendTop = keyBoardFocusEvent.isViewFocus
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loadingEventBus: LoadingEventBus?) {
        val binding = mBinding
        if (loadingEventBus != null) {
            if (loadingEventBus.isSuccess) {
                binding.viewLoading.visibility = View.GONE
            } else {
                binding.viewLoading.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 主活动界面功能监听
     *
     * @param videoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoEvent: MainFunctionEvent?) {
        // 1 hides the bottom sheet, 2 leaves full screen and 3 refreshes the ordered count; other
        // values do nothing.
        when (videoEvent?.functionType) {
            1 -> {
                cVideoView?.dismiss()
            }

            2 -> {
                exitVideoFullScreen()
            }

            3 -> {
                mBinding.viewStandTop.setStandSum()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(backTopEvent: BackTopEvent?) {
        val binding = mBinding
        if (backTopEvent?.isTop == true) {
            binding.viewHomeLabel.setSelectItem()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(tokenEvent: TokenEvent?) {
        // An invalid token logs the user out and clears local data. Login opens now if a video has
        // already prepared, or later from onVideoPlayPre. Status "1005" opens the subscription
        // screen instead.
        if (tokenEvent != null) {
            //判断是否需要跳转登录界面
            if (tokenEvent.isTokenInvite) {
                MyToastUtils.showToast(getString(R.string.login_out))
                cMainViewModel.clearLocalDb()
                if (cIsFirstVideoPre) {
                    cIsJumpLogin = false
                    UserLoginActivity.startActivity(this)
                } else {
                    cIsJumpLogin = true
                }
            } else if (tokenEvent.status.equals("1005")) {
                //展示订阅页面
                VipAccountActivity.startActivity(this, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addFirstAlreadyEvent: AddFirstAlreadyEvent?) {
        if (addFirstAlreadyEvent?.isSwitchAlreadySong == true) {
            //删除首位已点歌曲，加载下一首
            cIsSwitchStandMusic = true
        }
    }

    /**
     * <退出视频全屏>
     */
    private fun exitVideoFullScreen() {
        // Shows the home content again, restores the black background for the two flavors, returns
        // focus to the OK box video when that page exists, and redraws the bar.
        mBinding.run {
            scrollView.visibility = View.VISIBLE
            if (BuildConfig.FLAVOR == "klok536" || BuildConfig.FLAVOR == "klok360") {
                videoView.setBackgroundColor(Color.parseColor("#000000"))
            }
            videoView.exitFullScreen()
            if (cIsHaveMusicStand) {
                cOkBoxFragment.requestVideoFocus()
            }
            //设置bottom
            cVideoBottomView?.refreshPlayVideoView()
        }
    }


    override fun onResume() {
        super.onResume()
        // Hides the navigation bar, refreshes the top bar, returns to the top after a video
        // screen, re-registers the page callback and restarts the countdown.
        BarUtils.setNavBarVisibility(this, false)
        //标签选中监听
        if (cOnPageChangeCallback == null) {
            cOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each selected page becomes scrollView's current fragment.
                    // switchTableBackground then applies the background and play state for the
                    // current cType.
                    mBinding.scrollView.setCurrentFragment(cFragmentList[position])
                    //切换行业背景
                    switchTableBackground()
                }
            }
        }
        FilesUtils.writeTextToFile("MainActivitybonResume", true)
        cIsOnResumeStandMusicList = true
        cIsActivity = true
        mBinding.viewStandTop.setStandSum()
        mBinding.viewStandTop.setUserData()
        //从视频页返回时，回到顶部并选中标签
        if (cIsVideoBack) {
            cIsVideoBack = false
            mBinding.scrollView.smoothScrollTo(0, 0)
            mBinding.viewHomeLabel.setSelectItem()
        }
        cVideoBottomView?.updateVolumeUI()
        cOnPageChangeCallback?.let { mBinding.viewPager.registerOnPageChangeCallback(it) }
        videoAutoFullScreen(true)
    }

    /**
     * 非首次回到页面时刷新已点歌曲并恢复播放
     */
    override fun onNoFirstResume() {
        super.onNoFirstResume()
        // Reloads the ordered songs. On a single screen, where onPause released the player, it
        // reopens the microphone player and reloads the provider's song. It pauses again when the
        // OK box exists and the selected label is not type "1".
        cMainViewModel.localStandMusicList(standMusicCallBack)
        if (DoubleScreenUtils.isOnly1Screen()) {
            MaiKeFengManager.instance.enterPlayer()
            startVideoView(false)
            if (cIsHaveMusicStand) {
                //当前不在点播首页时暂停
                if (cType != null && cType != "1") {
                    mBinding.videoView.setResumePause(true)
                }
            }
            cVideoView?.dismiss()
            cVideoBottomView?.setVideoImagePause(false)
        }
    }

    override fun onPause() {
        super.onPause()
        FilesUtils.writeTextToFile("MainActivityonPause", true)
        cIsActivity = false
        // A visible voice dialog is closed and the page callback removed so that nothing fires
        // while the activity is away.
        if (mSpeechSearchDialog != null && mSpeechSearchDialog?.isVisible == true) {
            mSpeechSearchDialog?.dismiss()
        }
        cOnPageChangeCallback?.let { mBinding.viewPager.unregisterOnPageChangeCallback(it) }
        //单屏时离开页面停止并释放播放器
        if (DoubleScreenUtils.isOnly1Screen()) {
            // A started player is stopped and released, and IjkMediaPlayer.native_profileEnd is
            // also called unless the video type is 3 or 6. An unstarted player leaves the
            // microphone manager's player instead. Dual-screen devices keep playing.
            if (mBinding.videoView.isVideoStart()) {
                if (mBinding.videoView.getVideoType() != 3 && mBinding.videoView.getVideoType() != 6) {
                    mBinding.videoView.stopPlayback()
                    mBinding.videoView.release(true)
                    IjkMediaPlayer.native_profileEnd()
                } else {
                    mBinding.videoView.stopPlayback()
                    mBinding.videoView.release(true)
                }
            } else {
                MaiKeFengManager.instance.exitPlayer()
            }
        }
        videoAutoFullScreen(false)
    }

    override fun onStop() {
        super.onStop()
        FilesUtils.writeTextToFile("MainActivityonStop", true)
    }

    fun switchTableBackground() {
        // Type "1" shows the video: if the provider still holds cVideoPath the stream just
        // resumes, otherwise it reloads. Type "4" pauses on any device, while "2", "5" and others
        // pause only on a single screen. Null changes nothing.
        when (cType) {
            null -> {}

            "1" -> {
                mBinding.rlRootVideo.visibility = View.VISIBLE
                mBinding.viewGround.visibility = View.GONE
                if (mBinding.videoView.isVideoStart()) {
                    //根据播放的视频，判断是否需要更换视频播放
                    if (cVideoPath == UserInfoProvider.getInstance().videoUrl) {
                        startVideoView(true)
                    } else startVideoView(false)
                }
                mBinding.ivMainGround.setImageResource(R.drawable.home_ground)
            }

            "2" -> {
                videoAutoFullScreen(false)
                if (DoubleScreenUtils.isOnly1Screen()) {
                    mBinding.videoView.pause()
                }
                mBinding.rlRootVideo.visibility = View.GONE
                mBinding.ivMainGround.setImageResource(R.mipmap.recommend_ground)
            }

            "4" -> {
                videoAutoFullScreen(false)
                mBinding.videoView.pause()
                mBinding.viewGround.visibility = View.VISIBLE
                mBinding.rlRootVideo.visibility = View.GONE
                mBinding.ivMainGround.setImageResource(R.mipmap.child_ground)
                mBinding.viewGround.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.transparent))
                mBinding.viewGround.alpha = 0.8f
            }

            "5" -> {
                videoAutoFullScreen(false)
                if (DoubleScreenUtils.isOnly1Screen()) {
                    mBinding.videoView.pause()
                }
                mBinding.viewGround.visibility = View.VISIBLE
                mBinding.rlRootVideo.visibility = View.GONE
                mBinding.viewGround.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.transparent))
                mBinding.viewGround.alpha = 0.8f
                mBinding.ivMainGround.setImageResource(R.mipmap.elder_ground)
            }

            else -> {
                videoAutoFullScreen(false)
                if (DoubleScreenUtils.isOnly1Screen()) {
                    mBinding.videoView.pause()
                }
                mBinding.viewGround.visibility = View.GONE
                mBinding.rlRootVideo.visibility = View.GONE
                mBinding.ivMainGround.setImageResource(R.drawable.home_ground)
            }
        }
    }

    /**
     * 视频启动播放开关
     *
     * @param isBack
     */
    private fun startVideoView(isBack: Boolean) {
        // isBack resumes the current stream. false reloads the song fields and quality from
        // UserInfoProvider and restarts through resetVideoPath.
        if (isBack) {
            mBinding.videoView.start()
        } else {
            cVideoPath = UserInfoProvider.getInstance().videoUrl
            cVideoLowPath = UserInfoProvider.getInstance().lowVideoUrl
            cVideoName = UserInfoProvider.getInstance().videoName
            cSingerName = UserInfoProvider.getInstance().singerName
            cPictureSet =
                if (UserInfoProvider.getInstance().isServerHighPictureSet) UserInfoProvider.getInstance().getCurrentVideoPicture()
                else 1
            resetVideoPath()
        }
    }

    fun setVideoOcclusionBg(isPlay: Boolean) {
        // The cover appears as soon as a path is set, and it is hidden 500 ms after the player
        // reports preparation.
        if (isPlay) {
            if (mBinding.viewVideoGround.visibility != View.VISIBLE) {
                mBinding.viewVideoGround.visibility = View.VISIBLE
            }
        } else {
            if (mBinding.viewVideoGround.visibility == View.VISIBLE) {
                Handler().postDelayed({
                    mBinding.viewVideoGround.visibility = View.GONE
                }, 500)
            }
        }
    }

    /**
     * 根据页面需要切换视频
     */
    private fun resetVideoPath() {
        // The low path is used only when quality is 1 and a low path exists; otherwise the high
        // path is used. start follows the URL request.
        if (!StrUtils.isEmpty(cVideoLowPath) && 1 == cPictureSet) {
            UserInfoProvider.getInstance().getPlayUrl(cVideoLowPath, object : CallBack<String> {
                override fun callBack(data: String) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(data)
                }
            })
        } else {
            UserInfoProvider.getInstance().getPlayUrl(cVideoPath, object : CallBack<String> {
                override fun callBack(data: String) {
                    setVideoOcclusionBg(true)
                    mBinding.videoView.setVideoPath(data)
                }
            })
        }
        mBinding.videoView.start()
    }

    /**
     * WebSocket 其他APP或者中控响应
     *
     * @param webSocketEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketEvent: WebSocketDataEvent?) {
        // Playback commands are dropped while cIsActivity is false. Song, favorite, account and
        // payment events are handled regardless.
        webSocketEvent?.let {
            if (it.event.equals("stop_play")) {
                if (!cIsActivity) return
                cVideoBottomView?.setVideoPauseOrPlay()
            } else if (it.event.equals("next_song")) {
                if (!cIsActivity) return
                cVideoBottomView?.nextSong()
            } else if (it.event.equals("transform")) {
                if (!cIsActivity) return
                // Action track switches original singing, tone the accompaniment, and anything
                // else the volume mode.
                if (it.action.equals("track"))
                    cVideoBottomView?.switchOriginSing()
                else if (it.action.equals("tone"))
                    cVideoBottomView?.switchAccompaniment()
                else cVideoBottomView?.switchVolume()
            } else if (it.event.equals("resing")) {
                if (!cIsActivity) return
                cVideoBottomView?.dismissVideoAdvertisement()
                cVideoBottomView?.reset()
            } else if (it.event.equals("volume_change")) {
                if (!cIsActivity) return
                // volume_change moves accompaniment volume and posts SortVolumeEvent 3 or 4.
                // Below, mic_volume_change moves microphone volume up, down or reset, posting 1, 2
                // or 0, the same codes the gamepad keys use.
                if (it.action.equals("up")) {
                    cVideoBottomView?.getVolume()
                    cVideoBottomView?.turnUpAudioAccompaniment()
                    EventBus.getDefault().post(SortVolumeEvent(3))
                } else {
                    cVideoBottomView?.getVolume()
                    cVideoBottomView?.turnDownAccompaniment()
                    EventBus.getDefault().post(SortVolumeEvent(4))
                }
            } else if (it.event.equals("mic_volume_change")) {
                if (!cIsActivity) return
                if (it.action.equals("up")) {
                    cVideoBottomView?.turnUpVolume()
                    EventBus.getDefault().post(SortVolumeEvent(1))
                } else if (it.action.equals("down")) {
                    cVideoBottomView?.turnDownVolume()
                    EventBus.getDefault().post(SortVolumeEvent(2))
                } else {
                    cVideoBottomView?.turnResetVolume()
                    EventBus.getDefault().post(SortVolumeEvent(0))
                }
            } else if (it.event.equals("songs_play")) {
                // The bar's ordered dialog and advertisement are closed before the song is routed
                // to the controller.
                it.song?.let { songEntity ->
                    cVideoBottomView?.onAlreadyDialogDismiss()
                    cVideoBottomView?.dismissVideoAdvertisement()
                    toVideoDetailControllerActivity(songEntity.code, songEntity.name, songEntity.singer)
                }
            } else if (it.event.equals("favorites_set")) {
                if (it.action.equals("set")) {
                    cMainViewModel.collectMusicList()
                } else if (it.action.equals("del")) {
                    cMainViewModel.deleteCollectSong(it.code)
                } else if (it.action.equals("clean")) {
                    cMainViewModel.clearCollectSong()
                }
            } else if (it.event.equals("songs_change")) {
                // Skipped while VideoDetailActivity is on top; otherwise the ordered list is
                // refetched into standMusicCallBack.
                if (ActivityStacksManager.topActivity is VideoDetailActivity) {
                    return
                }
                cMainViewModel.getStandMusicList(1, standMusicCallBack)
            } else if (it.event.equals("songs_add")) {
                // Action speech_add_song marks the add as coming from voice, and the voice
                // dialog's spinner is closed.
                cMainViewModel.addStandMusic(it.code, it.action == "speech_add_song", standMusicCallBack)
                mSpeechSearchDialog?.dismissRequestDialog()
            } else if (it.event.equals("logout")) {
                MyToastUtils.showToast(getString(R.string.login_out))
                cMainViewModel.clearLocalDb()
                // Same deferred-login rule as the TokenEvent handler.
                if (cIsFirstVideoPre) {
                    cIsJumpLogin = false
                    UserLoginActivity.startActivity(this)
                } else cIsJumpLogin = true
            } else if (it.event.equals("showpay")) {
                VipAccountActivity.startActivity(this, true)
            } else if (it.event.equals("login_success")) {
                // Stores the login way and token, then reloads ordered songs and fetches user info
                // with type 2 for the login dialogs.
                UserInfoProvider.getInstance().setLoginWay(it.action)
                UserInfoProvider.getInstance().setUserToken(StrUtils.getNotNullParam(it.token))
                cMainViewModel.updateMusicDate(1, standMusicCallBack)
                cMainViewModel.getUserInfoData(homeCallBack, 2)//获取用户信息和vip信息
            } else if (it.event.equals("pay_success")) {
                MobClickAgentUtils.trackOrderDetail()
                FilesUtils.writeTextToFile("支付成功推送已接收到，正在获取用户信息")
                // User info is refreshed when isNeedPaySuccess is set or mPayType is 1;
                // pay_user_success below refreshes unconditionally.
                if (UserInfoProvider.getInstance().isNeedPaySuccess) {
                    cMainViewModel.getUserInfoData(homeCallBack, 1)//获取用户信息和vip信息
                } else {
                    if (UserInfoProvider.getInstance().mPayType == 1) {
                        cMainViewModel.getUserInfoData(homeCallBack, 1)//获取用户信息和vip信息
                    }
                }
            } else if (it.event.equals("pay_user_success")) {
                MobClickAgentUtils.trackOrderDetail()
                FilesUtils.writeTextToFile("支付成功手动推送已接收到，正在获取用户信息")
                cMainViewModel.getUserInfoData(homeCallBack, 1)//获取用户信息和vip信息
            } else if (it.event.equals("speech_insert_play_song")) {
                // 语音插播
                speechInsertPlaySong(it.song?.name, it.song?.singer)
            } else if (it.event.equals("full_screen")) {
                if (!cIsActivity) return
                if (BuildConfig.FLAVOR.contains("klok536") || BuildConfig.FLAVOR.contains("klok360")) {
                    mBinding.videoView.setBackgroundColor(Color.parseColor("#3399cc"))
                }
                mBinding.videoView.setFullScreen()
            } else if (it.event.equals("exit_full_screen")) {
                if (!cIsActivity) return
                exitVideoFullScreen()
            } else if (it.event.equals("switch_play_order")) {
                if (!cIsActivity) return
                // Shuffle maps to 2, repeat-all to 1 and repeat-one to 3, the playOrderType values
                // nextMusic and the completion handlers test.
                when (it.action) {
                    "play_shuffle" -> {
                        //随机
                        cVideoBottomView?.switchPlayOrder(2)
                    }
                    "play_repeat_all" -> {
                        //全部播放
                        cVideoBottomView?.switchPlayOrder(1)

                    }
                    "play_repeat_one" -> {
                        //单曲循环
                        cVideoBottomView?.switchPlayOrder(3)

                    }
                }

            } else if (it.event.equals("play_last")) {
                if (!cIsActivity) return
                // Replays the last recorded song without recording it again; with no history a
                // toast is shown.
                val playEntity = AppParam.lastSongInfo
                playEntity?.run {
                    cVideoPath = highPath
                    cVideoLowPath = lowPath
                    cVideoName = songName
                    cSingerName = singName
                    defaulttype = pictureModel.toString()
                    setMusicLyric(cVideoBottomView?.getStandListData())
                    playPictureVideoStart(cVideoPath, cVideoLowPath, defaulttype, false)
                } ?: run {
                    ToastUtils.showShort("没有上一首歌曲")
                }
            }
        }
    }

    private fun toVideoDetailControllerActivity(code: String?, name: String?, singer: String?) {
        // A single screen opens the controller screen. With two screens, the address is fetched
        // and played here with recording, and the main display keeps the video.
        if (DoubleScreenUtils.isOnly1Screen()) {
            VideoDetailControllerActivity.startActivity(this, code, name, singer)
        } else {
            val map = ParameterUtils.getCommonParameter()
            map["songscode"] = StrUtils.getNotNullParam(code)
            ParameterUtils.getSignatureAllParameter(map)
            cMainViewModel.playSongAddress(map, object : VideoDetailControllerCallBack {
                override fun playMusicCallBack(
                    playPath: String?,
                    playUrl2: String?,
                    songName: String?,
                    singName: String?,
                    msg: String?,
                    defaulttype: String?,
                    success: Boolean
                ) {
                    cVideoPath = playPath ?: ""
                    cVideoLowPath = playUrl2 ?: ""
                    cVideoName = songName ?: ""
                    cSingerName = singName ?: ""
                    this@MainActivity.defaulttype = defaulttype ?: ""
                    UserInfoProvider.getInstance().setVideoSeek(0)
                    setMusicLyric(cVideoBottomView?.getStandListData())
                    playPictureVideoStart(playPath, playUrl2, defaulttype, true)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(collectMusicChangeEvent: CollectMusicChangeEvent?) {
        // Any collect change reloads the local collected list into cLocalMusicCallBack.
        collectMusicChangeEvent?.run {
            cMainViewModel.getLocalCollectMusicList(cLocalMusicCallBack)
        }
    }

    /**
     * 语音插播
     *
     * @param mSongName
     * @param mSingerName
     */
    private fun speechInsertPlaySong(mSongName: String?, mSingerName: String?) {
        val searchType: Int
        // A song name wins over a singer name. The three category names open the category page
        // instead of starting a search.
        if (!mSongName.isNullOrEmpty()) {
            //此处为插播歌曲
            if (mSongName == "少儿歌曲" || mSongName == "广场舞" || mSongName == "戏曲") {
                startVarietySingerMore(mSongName)
                return
            }
            searchType = SPEECH_SONG
        } else {
            //此处为插播歌手
            if (mSingerName == "少儿歌曲" || mSingerName == "广场舞" || mSingerName == "戏曲") {
                startVarietySingerMore(mSingerName)
                return
            }
            searchType = SPEECH_SINGER
        }
        // A visible dialog is reused through againSearch. Otherwise a new one is shown on the top
        // activity, which is cast to AppCompatActivity.
        if (mSpeechSearchDialog?.isVisible == true) {
            mSpeechSearchDialog?.againSearch(searchType, mSingerName ?: "", mSongName ?: "")
        } else {
            mSpeechSearchDialog = SpeechSearchDialog.show(
                (ActivityUtils.getTopActivity() as AppCompatActivity).supportFragmentManager,
                searchType,
                mSingerName ?: "",
                mSongName ?: "",
                object : SpeechSearchDialog.PlayCallback {
                    override fun jump2VarietyControllerActivity(code: String, name: String, singer: String) {
                        // Both callbacks close the dialog before navigating; the second opens
                        // VideoDetailActivity without clearing seek or splash.
                        mSpeechSearchDialog?.dismiss()
                        toVideoDetailControllerActivity(code, name, singer)
                    }

                    override fun jump2VarietyDetailActivity(
                        videoPath: String?,
                        videoLowPath: String?,
                        videoName: String?,
                        singerName: String?,
                        pictureSet: String?,
                        isClearSeek: Boolean,
                        isSplash: Boolean
                    ) {
                        mSpeechSearchDialog?.dismiss()
                        VideoDetailActivity.startActivity(
                            this@MainActivity,
                            videoPath,
                            videoLowPath,
                            videoName,
                            singerName,
                            pictureSet,
                            false,
                            false
                        )
                    }

                })
        }
    }

    /**
     * 跳转综艺分类页（少儿歌曲、广场舞、戏曲）
     */
    private fun startVarietySingerMore(varietyName: String) {
        // Does nothing over VideoDetailActivity and shows a toast when VarietySingerMoreActivity
        // is already on top.
        val localClassName = ActivityUtils.getTopActivity().localClassName
        if (localClassName.contains("VideoDetailActivity")) {
            return
        }
        if (localClassName.contains("VarietySingerMoreActivity")) {
            ToastUtils.showShort("您已经在这里了")
            return
        }
        // Each category name maps to a fixed code; any other name gets "35".
        val varietyCode = when (varietyName) {
            "少儿歌曲" -> "38"
            "广场舞" -> "45"
            "戏曲" -> "42"
            else -> "35"
        }
        VarietySingerMoreActivity.startActivity(this@MainActivity, varietyCode)
    }

    /**
     * 网络连接监听
     *
     * @param isNetErrorCallBack
     */
    override fun haveNetCallBack(isNetErrorCallBack: EventNetEntity?) {
        isNetErrorCallBack?.run {
            // Shows the loading view, then resumes the bar when the network returns or pauses it
            // when it drops.
            mBinding.videoView.setLoadingViewVisibility(true)
            if (isHaveNet) {
                cVideoBottomView?.setVideoPlay()
            } else {
                cVideoBottomView?.setVideoPause()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeVideoEntity?) {
        if (event != null) {
            // Storing the code may unblock searchFreeMusic if the ordered list has already
            // answered.
            cFreeSingCode = event.code
            searchFreeMusic()
        }
    }

    /**
     * 领取vip
     *
     * @param days
     */
    internal fun receiveVip(days: String?) {
        // The dialog is dismissed in receiveVipCallBack.
        showRequestDialog()
        cMainViewModel.receiveVip(homeCallBack, days)
    }

    /**
     * 免费试唱
     *
     */
    private fun searchFreeMusic() {
        // Needs the topic code from HomeVideoEntity and a stand-music response; whichever arrives
        // later triggers it, and it runs only once. It asks for page 1 with 16 songs, and the
        // result goes to songListCallback.
        if (!cIsRequestFreeSing && !StrUtils.isEmpty(cFreeSingCode) && cIsResponseStandMusicList) {
            cIsRequestFreeSing = true
            val map = ParameterUtils.getCommonParameter()
            map["treetopics_code"] = StrUtils.getNotNullParam(cFreeSingCode)
            val param = ParameterUtils.getSignatureAllParameter(map)
            param["per_page"] = "16"
            param["page"] = "1"
            cMainViewModel.newTopicsList(param, standMusicCallBack)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(applicationKeyBoardEntity: ApplicationKeyBoardEntity?) {
        applicationKeyBoardEntity?.run {
            // 清空静态变量信息
            UserInfoProvider.getInstance().setCurrentVideoPictureSet(-1)
            UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
            val serviceIntent = Intent(this@MainActivity, WebSocketService::class.java)
            stopService(serviceIntent)
            ActivityStacksManager.finishAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ApplicationConnectEntity?) {
        event?.run {
            // A wired connection takes precedence; without one, the top bar shows the Wi-Fi state.
            if (isLocalNetLineConnect) {
                mBinding.viewStandTop.setHaveNet(isLocalNetLineConnect, false)
            } else {
                mBinding.viewStandTop.setHaveNet(false, isWifiConnect)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
