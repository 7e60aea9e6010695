/*
 * Keeps process-wide timing state for video start-up. setPlayVideoTimer records when a play URL is
 * set, and setShowVideoTimer measures the time until the video shows. Both log each interval and
 * report it through MobClickAgentUtils.trackVideoPlay. A zero playVideoTimer means no start is
 * pending, so measurement is skipped. Intervals above VIDEO_PLAY_TIMEOUT set a flag that
 * isNeedProxyVideo checks.
 */
package com.dorrenor.provider

import com.dorrenor.utils.FilesUtils

object VideoProvider {
    private var playVideoTimer: Long = 0
    /**
     * Only ever set to true here, so after one interval above 6000 ms isNeedProxyVideo returns
     * false for the rest of the process.
     */
    private var mVideoPlayIsTimeOut = false
    private const val VIDEO_PLAY_TIMEOUT = 6000L
    private var isProxyCacheVideo = true
    private var setPlayUrlNum = 0
    private var videoCode = ""

    fun setPlayVideoTimer(timer: Long, url: String) {
        try {
            // "/v/abc.mp4" gives "abc"; a URL without ".mp4" makes substring throw, and the catch
            // then skips counting and timing.
            videoCode = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf(".mp4"))
            FilesUtils.writeTextToFile("视频开始初始化")
            setPlayUrlNum++
            if (playVideoTimer != 0L) {
                val surplusTime = timer - playVideoTimer
                FilesUtils.writeTextToFile("视频开始初始化-获取地址耗时：$surplusTime")
                if (surplusTime > VIDEO_PLAY_TIMEOUT) {
                    FilesUtils.writeTextToFile("视频切换地址超时")
                    mVideoPlayIsTimeOut = true
                }
                // The interval is reported in whole seconds, so 7,500 ms becomes 7.
                MobClickAgentUtils.trackVideoPlay("切换视频-" + UserInfoProvider.getInstance().videoName, videoCode, UserInfoProvider.getInstance().userPhone, (surplusTime / 1000).toInt())
            }
            playVideoTimer = timer
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setShowVideoTimer(timer: Long) {
        try {
            if (playVideoTimer != 0L) {
                val surplusTime = timer - playVideoTimer
                FilesUtils.writeTextToFile("视频初始化完成:耗时:$surplusTime")
                if (surplusTime > VIDEO_PLAY_TIMEOUT) {
                    FilesUtils.writeTextToFile("视频展示超时")
                    mVideoPlayIsTimeOut = true
                }
                MobClickAgentUtils.trackVideoPlay("展示视频-" + UserInfoProvider.getInstance().videoName, videoCode, UserInfoProvider.getInstance().userPhone, (surplusTime / 1000).toInt())
            }
            isProxyCacheVideo = true
            playVideoTimer = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetTimer() {
        playVideoTimer = 0
    }

    fun isNeedProxyVideo(): Boolean {
        FilesUtils.writeTextToFile("获取内部状态是否可以边下边播：" + "mVideoPlayIsTimeOut：$mVideoPlayIsTimeOut" + "/isProxyCacheVideo：$isProxyCacheVideo" + "/setPlayUrlNum：$setPlayUrlNum")
        // After setProxyCacheVideo(true), the third setPlayVideoTimer call brings the count to 3,
        // and this returns true if no timeout was seen.
        return !mVideoPlayIsTimeOut && isProxyCacheVideo && setPlayUrlNum > 2
    }

    fun setProxyCacheVideo(isProxyCacheVideo: Boolean) {
        this.isProxyCacheVideo = isProxyCacheVideo
        setPlayUrlNum = 0
    }
}
