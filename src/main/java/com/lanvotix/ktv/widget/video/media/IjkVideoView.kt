/*
 * Only forwards isVideoScreen to setIsScreenVideo. The init block runs after PlayerSurfaceView's
 * constructor, so that constructor still sees its own default.
 */
package com.lanvotix.ktv.widget.video.media

import android.content.Context
import com.lanvotix.ktv.widget.video.PlayerSurfaceView

/**
 * The ijkplayer video view TVVideoView plays through (every play type but the system player):
 * PlayerSurfaceView's SurfaceView player, told whether it is the full-screen video page's player.
 */
class IjkVideoView(context: Context, isVideoScreen: Boolean) : PlayerSurfaceView(context) {

    init {
        setIsScreenVideo(isVideoScreen)
    }
}
