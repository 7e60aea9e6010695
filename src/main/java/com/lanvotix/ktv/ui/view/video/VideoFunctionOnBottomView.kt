/*
 * Builds the bottom control bar of a karaoke video screen and routes its eight buttons to a
 * TVVideoView and to the host. Construction inflates the layout, binds the buttons, restores the
 * saved play order, reads the system music volume and wires the listeners. Focus listeners record
 * which button was focused last; click listeners drop rapid repeat clicks, call the video view's
 * sendBottomViewDelayHandler and then run one action. Playback actions do nothing until initVideo
 * supplies the video view. Several methods share state: the queued-song list, a 0–100 volume
 * percent, a pitch step count, the global original/accompaniment flag and one flag per dialog,
 * which isHaveDialogShow combines; the host gets results through OnFunctionBottomListener and
 * OnSeekResetListener.
 */
package com.lanvotix.ktv.ui.view.video

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.dialog.PlayAdvertisementDialog
import com.lanvotix.ktv.dialog.ShowAlreadySongDialog
import com.lanvotix.ktv.dialog.ShowPictureQualityDialog
import com.lanvotix.ktv.dialog.ShowSortVolumeDialog
import com.lanvotix.ktv.dialog.SwitchSongDialog
import com.lanvotix.ktv.dialog.SwitchVideoPlayTypeDialog
import com.lanvotix.ktv.utils.LogUtils
import com.lanvotix.ktv.view.ImageAndTextAtTopRadioView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.lanvotix.ktv.widget.video.TVVideoView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseApplication
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils

import java.lang.ref.WeakReference

import kotlin.math.abs

import tv.danmaku.ijk.media.player.misc.ITrackInfo

class VideoFunctionOnBottomView : BaseLinearLayout {
    private var mVideoAccompaniment: ImageAndTextAtTopRadioView? = null
    private var mVideoAlreadyOrdered: ImageAndTextAtTopRadioView? = null
    private var mVideoPause: ImageAndTextAtTopRadioView? = null
    private var mVideoPictureQuality: ImageAndTextAtTopRadioView? = null
    private var mVideoResetSing: ImageAndTextAtTopRadioView? = null
    private var mVideoSwitchSing: ImageAndTextAtTopRadioView? = null
    private var mVideoTuning: ImageAndTextAtTopRadioView? = null
    private var mVideoPlayOrder: ImageAndTextAtTopRadioView? = null
    /**
     * Null until initVideo runs. The playback methods here either return early or skip their work
     * while it is null.
     */
    private var mIjkVideoView: TVVideoView? = null
    /**
     * Set in initListener from the application context. It is used to read the music stream volume
     * into mAccompaniment and to write that volume back from setAudioAccompaniment.
     */
    private var mAudioManager: AudioManager? = null

    //暂停视频广告弹窗
    private var mPlayAdvertisementDialog: PlayAdvertisementDialog? = null
    /**
     * Read by isHaveDialogShow together with the other dialog flags.
     */
    private var mIsAdvertisementDialogShow = false

    /**
     * Queue of ordered songs shown in the already-ordered dialog. setAlreadyData fills it,
     * setTopStandMusicData reorders it, deleteItemNotifyAdapter shrinks it, and
     * nextAlreadySongPlay hands it to the host.
     */
    private var mAlreadySongList: MutableList<MusicSmallEntity> = ArrayList()
    /**
     * Stays -1 until setLocalPicture or the quality dialog assigns a value. It is passed to
     * ShowPictureQualityDialog as the current selection.
     */
    private var mLocalPictureSet = -1 //0是原画 1是标清

    constructor(context: Context?) : super(context) {
        // Both constructors run the same setup, so a view inflated from XML and one built in code
        // get the same buttons and listeners.
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_video_function_sort_bottom,
            this,
            true
        )
        mVideoAccompaniment = findViewById(R.id.video_accompaniment)
        mVideoAlreadyOrdered = findViewById(R.id.video_already_ordered)
        mVideoPause = findViewById(R.id.video_pause)
        mVideoPictureQuality = findViewById(R.id.video_picture_quality)
        mVideoResetSing = findViewById(R.id.video_reset_sing)
        mVideoSwitchSing = findViewById(R.id.video_switch_sing)
        mVideoTuning = findViewById(R.id.video_tuning)
        mVideoPlayOrder = findViewById(R.id.video_play_order)
        //设置播放顺序样式
        switchPlayOrder(UserInfoProvider.getInstance().getPlayOrderType())
        initListener()
    }

    fun requestAccompanimentFocus() {
        // Gives focus to the original/accompaniment button through its requestRootFocus.
        mVideoAccompaniment?.requestRootFocus()
    }

    //获取系统的音量
    var mAccompaniment = 50//默认系统原唱音量百分比数值

    fun getSystemAccompaniment() {
        // Skipped while the tuning dialog is open, so the system value does not overwrite the
        // percent being edited there.
        if (mIsVolumeDialogShow) {
            return
        }
        mAudioManager?.apply {
            // Integer percent of the music stream. For example, a volume of 7 out of a maximum of
            // 15 gives 700 / 15 = 46. Nothing changes when the audio manager is null.
            mAccompaniment = getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )
        }
        getVolume()
    }

    /**
     * Must run after initView's findViewById calls, because every listener is attached to a bound
     * button. The audio manager is set before getSystemAccompaniment so that the first percent
     * comes from the system.
     */
    private fun initListener() {
        //系统音频管理
        mAudioManager =
            BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        getSystemAccompaniment()
        //原唱和伴唱按钮
        mVideoAccompaniment?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                // Each focus listener stores a fixed index in mSelectType: 0 accompaniment, 1
                // reset, 2 already ordered, 3 pause, 4 switch song, 5 tuning, 6 quality.
                // requestVideoBottomFocus uses this index to return focus after a dialog closes.
                // The play-order button has no focus listener, so focusing it keeps the previous
                // index.
                if (isFocus) {
                    mSelectType = 0
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //已点按钮
        mVideoAlreadyOrdered?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 2
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //暂停按钮
        mVideoPause?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 3
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //清晰度按钮
        mVideoPictureQuality?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 6
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //重唱按钮
        mVideoResetSing?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 1
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //切歌按钮
        mVideoSwitchSing?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 4
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //调音按钮
        mVideoTuning?.setOnFocusChangeListener(object :
            BaseImageAndTextLinearLayout.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean) {
                if (isFocus) {
                    mSelectType = 5
                    mIjkVideoView?.sendBottomViewDelayHandler()
                }
            }
        })
        //原唱和伴唱
        mVideoAccompaniment?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                // Every click handler returns early when BaseConstants.isFastDoubleClick() reports
                // true. Otherwise it calls sendBottomViewDelayHandler on the video view before
                // running its action.
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                switchVolume()
            }
        })
        //查看已点队列
        mVideoAlreadyOrdered?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                //点击已点歌曲弹窗
                showStandMusicDialog()
            }
        })
        //暂停还是播放
        mVideoPause?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                setVideoPauseOrPlay()
            }
        })
        //切换清晰度
        mVideoPictureQuality?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                //显示清晰度列表
                showPictureQualityDialog()
            }
        })
        //重唱
        mVideoResetSing?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                reset()
            }
        })
        //切歌
        mVideoSwitchSing?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                nextSong()
            }
        })
        //调音
        mVideoTuning?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                showSortVolumeDialog()
            }
        })
        mVideoPlayOrder?.setOnViewCLickListener(object :
            BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(v: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                mIjkVideoView?.sendBottomViewDelayHandler()
                switchPlayOrder()
            }

        })
        // Syncs the accompaniment button's icon and text with the global BaseConstants flag, which
        // this view does not initialise.
        updateVolumeUI()
    }

    //类型1：顺序播放，类型2：随机播放，类型3：循环播放，其它值切换到下一种
    fun switchPlayOrder(type: Int = 0) {
        // Only positive types are saved before drawing. Types 1, 2 and 3 just pick the icon and
        // label. Any other value advances the stored type by one, wraps past 3 to 1, and recurses
        // once with the new value. For example, a click passes the default 0 while 3 is stored: 3
        // + 1 = 4 exceeds 3, so 1 is stored and the button shows sequential play. A type above 3
        // is saved first and then wrapped to 1 the same way.
        if (type > 0) {
            UserInfoProvider.getInstance().setPlayOrderType(type)
        }
        when (type) {
            1 -> {
                mVideoPlayOrder?.setImageResource(R.drawable.play_3_order)
                mVideoPlayOrder?.setImageText("顺序播放")
            }

            2 -> {
                mVideoPlayOrder?.setImageResource(R.drawable.play_2_order)
                mVideoPlayOrder?.setImageText("随机播放")
            }

            3 -> {
                mVideoPlayOrder?.setImageResource(R.drawable.play_1_order)
                mVideoPlayOrder?.setImageText("循环播放")
            }

            else -> {
                UserInfoProvider.getInstance().setPlayOrderType(UserInfoProvider.getInstance().getPlayOrderType() + 1)
                if (UserInfoProvider.getInstance().getPlayOrderType() > 3) {
                    UserInfoProvider.getInstance().setPlayOrderType(1)
                }
                switchPlayOrder(UserInfoProvider.getInstance().getPlayOrderType())
            }
        }
    }

    //切换音轨
    fun switchVolume() {
        // The flag is flipped first; then the track count decides whether an accompaniment exists.
        // With exactly three tracks, ratio is 1 when any track reports MEDIA_TRACK_TYPE_UNKNOWN,
        // otherwise 0. With four or more tracks it is 0; with fewer than three, or no track info,
        // it is 1. A ratio of 1 only shows the no-accompaniment toast. For example, a four-track
        // video gets ratio 0, so track 0 is selected for original or track 1 for accompaniment.
        var ratio = 0
        if (mIjkVideoView != null) {
            BaseConstants.IS_ORIGIN_SING = !BaseConstants.IS_ORIGIN_SING
            LogUtils.debugVideo("原伴唱切换，当前轨道数量" + mIjkVideoView!!.getTrackInfo()?.size)
            if ((mIjkVideoView!!.getTrackInfo()?.size ?: 0) == 3) {
                var isExist = false
                mIjkVideoView!!.getTrackInfo()?.forEach {
                    if (it.trackType == ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN) {
                        isExist = true
                    }
                }
                ratio = if (isExist) {
                    1
                } else {
                    0
                }
            } else {
                ratio = if ((mIjkVideoView!!.getTrackInfo()?.size ?: 0) >= 3) {
                    0
                } else {
                    1
                }
            }

            if (ratio != 0) {
                MyToastUtils.showToast("当前歌曲无伴唱")
            } else {
                if ((mIjkVideoView!!.getTrackInfo()?.size ?: 0) >= 3) {
                    if (BaseConstants.IS_ORIGIN_SING) {
                        //原唱音轨
                        mIjkVideoView!!.setAccompaniment(0)
                    } else {
                        //伴唱音轨
                        mIjkVideoView!!.setAccompaniment(1)
                    }
                }
                // In original mode the button carries the accompaniment icon and label, and the
                // reverse in accompaniment mode. The toast names the mode just entered.
                if (BaseConstants.IS_ORIGIN_SING) {
                    mVideoAccompaniment?.setImageResource(R.drawable.ic_video_accompaniment)
                    mVideoAccompaniment?.setImageText(context.getString(R.string.video_accompaniment))
                    MyToastUtils.showToast(context.getString(R.string.change_to_original))
                } else {
                    mVideoAccompaniment?.setImageResource(R.drawable.ic_video_original)
                    mVideoAccompaniment?.setImageText(context.getString(R.string.video_original))
                    MyToastUtils.showToast(context.getString(R.string.change_to_accompaniment))
                }
                getVolume()
            }
        }
    }


    fun updateVolumeUI() {
        // Uses the same icon rule as switchVolume but changes no tracks and shows no toasts, so it
        // can be called at any time to resync the button.
        if (BaseConstants.IS_ORIGIN_SING) {
            mVideoAccompaniment?.setImageResource(R.drawable.ic_video_accompaniment)
            mVideoAccompaniment?.setImageText(context.getString(R.string.video_accompaniment))
        } else {
            mVideoAccompaniment?.setImageResource(R.drawable.ic_video_original)
            mVideoAccompaniment?.setImageText(context.getString(R.string.video_original))
        }
    }

    fun switchAccompaniment() {
        // The local copy lets the body use the video view without !! after the null check. With
        // three or more tracks it selects track 1. Otherwise it passes (0f, 1f) to setVolume,
        // muting the first volume argument and keeping the second at full. The global flag is set
        // to false in both cases.
        val mIjkVideoView = mIjkVideoView
        if (mIjkVideoView != null) {
            BaseConstants.IS_ORIGIN_SING = false
            if ((mIjkVideoView.getTrackInfo()?.size ?: 0) >= 3) {
                mIjkVideoView.setAccompaniment(1)
            } else {
                mIjkVideoView.setVolume(0f, 1f)
            }
            mVideoAccompaniment?.setImageResource(R.drawable.ic_video_original)
            mVideoAccompaniment?.setImageText(context.getString(R.string.video_original))
        }
    }

    fun switchOriginSing() {
        // Mirror of switchAccompaniment. It selects track 0 when there are three or more tracks,
        // otherwise passes (1f, 0f) to setVolume, and sets the global flag to true.
        val mIjkVideoView = mIjkVideoView
        if (mIjkVideoView != null) {
            BaseConstants.IS_ORIGIN_SING = true
            if ((mIjkVideoView.getTrackInfo()?.size ?: 0) >= 3) {
                mIjkVideoView.setAccompaniment(0)
            } else {
                mIjkVideoView.setVolume(1f, 0f)
            }
            mVideoAccompaniment?.setImageResource(R.drawable.ic_video_accompaniment)
            mVideoAccompaniment?.setImageText(context.getString(R.string.video_accompaniment))
        }
    }

    /**
     * 是否是原唱
     */
    fun getCurrentIsOriginal(): Boolean {
        // Reads the shared BaseConstants flag. switchVolume, switchAccompaniment and
        // switchOriginSing all write it, so it reflects the last change made through any of them.
        return BaseConstants.IS_ORIGIN_SING
    }

    //重唱
    fun reset() {
        // Seeks to 0 and starts playback, sets the pause button to show pause, and reports
        // VIDEO_ONLY_RESET_SING to the seek listener.
        if (mIjkVideoView != null) {
            mIjkVideoView?.seekTo(0)
            mIjkVideoView?.start()
            mIjkVideoView?.playVideoUI()
            setVideoImagePause(false)
            onSeekResetListener?.apply {
                onSingStatus(VIDEO_ONLY_RESET_SING)
            }
        }
    }

    //切歌
    fun nextSong() {//切歌
        if (mIjkVideoView == null) {
            return
        }
        nextAlreadySongPlay()
        setVideoImagePause(false)
        //移除暂停视频广告弹窗
        mPlayAdvertisementDialog?.dismiss()
        mPlayAdvertisementDialog = null
        onSeekResetListener?.apply {
            onSingStatus(VIDEO_ONLY_RESET_SING)
        }
    }

    fun setVideoPauseOrPlay() {
        // Toggles based on isPlaying. On the pause path, refreshPlayVideoView already sends a
        // status and the block below sends another from getCurrentState, so the listener receives
        // two reports. On the play path it receives one.
        if (mIjkVideoView != null) {
            if (mIjkVideoView!!.isPlaying()) {
                mIjkVideoView!!.pause()
                setVideoImagePause(true)
                refreshPlayVideoView()
                pauseVideoAdvertisement()
            } else {
                mIjkVideoView?.playVideoUI()
                mIjkVideoView!!.start()
                setVideoImagePause(false)
                mPlayAdvertisementDialog?.dismiss()
                mPlayAdvertisementDialog = null
            }
            onSeekResetListener?.apply {
                //4为暂停状态
                if (mIjkVideoView?.getCurrentState() == 4) {
                    onSingStatus(VIDEO_PAUSE)
                } else {
                    onSingStatus(VIDEO_PLAY)
                }
            }
        }
    }

    fun setVideoPause() {
        // Unlike setVideoPauseOrPlay, this acts only while playing. It reports VIDEO_PAUSE
        // directly without consulting getCurrentState and calls none of the video view's UI
        // methods.
        if (mIjkVideoView != null) {
            if (mIjkVideoView!!.isPlaying()) {
                mIjkVideoView!!.pause()
                setVideoImagePause(true)
                onSeekResetListener?.apply {
                    onSingStatus(VIDEO_PAUSE)
                }
                pauseVideoAdvertisement()
            }
        }
    }

    fun setVideoPlay() {
        // Acts only while not playing. It starts playback without calling playVideoUI, unlike the
        // toggle, and reports VIDEO_PLAY.
        if (mIjkVideoView != null) {
            if (!mIjkVideoView!!.isPlaying()) {
                mIjkVideoView!!.start()
                setVideoImagePause(false)
                onSeekResetListener?.apply {
                    onSingStatus(VIDEO_PLAY)
                }
            }
        }
    }

    /**
     * 刷新播放逻辑
     */
    fun refreshPlayVideoView() {
        // Rebuilds the bar from the video view's current state rather than from isPlaying. In the
        // paused state, the pause button shows play, and the video view's pause UI is shown only
        // when isScreenVideo is true; otherwise its play UI is shown. In either state, the
        // matching VIDEO_PAUSE or VIDEO_PLAY goes to the seek listener.
        if (mIjkVideoView != null) {
            //4为暂停状态
            if (mIjkVideoView?.getCurrentState() == 4) {
                setVideoImagePause(true)
                if (mIjkVideoView?.isScreenVideo() == true) {
                    mIjkVideoView?.pauseVideoUI()
                } else {
                    mIjkVideoView?.playVideoUI()
                }
                onSeekResetListener?.apply {
                    onSingStatus(VIDEO_PAUSE)
                }
            } else {
                setVideoImagePause(false)
                mIjkVideoView?.playVideoUI()

                onSeekResetListener?.apply {
                    onSingStatus(VIDEO_PLAY)
                }
            }
        }
    }

    /**
     * 视频暂停还是播放UI
     */
    fun setVideoImagePause(isPause: Boolean) {
        // The button shows the action a click will take: it reads play while paused and pause
        // while playing.
        if (isPause) {
            mVideoPause?.setImageText(context.getString(R.string.video_play))
            mVideoPause?.setImageResource(R.drawable.ic_video_sing_play)
        } else {
            mVideoPause?.setImageText(context.getString(R.string.video_pause))
            mVideoPause?.setImageResource(R.drawable.ic_video_pause)
        }
    }

    /**
     * 音量排序和切换音轨对话框
     */
    private var mShowSortVolumeDialog: ShowSortVolumeDialog? = null
    /**
     * True from showSortVolumeDialog until that dialog's onDismiss callback. While it is true, the
     * key-driven volume and pitch methods only restart the dismiss timer, and
     * getSystemAccompaniment is skipped.
     */
    private var mIsVolumeDialogShow = false

    //音调比例
    private var mVolume = 1.0f
    /**
     * Created on the first delayDismissSortVolumeDialog call and reused after that.
     */
    private var mHandler: VideoFunctionOnBottomHandler? = null

    //音调进度
    private var mVolumeProgress = 0.0

    //调音弹窗
    private fun showSortVolumeDialog() {
        // Returns when the top activity is finishing, because the dialog is shown on that
        // activity's fragment manager. While the dialog is open the bottom-bar delay is removed;
        // onDismiss sends it again and restores focus to the last focused button. Pitch changes
        // reach the player at once. A new volume percent is only stored in mAccompaniment, and the
        // pitch step count is copied back only on dismiss.
        if (ActivityStacksManager.isTopActivityFinish) {
            return
        }
        mIjkVideoView?.removeVideoBottomDelayHandler()
        mIsVolumeDialogShow = true
        mShowSortVolumeDialog =
            ShowSortVolumeDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
        mShowSortVolumeDialog?.setData(mVolumeProgress, mAccompaniment)?.setCallback(object :
            ShowSortVolumeDialog.Callback {
            override fun onAudioPitch(volume: Float) {
                //音调设置
                mVolume = volume
                mIjkVideoView?.setAudioPitch(volume)
            }

            override fun onAccompaniment(accompaniment: Int) {
                mAccompaniment = accompaniment
            }

            override fun onDismiss(volumeProgress: Double) {
                mVolumeProgress = volumeProgress
                mIsVolumeDialogShow = false
                mIjkVideoView?.sendBottomViewDelayHandler()
                requestVideoBottomFocus()
            }
        })
    }

    //切换伴唱方式提示
    private fun showImageHintDialog(hint: String?, isAutoClose: Boolean) {
        // Shares mIsPlayTypeDialogShow with showPlayTypeDialog, so isHaveDialogShow reports both
        // dialogs through the same flag. The hint and the auto-close flag go straight to
        // SwitchSongDialog.
        if (ActivityStacksManager.isTopActivityFinish) {
            return
        }
        mIsPlayTypeDialogShow = true
        mIjkVideoView?.removeVideoBottomDelayHandler()
        SwitchSongDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
            ?.setData(hint, isAutoClose)
            ?.setCallback(object : SwitchSongDialog.Callback {
                override fun onDismiss() {
                    mIsPlayTypeDialogShow = false
                    mIjkVideoView?.sendBottomViewDelayHandler()
                    requestVideoBottomFocus()
                }

            })
    }

    /**
     * 关闭视频暂停广告弹窗
     */
    fun dismissVideoAdvertisement() {
        // Closes the pause advertisement dialog but keeps the reference. nextSong and the play
        // branch of setVideoPauseOrPlay also set it to null.
        mPlayAdvertisementDialog?.dismiss()
    }


    /**
     * 播放模式弹窗
     */
    private var mIsPlayTypeDialogShow = false

    //切换原方式对话框
    private fun showPlayTypeDialog() {
        // The dialog receives the current original flag and play state. Selection 0 switches to
        // original, 2 switches to accompaniment, and any other value toggles pause and play.
        if (ActivityStacksManager.isTopActivityFinish) {
            return
        }
        mIsPlayTypeDialogShow = true
        mIjkVideoView?.removeVideoBottomDelayHandler()
        SwitchVideoPlayTypeDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
            ?.setData(BaseConstants.IS_ORIGIN_SING, mIjkVideoView?.isPlaying() ?: false)
            ?.setCallback(object : SwitchVideoPlayTypeDialog.Callback {
                override fun onViewSelectType(selectType: Int) {
                    when (selectType) {
                        0 -> {
                            //原唱
                            switchOriginSing()
                        }

                        2 -> {
                            //伴唱
                            switchAccompaniment()
                        }

                        else -> {
                            //暂停
                            setVideoPauseOrPlay()
                        }
                    }
                }

                override fun onDismiss() {
                    mIsPlayTypeDialogShow = false
                    mIjkVideoView?.sendBottomViewDelayHandler()
                    requestVideoBottomFocus()
                }
            })
    }

    /**
     * 音量加
     */
    fun turnUpAudioAccompaniment() {
        //延长音量弹窗消失时间
        delayDismissSortVolumeDialog()
        // The dismiss timer is restarted before this check, so while the tuning dialog is open a
        // key press only keeps it open for another three seconds. Otherwise the percent moves up
        // one step, capped at 100 (99 becomes 100, and 100 stays 100). The dialog then opens with
        // the new value and the system music volume is set from it.
        if (mIsVolumeDialogShow) {
            return
        }
        if (mAccompaniment + 1 < VIDEO_ACCOMPANIMENT_MAX) {
            mAccompaniment++
        } else {
            mAccompaniment = VIDEO_ACCOMPANIMENT_MAX
        }
        showSortVolumeDialog()
        setAudioAccompaniment()
    }

    /**
     * 音量减
     */
    fun turnDownAccompaniment() {
        //延长音量弹窗消失时间
        delayDismissSortVolumeDialog()
        // Same flow downward. The percent drops by one with a floor of 0, so 1 becomes 0 and 0
        // stays 0.
        if (mIsVolumeDialogShow) {
            return
        }
        if (mAccompaniment - 1 > VIDEO_ACCOMPANIMENT_MIN) {
            mAccompaniment--
        } else {
            mAccompaniment = VIDEO_ACCOMPANIMENT_MIN
        }
        showSortVolumeDialog()
        setAudioAccompaniment()
    }

    /**
     * 调音量加
     */
    fun turnUpVolume() {
        //延长音量弹窗消失时间
        delayDismissSortVolumeDialog()
        // Same timer-first flow for pitch. The step count rises by one only while below 12, so it
        // never exceeds 12. setAudioPitch then turns it into a pitch factor for the player.
        if (mIsVolumeDialogShow) {
            return
        }
        if (mVolumeProgress < VIDEO_VOLUME_MAX) {
            mVolumeProgress += 1
        }
        showSortVolumeDialog()
        setAudioPitch()
    }

    /**
     * 调音量减
     */
    fun turnDownVolume() {
        //延长音量弹窗消失时间
        delayDismissSortVolumeDialog()
        // Lowers the pitch step by one only while above -12, so it never goes below -12.
        if (mIsVolumeDialogShow) {
            return
        }
        if (mVolumeProgress > VIDEO_VOLUME_MIN) {
            mVolumeProgress += (-1).toDouble()
        }
        showSortVolumeDialog()
        setAudioPitch()
    }

    /**
     * 调音量重置
     */
    fun turnResetVolume() {
        //延长音量弹窗消失时间
        delayDismissSortVolumeDialog()
        // Puts the pitch step back to 0, which setAudioPitch turns into the neutral factor 1.0.
        if (mIsVolumeDialogShow) {
            return
        }
        mVolumeProgress = 0.0
        showSortVolumeDialog()
        setAudioPitch()
    }

    //销毁音量排序和调音弹窗
    fun dismissSortVolumeDialog() {
        // Called by the handler when the three-second timer fires, and usable directly to close
        // the tuning dialog.
        mShowSortVolumeDialog?.dismiss()
    }

    //音量调节弹窗延迟时间调节弹窗
    private fun delayDismissSortVolumeDialog() {
        // removeMessages runs before sending, so at most one message is pending. Each call
        // therefore pushes the dismissal a full three seconds from now instead of adding another
        // timer.
        if (mHandler == null) {
            mHandler = VideoFunctionOnBottomHandler(this)
        }
        mHandler?.removeMessages(DISMISS_SHORT_VOLUME_DIALOG_WHAT)
        mHandler?.sendEmptyMessageDelayed(
            DISMISS_SHORT_VOLUME_DIALOG_WHAT,
            DISMISS_SHORT_VOLUME_DIALOG_TIME
        )
    }

    /**
     * Holds the view through a WeakReference so that a pending dismiss message does not keep the
     * view reachable. If the view is gone when the message arrives, get() returns null and nothing
     * happens. The no-argument Handler constructor binds to the looper of the thread that creates
     * it.
     */
    private class VideoFunctionOnBottomHandler(videoFunctionBottomView: VideoFunctionOnBottomView) :
        Handler() {
        private val mVideoFunctionBottomView: WeakReference<VideoFunctionOnBottomView> =
            WeakReference(videoFunctionBottomView)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val videoFunctionBottomView =
                mVideoFunctionBottomView.get()
            if (msg.what == DISMISS_SHORT_VOLUME_DIALOG_WHAT) {
                videoFunctionBottomView?.dismissSortVolumeDialog()
            }
        }
    }

    //音调调节比例
    private fun setAudioPitch() {
        // mVolume is updated even when no video view is attached. The player receives the value
        // only when one exists.
        mVolume = getVolume(mVolumeProgress)
        if (mIjkVideoView != null) {
            mIjkVideoView?.setAudioPitch(mVolume)
        }
    }

    /**
     * Maps pitch steps to a factor around 1.0, with different slopes below and above zero. -12
     * gives 1 - 12 × 0.05 ≈ 0.4, 0 gives 1.0, and +12 gives 1 + 12 × 0.0583 ≈ 1.7.
     */
    private fun getVolume(volumeProgress: Double) = if (volumeProgress < 0.0) {
        VIDEO_VOLUME_INIT - (abs(volumeProgress) * 0.049999999999999996).toFloat()
    } else {
        VIDEO_VOLUME_INIT + (abs(volumeProgress) * 0.05833333333333333).toFloat()
    }

    /**
     * 原伴唱比例转换成系统音量
     */
    private fun setAudioAccompaniment() {
        // Does nothing without an audio manager. Flag 0 changes the volume without showing the
        // system volume UI.
        mAudioManager?.apply {
            setStreamVolume(
                AudioManager.STREAM_MUSIC,
                getAccompaniment(mAccompaniment),
                0
            )
        }
    }

    /**
     * Converts the 0–100 percent to a stream volume index using integer division. Any nonzero
     * percent that rounds down to 0 is raised to 1 so it does not mute. With a maximum of 15, 46%
     * gives 690 / 100 = 6, and 5% gives 75 / 100 = 0, which is returned as 1. 0% stays 0.
     */
    private fun getAccompaniment(accompaniment: Int) =
        ((mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.times(accompaniment) ?: 0) / 100).let {
            if (accompaniment > 0 && it == 0) 1 else it
        }


    /**
     * 清晰度弹窗
     */
    private var mIsPictureDialogShow = false
    /**
     * A selection is ignored unless isServerHighPictureSet reports true; in that case neither
     * mLocalPictureSet nor the host changes. Otherwise the host is told through onPictureSwitch.
     * Closing the dialog sends the bottom-bar delay again and restores focus.
     */
    private fun showPictureQualityDialog() {
        if (ActivityStacksManager.isTopActivityFinish) {
            return
        }
        mIjkVideoView?.removeVideoBottomDelayHandler()
        mIsPictureDialogShow = true
        ShowPictureQualityDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
            ?.setData(mLocalPictureSet)
            ?.setCallback(object : ShowPictureQualityDialog.Callback {
                override fun onLocalPicture(localPictureSet: Int) {
                    if (!UserInfoProvider.getInstance().isServerHighPictureSet()) {
                        return
                    }
                    mLocalPictureSet = localPictureSet
                    if (onFunctionBottomListener != null) {
                        onFunctionBottomListener?.onPictureSwitch(mLocalPictureSet)
                    }
                }

                override fun onDismiss() {
                    mIsPictureDialogShow = false
                    mIjkVideoView?.sendBottomViewDelayHandler()
                    requestVideoBottomFocus()
                }
            })
    }

    /**
     * Lets the host record the current quality so that the next quality dialog opens on it.
     */
    fun setLocalPicture(localPicture: Int) {
        mLocalPictureSet = localPicture
    }

    /**
     * 点击已点歌曲弹窗
     */
    private var mIsAlreadyDialogShow = false

    /**
     * The dialog is filled from mAlreadySongList. Delete and move-to-top choices are only
     * forwarded to the host; the list here changes only through deleteItemNotifyAdapter or
     * setTopStandMusicData. onBottomShowStandMusic fires after the dialog has been set up.
     */
    fun showStandMusicDialog() {
        mIjkVideoView?.removeVideoBottomDelayHandler()
        mIsAlreadyDialogShow = true
        if (ActivityStacksManager.isTopActivityFinish) {
            return
        }
        mShowAlreadySongDialog =
            ShowAlreadySongDialog.show(ActivityStacksManager.topActivity?.supportFragmentManager)
                ?.refreshAdapter(mAlreadySongList)
                ?.setAlreadySongTitle()
        mShowAlreadySongDialog?.setCallback(object : ShowAlreadySongDialog.Callback {
            override fun onDeleteAlreadySong(position: Int, musicId: String) {
                //删除已点列表中的歌曲
                if (onFunctionBottomListener != null) {
                    onFunctionBottomListener?.onDeleteStandMusicItem(position, musicId)
                }
            }

            override fun onTopAlreadySong(position: Int, musicSmallEntity: MusicSmallEntity) {
                //把已点列表中的歌曲置顶
                if (onFunctionBottomListener != null) {
                    onFunctionBottomListener?.onTopStandMusicItem(position, musicSmallEntity)
                }
            }

            override fun onDismiss() {
                mIsAlreadyDialogShow = false
                mIjkVideoView?.sendBottomViewDelayHandler()
                mShowAlreadySongDialog = null
                requestVideoBottomFocus()
            }
        })
        if (onFunctionBottomListener != null) {
            onFunctionBottomListener?.onBottomShowStandMusic()
        }
    }

    /**
     * Closes the queue dialog if one is showing.
     */
    fun onAlreadyDialogDismiss() {
        mShowAlreadySongDialog?.dismiss()
    }

    private var mShowAlreadySongDialog: ShowAlreadySongDialog? = null
    /**
     * A null list empties the queue. A non-null list is added only if the queue is empty at that
     * point, after the optional clear. For example, with three queued songs and isNeedClear false,
     * a five-song list is ignored and the three remain. An open dialog is refreshed in every case.
     */
    fun setAlreadyData(alreadySongList: List<MusicSmallEntity>?, isNeedClear: Boolean) {
        if (alreadySongList == null) {
            mAlreadySongList?.clear()
        }
        if (alreadySongList != null) {
            if (isNeedClear) {
                mAlreadySongList?.clear()
            }
            if (mAlreadySongList?.size ?: 0 == 0) {
                mAlreadySongList?.addAll(alreadySongList)
            }
        }
        mShowAlreadySongDialog?.refreshAdapter(mAlreadySongList)
        mShowAlreadySongDialog?.setAlreadySongTitle()
    }

    //把选中的歌曲移到已点列表首位
    fun setTopStandMusicData(position: Int) {
        // Ignores an empty queue or a position past the end. Otherwise the song moves to index 0
        // and the songs before it shift down: [A, B, C] with position 2 becomes [C, A, B].
        if (mAlreadySongList == null || mAlreadySongList?.size == 0 || position >= mAlreadySongList!!.size) {
            return
        }
        val alreadySong: MusicSmallEntity = mAlreadySongList?.get(position)!!
        mAlreadySongList?.removeAt(position)
        mAlreadySongList?.add(0, alreadySong)
        mShowAlreadySongDialog?.refreshAdapter(mAlreadySongList)
    }

    //获取已点歌曲列表
    fun getStandListData(): List<MusicSmallEntity>? {
        // Returns the list this view holds, not a copy, so a caller sees later changes to the
        // queue.
        return mAlreadySongList
    }

    /**
     * Removes the item only when position is below the size. The dialog title is refreshed even
     * when nothing was removed.
     */
    fun deleteItemNotifyAdapter(position: Int) {
        if (mAlreadySongList != null) {
            if (position < mAlreadySongList?.size ?: 0) {
                mAlreadySongList?.removeAt(position)
            }
            mShowAlreadySongDialog?.refreshAdapter(mAlreadySongList)
        }
        mShowAlreadySongDialog?.setAlreadySongTitle()
    }

    /**
     * Exceptions from dismissing are printed instead of thrown, so teardown continues. The
     * reference is cleared only when dismiss does not throw.
     */
    fun onViewDestroy() {
        try {
            mShowAlreadySongDialog?.dismiss()
            mShowAlreadySongDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before playback actions have any effect. It registers a completion listener
     * that hands the queue to the host through nextAlreadySongPlay, returning early when
     * isFastDoubleClick reports true, as the button handlers do.
     */
    fun initVideo(ijkVideoView: TVVideoView) {
        mIjkVideoView = ijkVideoView
        mIjkVideoView?.setOnVideoStatusListener(object : TVVideoView.OnVideoStatusListener {

            override fun onVideoPlayComplete() {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                nextAlreadySongPlay()
            }
        })
    }

    /**
     * 刷新已点歌曲数据，播放下一首
     */
    fun nextAlreadySongPlay() {
        // The host always receives position 0 and the current list, or null when the queue is
        // empty, so the host decides what plays next. Without a listener nothing happens.
        if (mAlreadySongList == null) {
            onFunctionBottomListener?.apply {
                onPlayComplete(0, null)
            }
            return
        }
        if (mAlreadySongList != null) {
            onFunctionBottomListener?.apply {
                if (mAlreadySongList?.size!! > 0) {
                    onPlayComplete(0, mAlreadySongList)
                } else {
                    onPlayComplete(0, null)
                }
            }
        }
    }

    //最后获得焦点的底部按钮序号
    private var mSelectType = 0
    /**
     * Returns focus to the button whose index its focus listener last recorded. An index outside 0
     * to 6 requests nothing.
     */
    fun requestVideoBottomFocus() {
        when (mSelectType) {
            0 -> mVideoAccompaniment?.requestRootFocus()
            1 -> mVideoResetSing?.requestRootFocus()
            2 -> mVideoAlreadyOrdered?.requestRootFocus()
            3 -> mVideoPause?.requestRootFocus()
            6 -> mVideoPictureQuality?.requestRootFocus()
            5 -> mVideoTuning?.requestRootFocus()
            4 -> mVideoSwitchSing?.requestRootFocus()
        }
    }

    /**
     * 底部视图是否有弹窗显示
     */
    fun isHaveDialogShow(): Boolean {
        // True while any of the five dialog flags is set.
        return mIsAlreadyDialogShow || mIsPictureDialogShow || mIsVolumeDialogShow || mIsPlayTypeDialogShow || mIsAdvertisementDialogShow
    }

    /**
     * 底部选择框是否有焦点
     */
    private fun isVideoBottomFocus(): Boolean {
        // True when any of the seven action buttons (every button except play order) reports focus
        // through hasViewFocus.
        return (hasViewFocus(mVideoAccompaniment) || hasViewFocus(mVideoAlreadyOrdered) || hasViewFocus(
            mVideoPause
        ) || hasViewFocus(mVideoPictureQuality) || hasViewFocus(mVideoResetSing) || hasViewFocus(
            mVideoSwitchSing
        ) || hasViewFocus(mVideoTuning))
    }

    /**
     * Holds the status codes sent to OnSeekResetListener, the limits for the volume percent and
     * the pitch steps, and the dismiss timer's message id and delay.
     */
    companion object {
        const val VIDEO_ORIGINAL = 0 //原唱
        const val VIDEO_ACCOMPANIMENT = 1 //伴唱
        const val VIDEO_PAUSE = 2 //暂停
        const val VIDEO_PLAY = 3 //播放
        const val VIDEO_ALREADY = 4 //已点
        const val ALREADY_POSITION = 0
        const val VIDEO_ONLY_RESET_SING = 1 //重唱
        const val VIDEO_PICTURE_HIGH = 0 //高清
        const val VIDEO_PICTURE_ORDINARY = 1 //标清
        const val VIDEO_ACCOMPANIMENT_MIN = 0 //最低
        const val VIDEO_ACCOMPANIMENT_MAX = 100 //最高

        //音调设置属性
        //音调设置最大值
        const val VIDEO_VOLUME_MAX = 12

        //音调设置最小值
        const val VIDEO_VOLUME_MIN = -12

        //音调初始值
        const val VIDEO_VOLUME_INIT = 1.0f

        //弹窗消失倒计时
        const val DISMISS_SHORT_VOLUME_DIALOG_WHAT = 101

        //弹窗消失的时间（3秒）
        const val DISMISS_SHORT_VOLUME_DIALOG_TIME: Long = 3 * 1000
    }

    /**
     * 播放状态回调
     */
    interface OnSeekResetListener {
        /**
         * Receives VIDEO_PAUSE, VIDEO_PLAY or VIDEO_ONLY_RESET_SING from the playback methods in
         * this view.
         */
        fun onSingStatus(seekSingSwitchType: Int)
    }

    /**
     * 底部视图按钮点击事件
     */
    interface OnFunctionBottomListener {
        /**
         * Fires each time the queue dialog is shown. onPlayComplete follows a finished song or a
         * skip. onTopStandMusicItem and onDeleteStandMusicItem relay queue dialog choices, and
         * onPictureSwitch relays quality changes.
         */
        fun onBottomShowStandMusic()

        fun onPlayComplete(position: Int, songSmalls: List<MusicSmallEntity>?)

        fun onTopStandMusicItem(position: Int, musicSmallEntity: MusicSmallEntity?)

        fun onDeleteStandMusicItem(position: Int, musicId: String?)

        fun onPictureSwitch(pictureSet: Int)
        fun onPlayModelSwitch(type: Int)
    }

    private var onFunctionBottomListener: OnFunctionBottomListener? = null
    /**
     * Replaces any previous listener; passing null detaches it.
     */
    fun setOnFunctionBottomListener(onFunctionBottomListener: OnFunctionBottomListener?) {
        this.onFunctionBottomListener = onFunctionBottomListener
    }

    private var onSeekResetListener: OnSeekResetListener? = null
    /**
     * Sets the OnSeekResetListener that receives play, pause and reset statuses, replacing any
     * previous one.
     */
    fun setOnViewClickListener(onSeekResetListener: OnSeekResetListener?) {
        this.onSeekResetListener = onSeekResetListener
    }

    private fun pauseVideoAdvertisement() {
    }



    fun getVolume() {

    }
}
