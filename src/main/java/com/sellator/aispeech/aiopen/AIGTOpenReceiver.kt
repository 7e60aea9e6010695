/*
 * Handles voice-control broadcasts: each intent's "text" extra is parsed as JSON and, based on its
 * "common" field, routed to AIOpenUtils.speechSearch or AIOpenUtils.speechControl. A shared
 * companion flag, isNewSpeechText, throttles handling. It is cleared when a broadcast is taken and
 * set again by a coroutine one second later, or at once if parsing fails, so broadcasts arriving
 * while it is false are skipped.
 */
package com.sellator.aispeech.aiopen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lanvotix.ktv.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AIGTOpenReceiver: BroadcastReceiver() {

    private val TAG: String = "AIGTOpenReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action
        val extras = intent.extras
        if (TextUtils.isEmpty(action)) {
            return
        }
        // 语音控制点歌、切歌等
        if (action == "com.lanvotix.ktv.action.speech.control") {
            LogUtils.debug("光通语音：是否新的语音文本:$isNewSpeechText", TAG)
            // 一秒内只处理一条语音文本
            if (extras != null && isNewSpeechText) {
                try {
                    isNewSpeechText = false
                    val text = extras.getString("text")
                    LogUtils.debug("光通语音：text:$text", TAG)
                    // A missing text extra becomes an empty string, which JSONObject rejects with
                    // JSONException, so it lands in the catch below.
                    val json = JSONObject(text ?: "")
                    val common = json.optString("common")
                    if (!TextUtils.isEmpty(common)) {
                        if ("search" == common) {
                            // getString throws JSONException when a key is absent, so a search
                            // needs both names; for example
                            // {"common":"search","singerName":"A","songName":"B"} calls
                            // speechSearch("A", "B").
                            val singerName = json.getString("singerName")
                            val songName = json.getString("songName")
                            LogUtils.debug("光通语音：歌曲搜索-singer:$singerName--songName:$songName", TAG)
                            AIOpenUtils.speechSearch(singerName, songName)
                        } else if ("control" == common) {
                            val ctlAction = json.getString("action")
                            // PlaySongIndex must be present even for plain commands; an empty
                            // value lets speechControl fall through to ctlAction.
                            val playSongIndex = json.getString("PlaySongIndex")
                            LogUtils.debug("光通语音：歌曲控制-ctlAction:$ctlAction--playSongIndex:$playSongIndex", TAG)
                            AIOpenUtils.speechControl(playSongIndex, ctlAction)
                        }
                    }
                } catch (e: JSONException) {
                    isNewSpeechText = true
                    e.printStackTrace()
                }
            }
            // Launched for every broadcast with this action, handled or not, each on a new IO
            // scope that sets the flag back after one second.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                isNewSpeechText = true
            }
        }
    }

    companion object {
        var isNewSpeechText = true;
    }
}
