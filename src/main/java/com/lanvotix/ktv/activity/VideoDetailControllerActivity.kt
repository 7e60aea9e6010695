/*
 * Acts as a relay page that fetches a song's play addresses before the video detail page opens.
 * initView reads the song code, name and singer from the intent, shows a request dialog and asks
 * the view model for addresses with a signed parameter map. The callback either shows the error
 * and removes this page, or stores the returned paths. getCustomDataDelay then opens
 * VideoDetailActivity with the stored values. The companion starter opens this page only on a
 * single screen and otherwise posts an EventBus event.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseTransparentActivity
import com.lanvotix.ktv.databinding.ActivityHandlerVideoDetailBinding
import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerViewModel
import com.lanvotix.ktv.ui.viewmodel.handler.VideoDetailControllerCallBack
import com.lanvotix.ktv.utils.DoubleScreenUtils
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.event.WebSocketSongDataEvent
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 请求歌曲播放链接后跳转至视频详情的中转页面
 */
class VideoDetailControllerActivity : BaseTransparentActivity<ActivityHandlerVideoDetailBinding>() {


    /**
     * Set from the intent in initView, partly replaced in the callback, and read in
     * getCustomDataDelay.
     */
    private var cMusicCode:String? = null
    private var cMusicName:String? = null
    private var cSinger:String? = null
    private var cVideoUrl:String? = null
    private var cVideoLowUrl:String? = null
    private var cPictureSet:String? = null
    override fun initView(savedInstanceState: Bundle?) {
            cMusicCode = intent.getStringExtra(VIDEO_SONG_CODE)
            cMusicName = intent.getStringExtra(VIDEO_NAME)
            cSinger = intent.getStringExtra(SINGER_NAME)
            showRequestDialog()
            //请求歌曲播放链接
            val params = ParameterUtils.getCommonParameter()
            // A null intent code goes through getNotNullParam rather than straight into the map.
            params["songscode"] = StrUtils.getNotNullParam(cMusicCode)
            ParameterUtils.getSignatureAllParameter(params)
            // The callback property is declared below but is already set, because property
            // initializers run at construction, before initView.
            cMusicPageHandlerViewModel.playSongAddress(params,cPageHandlerCallBack)

    }

    private val cMusicPageHandlerViewModel:MusicPageHandlerViewModel by viewModel()

    private var cPageHandlerCallBack :VideoDetailControllerCallBack = object :VideoDetailControllerCallBack{
        override fun playMusicCallBack(
            videoPath: String?,
            videoLowPath: String?,
            name: String?,
            singer: String?,
            msg:String?,
            pictureSet: String?,
            isSuccess: Boolean
        ) {
                // On failure the dialog is closed and this page removed, so no detail page opens.
                if(!isSuccess){
                    MyToastUtils.showToast(msg)
                    dismissRequestDialog()
                    ActivityStacksManager.removeActivity(this@VideoDetailControllerActivity)
                }else{
                    cVideoUrl = videoPath
                    cVideoLowUrl = videoLowPath
                    cPictureSet = pictureSet
                    // Intent values win; the server value is used only when the intent gave null
                    // or "". For example, intent singer "" and server singer "A" gives cSinger
                    // "A".
                    if(cMusicName.isNullOrEmpty()){
                        cMusicName = name
                    }
                    if (cSinger.isNullOrEmpty()){
                        cSinger = singer
                    }
                    // Waits DELAY_TIME, 1000 ms, instead of opening the detail page at once.
                    setDelayTime(DELAY_TIME)
                }
        }
    }

    /**
     * 跳转至播放详情
     */
    override fun getCustomDataDelay() {
        dismissRequestDialog()
        // Paths or picture set may still be null here if the callback never succeeded.
        VideoDetailActivity.startActivity(this,cVideoUrl,cVideoLowUrl, cMusicName,cSinger,cPictureSet,true,false)
        // Removing this page keeps it out of the back stack behind the detail page.
        ActivityStacksManager.removeActivity(this)
    }


    override fun getLayoutId(): Int = R.layout.activity_handler_video_detail
    override fun transparentStatusBar(): Boolean = true
    companion object{

        const val DELAY_TIME = 1000L
        const val VIDEO_SONG_CODE = "VIDEO_SONG_CODE"
        const val VIDEO_NAME = "VIDEO_NAME"
        const val SINGER_NAME = "SINGER_NAME"
        const val IS_PAY = "IS_PAY"


        /**
         * 单屏时打开本页面,否则通过事件通知播放歌曲
         */
        fun startActivity(cContext: Context?,cMucisCode:String?,cVideoName:String?, cSinger:String?) {
            // Only in single-screen mode is a page opened here.
            if (DoubleScreenUtils.isOnly1Screen()) {
                val intent = Intent(cContext, VideoDetailControllerActivity::class.java).apply {
                    putExtra(VIDEO_SONG_CODE, cMucisCode)
                    putExtra(VIDEO_NAME, cVideoName)
                    putExtra(SINGER_NAME, cSinger)
                }
                // With a null context the intent is built but nothing starts.
                cContext?.startActivity(intent)
            }else{
                // In dual-screen mode no page opens; the song code, name and singer travel inside
                // a songs_play event.
                EventBus.getDefault().post(WebSocketDataEvent("songs_play","","","",
                    WebSocketSongDataEvent(cMucisCode,cVideoName,cSinger,"")
                ))
            }

        }

    }
}
