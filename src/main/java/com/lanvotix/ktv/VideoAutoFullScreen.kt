/*
 * Puts MainActivity's videoView into full screen by writing a log line, hiding the scroll view,
 * calling setFullScreen and then refreshing the bottom video view.
 */
package com.lanvotix.ktv

import android.graphics.Color
import android.view.View
import com.dorrenor.utils.FilesUtils

fun videoAutoFullScreen(activity: MainActivity) {
    // Runs only while cIsActivity is set and the video is not yet full screen, so a repeat call
    // changes nothing.
    if (activity.cIsActivity && !activity.mBinding.videoView.isScreenVideo()) {
        FilesUtils.writeTextToFile("设置全屏播放")
        activity.mBinding.scrollView.visibility = View.GONE
        val channelName = "ktvmusic"
        if (channelName == "klok536" || channelName == "klok360") {
            activity.mBinding.videoView.setBackgroundColor(Color.parseColor("#3399cc"))
        }
        activity.mBinding.videoView.setFullScreen()
        // Skipped when cVideoBottomView is null.
        activity.cVideoBottomView?.refreshPlayVideoView()
    }
}
