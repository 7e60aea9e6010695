/*
 * Turns parsed voice commands into posts on the default EventBus. registerGTongReceiver wires an
 * AIGTOpenReceiver to the speech-control action, and that receiver then calls speechSearch or
 * speechControl. Every command becomes a WebSocketDataEvent, with the command name first and an
 * argument such as "up" or a song index in later fields. A search carries its song and singer in a
 * nested WebSocketSongDataEvent under the speech_insert_play_song name.
 */
package com.sellator.aispeech.aiopen

import android.content.Context
import android.content.IntentFilter
import com.lanvotix.ktv.utils.isTouchApp
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.event.WebSocketSongDataEvent
import com.dorrenor.provider.UserInfoProvider
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state; each call reads user info only where a command needs it and posts a new event.
 */
object AIOpenUtils {
    /**
     * 注册广播，接收光通车机端发送的语音控制的广播
     */
    fun registerGTongReceiver(context: Context): AIGTOpenReceiver {
        // A new receiver is built on every call and returned so the caller can later pass it to
        // unregisterReceiver; calling this twice leaves two receivers registered for the same
        // action.
        val receiver = AIGTOpenReceiver()
        val filter = IntentFilter()
        filter.addAction("com.lanvotix.ktv.action.speech.control") // 此处填写广播的action
        context.registerReceiver(receiver, filter)
        return receiver
    }

    /**
     * 光通车机语音：<br></br>
     * 处理广播 com.lanvotix.ktv.action.speech.control 中的控制指令，
     * playSongIndex 不为空时点歌，否则按 ctlAction 分发控制事件
     *
     */
    fun speechControl(playSongIndex: String?, ctlAction: String?) {
        // 控制语音
        if (playSongIndex.isNullOrEmpty()) {
            // An empty or null playSongIndex selects this table. A ctlAction matching no case,
            // including null, posts nothing, and Mute, UnMute, DownMic, UpMic and Return are
            // accepted without effect. DownVolume differs from UpVolume only by an empty second
            // field instead of "up". Pause and Play post the same stop_play event. OriginTrack and
            // OriginTone send "track" or "tone" only when the user channel is huaes7 or
            // isTouchApp() is true; otherwise the field is empty and they post the same event as
            // Track. A non-empty index skips the table and posts speech_play_song carrying the
            // index, e.g. "3".
            when (ctlAction) {
                "Mute" -> {}
                "UnMute" -> {}
                "DownVolume" -> EventBus.getDefault().post(WebSocketDataEvent("volume_change", "", "", "", null))
                "UpVolume" -> EventBus.getDefault().post(WebSocketDataEvent("volume_change", "up", "", "", null))
                "DownTone" -> EventBus.getDefault().post(WebSocketDataEvent("mic_volume_change", "down", "", "", null))
                "UpTone" -> EventBus.getDefault().post(WebSocketDataEvent("mic_volume_change", "up", "", "", null))
                "DownMic" -> {}
                "UpMic" -> {}
                "ReTone" -> EventBus.getDefault().post(WebSocketDataEvent("mic_volume_change", "reset", "", "", null))
                // 原唱伴唱切换
                "OriginTrack" -> EventBus.getDefault().post(WebSocketDataEvent("transform", if (UserInfoProvider.getInstance().getUserChannel() == "huaes7" || isTouchApp()) "track" else "", "", "", null))
                "Track" -> EventBus.getDefault().post(WebSocketDataEvent("transform", "", "", "", null))
                // 原调伴调切换
                "OriginTone" -> EventBus.getDefault().post(WebSocketDataEvent("transform", if (UserInfoProvider.getInstance().getUserChannel() == "huaes7" || isTouchApp()) "tone" else "", "", "", null))
                // 重唱
                "Replay" -> EventBus.getDefault().post(WebSocketDataEvent("resing", "", "", "", null))
                // 模式切换：随机播放、单曲循环、全部循环
                "Shuffle" -> EventBus.getDefault().post(WebSocketDataEvent("switch_play_order", "play_shuffle", "", "", null))
                "RepeatOne" -> EventBus.getDefault().post(WebSocketDataEvent("switch_play_order", "play_repeat_one", "", "", null))
                "RepeatAll" -> EventBus.getDefault().post(WebSocketDataEvent("switch_play_order", "play_repeat_all", "", "", null))
                "Return" -> {}
                "ToNext" -> EventBus.getDefault().post(WebSocketDataEvent("next_song", "", "", "", null))
                "PlayLast" -> EventBus.getDefault().post(WebSocketDataEvent("play_last", "", "", "", null))
                // 暂停播放
                "Pause" -> EventBus.getDefault().post(WebSocketDataEvent("stop_play", "", "", "", null))
                // 开始播放
                "Play" -> EventBus.getDefault().post(WebSocketDataEvent("stop_play", "", "", "", null))
                // 全屏播放
                "Fullscreen" -> EventBus.getDefault().post(WebSocketDataEvent("full_screen", "", "", "", null))
                "ExitFullscreen" -> EventBus.getDefault().post(WebSocketDataEvent("exit_full_screen", "", "", "", null))
                // 播放列表分页
                "NextPage" -> EventBus.getDefault().post(WebSocketDataEvent("next_page", "", "", "", null))
                "PrePage" -> EventBus.getDefault().post(WebSocketDataEvent("per_page", "", "", "", null))
            }
        } else {
            // 点歌
            EventBus.getDefault().post(WebSocketDataEvent("speech_play_song", "", "", playSongIndex, null))
        }
    }

    /**
     * 光通车机语音：<br></br>
     * 按歌手和歌名搜索并插播
     *
     */
    fun speechSearch(singer: String?, songName: String?) {
        // 歌曲搜索 点歌搜索：插播
        EventBus.getDefault().post(WebSocketDataEvent("speech_insert_play_song", "", "", "", WebSocketSongDataEvent("", songName, singer, "")))
    }
}
