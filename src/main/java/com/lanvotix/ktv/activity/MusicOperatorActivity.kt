/*
 * Opens a transparent screen for one song and, as soon as it starts, passes the song code from the
 * intent to the view model's collectMusic. The companion writes the song code and video type
 * extras, and initView reads them back under the same keys.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseTransparentActivity
import com.lanvotix.ktv.databinding.ActivityMusicOperatorBinding
import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerCallBack
import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MusicOperatorActivity : BaseTransparentActivity<ActivityMusicOperatorBinding>() {

    companion object {
        const val VIDEO_SONG_CODE = "VIDEO_SONG_CODE"
        const val VIDEO_TYPE = "VIDEO_TYPE"
        /**
         * If the context is null, no activity is started.
         */
        fun startActivity(cContext: Context?, cSongCode: String?, cVideoType: Int) {
            val cIntent = Intent(cContext, MusicOperatorActivity::class.java)
            cIntent.putExtra(VIDEO_SONG_CODE, cSongCode)
            cIntent.putExtra(VIDEO_TYPE, cVideoType)
            cContext?.startActivity(cIntent)
        }
    }

    private var cMusicCode: String? = null
    /**
     * Stays −1 when the intent carries no video type extra.
     */
    private var cVideoType: Int = -1

    private val cMusicPageHandlerViewModel: MusicPageHandlerViewModel by viewModel()

    override fun initView(savedInstanceState: Bundle?) {
        cMusicCode = intent.getStringExtra(VIDEO_SONG_CODE)
        cVideoType = intent.getIntExtra(VIDEO_TYPE, -1)

        // 通过歌曲编码调用收藏接口
        getMusicAddress(cMusicCode)
    }

    /**
     * Passes the possibly null song code straight to collectMusic together with the callback
     * defined below.
     */
    private fun getMusicAddress(songCode: String?) {
        cMusicPageHandlerViewModel.collectMusic(songCode, musicPageHandlerCallBack)
    }


    private val musicPageHandlerCallBack = object : MusicPageHandlerCallBack {
        override fun collectMusicCallBack(
            info: String?,
            isCollect: Boolean,
            msg: String?,
            isSuccess: Boolean,
        ) {
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_music_operator
    override fun transparentStatusBar(): Boolean = true
}
