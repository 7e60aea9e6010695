/*
 * Shows video on a second display. onCreate inflates the layout, adds a new SurfaceRenderView
 * centered in the container and passes it to the constructor callback. setPlayVideoView later
 * gives that same surface to a BaseVideoView as its secondary surface.
 */
package com.lanvotix.ktv.activity

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.widget.FrameLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseVideoView
import com.lanvotix.ktv.widget.video.media.SurfaceRenderView

/**
 * 双屏模式展示播放视频 动态添加surfaceview
 */
class VideoPlayPresentation(context: Context, display: Display,private val surfaceCallback: ( surfaceRenderView: SurfaceRenderView) -> Unit) : Presentation(context, display) {

    private lateinit var videoSurface: SurfaceRenderView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_video_play_presentation)
        videoSurface = SurfaceRenderView(context)
        findViewById<FrameLayout>(R.id.container_video_presentation).apply {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            videoSurface.layoutParams = params
            addView(videoSurface)
        }
        // Called only once the surface is in the view tree.
        surfaceCallback.invoke(videoSurface)
    }
    /**
     * Must run after onCreate; before it, the lateinit videoSurface is unset and throws.
     */
    fun setPlayVideoView(videoView: BaseVideoView){
        videoView.setSecondarySurfaceView(videoSurface)
    }
}
