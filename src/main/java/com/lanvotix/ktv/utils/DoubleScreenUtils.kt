/*
 * Shows video on a second display through a VideoPlayPresentation held in this single object. init
 * registers a display listener on the main looper and calls updatePresentationDisplay. That method
 * picks the second entry of the system display list, dismisses any old presentation and, after a
 * one-second coroutine delay, calls showPresentation. showPresentation builds the presentation,
 * hands its surface to the stored videoView and records the display id. isSystemOK records whether
 * two or more displays were found and feeds isOnly1Screen, while isWait blocks a second scheduled
 * show while one is pending.
 */
package com.lanvotix.ktv.utils

import android.app.Application
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lanvotix.ktv.activity.VideoPlayPresentation
import com.lanvotix.ktv.base.BaseVideoView
import com.lanvotix.ktv.widget.video.media.SurfaceRenderView
import com.dorrenor.utils.FilesUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DoubleScreenUtils {
    private lateinit var displayManager: DisplayManager
    private var myPresentation: VideoPlayPresentation? = null
    var  videoView: BaseVideoView?=null

    private var presentationDisplayId = -1

    /**
     * The listener only logs display events; it does not call updatePresentationDisplay itself.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            FilesUtils.writeTextToFile( "HDMI显示器接入")

        }

        override fun onDisplayRemoved(displayId: Int) {
            FilesUtils.writeTextToFile( "HDMI显示器拔出")
        }

        override fun onDisplayChanged(displayId: Int) {
            FilesUtils.writeTextToFile( "HDMI显示器状态改变")
        }
    }

    @JvmStatic
    fun isOnly1Screen(): Boolean {
        //兼容处理，能判断正常但是不能复屏的就当做 只有一个屏幕
        if (myPresentation == null || myPresentation?.isShowing == false) {
            // Only when no presentation is showing can a failed display check (isSystemOK false)
            // answer one screen; a showing presentation skips this check.
            if (!isSystemOK) return true
        }
        return ! "ktvmusic".contains("klok")
    }

    /**
     * Set true by updatePresentationDisplay when two or more displays exist, and reset to false
     * when fewer are found or showPresentation fails.
     */
    private var isSystemOK:Boolean=false

    fun init(conText: Application) {
        // When this returns early, the lateinit displayManager stays unassigned and no listener is
        // registered.
        if (isOnly1Screen()) return
        displayManager = conText.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.registerDisplayListener(
            displayListener, Handler(Looper.getMainLooper())
        )
        // Passing true suppresses the missing-video toast if the presentation surface arrives
        // before any video view was set.
        updatePresentationDisplay(true)
    }

    /**
     * Forwards to an existing presentation and also stores the view, so a presentation created
     * later gets its surface in the creation callback.
     */
    fun setPlayVideoView(videoView:BaseVideoView){
        myPresentation?.setPlayVideoView(videoView)
        this.videoView=videoView
    }

    /**
     * True from scheduling a show until showPresentation starts; while set, further calls to
     * updatePresentationDisplay only log.
     */
    private var isWait=false;
    /**
     * Display are potentially changing, update the state of the current presentation,
     * dismissing it if the display was removed or adding one if a new presentation display
     * is available.
     */
    private fun updatePresentationDisplay(isInit:Boolean) {
        // Check if there is a new presentation display available and show it.

        val availableDisplays = (Utils.getApp().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays
        // For example, a display list of size 1 sets isSystemOK false and dismisses any current
        // presentation.
        if(availableDisplays.size<2) {
            isSystemOK = false
            dismissPresentation()
            return
        }
        isSystemOK = true
        // Index 1 is used as the presentation display; displays beyond it are ignored.
        val presentationDisplay= availableDisplays[1]

        // Skips re-creation when the same display id already hosts a showing presentation.
        if (myPresentation != null && presentationDisplayId == presentationDisplay.displayId
            && myPresentation?.isShowing==true
        ) {
            FilesUtils.writeTextToFile(  "已经显示双屏不需要重复显示")
            return
        }
        // If the presentation is not known to be showing, and there is a valid display,
        // show a new presentation.
        if (!isWait) {
            dismissPresentation()
            isWait = true
            // A new scope is created per call, and the captured Display may be removed during the
            // one-second delay; the InvalidDisplayException branch covers that case.
            CoroutineScope(Dispatchers.Main+ SupervisorJob()).launch {
                delay(1000)
                showPresentation(presentationDisplay, isInit)
            }
        } else {
            FilesUtils.writeTextToFile( "已经显示双屏不需要重复显示")
        }
    }

    /**
     * Shows a [VideoPlayPresentation] on the supplied display.
     */
    internal fun showPresentation(display: Display, isInit: Boolean = true) {
        try {
            isWait = false // 显示前先重置等待标志
            FilesUtils.writeTextToFile(  "显示复屏")
            val context = Utils.getApp()
            // The lambda's argument goes to setSecondarySurfaceView; without a videoView, a toast
            // is shown only outside init.
            myPresentation = VideoPlayPresentation(context, display){
                if(videoView!=null){
                    videoView!!.setSecondarySurfaceView(it)
                }else if (!isInit){
                    ToastUtils.showLong("未检测到正在播放的视频，请重新拔插/重启软件")
                }

            }.apply {
                // 添加关闭监听器
                setOnDismissListener {
                    // 确保这是我们当前管理的副屏实例
                    if (myPresentation === this) {
                        // The identity check stops a late dismissal of an older instance from
                        // clearing the state of a newer one.
                        myPresentation = null
                        presentationDisplayId = -1
                    }
                }

                // 显示
                show()
            }

            // Set only after show() returns, so a failed show leaves the id at -1.
            presentationDisplayId = display.displayId
        } catch (ex: WindowManager.InvalidDisplayException) {
            FilesUtils.writeTextToFile("显示副屏失败，Display 已失效:"+ex.message)
            myPresentation = null
            presentationDisplayId = -1
            isSystemOK = false
        }catch (ex: Exception) {
            FilesUtils.writeTextToFile("显示 Presentation 失败:"+ ex.message)
            myPresentation = null
            presentationDisplayId = -1
            isSystemOK = false
        }
    }

    /**
     * Dismisses the presentation if it is currently showing.
     */
    private fun dismissPresentation() {
        FilesUtils.writeTextToFile( "关闭复屏显示")

        // With no presentation this only logs.
        val current = myPresentation ?: return

        // 清除引用
        myPresentation = null

        // 移除监听器，避免回调问题
        current.setOnDismissListener(null)

        // The dismiss listener was removed first, so presentationDisplayId is not reset by this
        // dismissal.
        try {
            current.dismiss()
            // 关闭视频
            videoView?.let {
                // Closing the second screen also stops and releases the shared videoView;
                // exceptions here are logged, not rethrown.
                it.stopPlayback()
                it.release(true)
            }
        } catch (e: Exception) {
            // 防止在窗口已销毁时抛出异常
            FilesUtils.writeTextToFile( "关闭复屏异常:"+e.message)
        }
    }


}
