package com.lanvotix.ktv.ui.viewmodel.handler

/**
 * Every field except isSuccess is nullable, so implementations must handle a failed request where
 * only msg and isSuccess carry meaning.
 */
interface VideoDetailControllerCallBack {
    /**
     * 播放视频的回调
     *  @param videoPath 视频的地址
     *  @param videoLowPath 视频低清晰的地址
     *  @param name 视频的名称
     *  @param singer 视频的演唱者
     *  @param msg 请求失败的原因
     *  @param pictureSet 视频的缩略图
     */
    fun playMusicCallBack(
        videoPath: String?, videoLowPath: String?, name: String?,
        singer: String?, msg: String?, pictureSet: String?, isSuccess: Boolean
    )

    /** The play address as MainViewModel.playSongAddress gets it; by default handed on to playMusicCallBack. */
    fun playSongCallBack(videoPath: String, time: String) {
        playMusicCallBack(videoPath, null, null, null, null, null, videoPath.isNotEmpty())
    }
}
