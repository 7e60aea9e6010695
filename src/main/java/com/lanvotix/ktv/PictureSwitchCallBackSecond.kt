/*
 * Takes a video path, turns on the activity's video occlusion background, and then gives the path
 * to videoView, the same as PictureSwitchCallBackFirst.
 */
package com.lanvotix.ktv

import com.dorrenor.interfaces.CallBack

class PictureSwitchCallBackSecond(
    private val activity: MainActivity
) : CallBack<String> {

    override fun callBack(data: String) {
        activity.setVideoOcclusionBg(true)
        activity.mBinding.videoView.setVideoPath(data)
    }
}
