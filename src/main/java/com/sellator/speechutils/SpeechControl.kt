/*
 * Process-wide holder for one SpeechPlayListener, with helpers that start AIOpenService, classify
 * whether a spoken song request can be played, and send a fixed test broadcast.
 */
package com.sellator.speechutils

import android.content.Context
import android.content.Intent

import com.sellator.aispeech.aiopen.AIOpenService
import com.dorrenor.provider.UserInfoProvider

object SpeechControl {

    private var onSpeechPlayListener: SpeechPlayListener? = null
    fun initAiOpen(mContext: Context) {
        mContext.startService(Intent(mContext, AIOpenService::class.java))
    }

    // 1未登录，2非会员，3无歌曲名，4播放
    public fun jumpVideoActivityType(songName: String?) : Int {
        // The checks run in order and the first failing one decides. For example, a logged-in VIP
        // user with a null or empty songName gets 3, and only a non-empty name with both login and
        // VIP gets 4.
        val login = UserInfoProvider.getInstance().isLogin
        if (!login){
            return 1
        }
        if (!UserInfoProvider.getInstance().isVipUser ){
            return 2
        }
        if (songName?.length ?: 0 <= 0){
            return 3
        }

        return 4
    }

    fun getOnSpeechPlayListener(): SpeechPlayListener? {
        return onSpeechPlayListener
    }

    /**
     * Both setters replace the single stored listener, and passing null clears it.
     */
    fun setOnSpeechPlayListener(onSpeechPlayListener: SpeechPlayListener?) {
        this.onSpeechPlayListener = onSpeechPlayListener
    }


    fun setSpeechPlayListener(onSpeechPlayListener: SpeechPlayListener?) {
        this.onSpeechPlayListener = onSpeechPlayListener
    }

    interface SpeechPlayListener {
        fun onPlaySong(position: Int)
    }

    fun gtTestSpeech(context: Context){
        // The broadcast is limited to one package via setPackage and carries a fixed JSON string
        // in the text extra.
        var intent: Intent = Intent("com.lanvotix.ktv.action.speech.control");
        intent.let {
            it.setPackage("com.lanvotix.ktv");
            it.putExtra("text",  "{\"common\":\"search\",\"singerName\":\"周杰伦\",\"songName\":\"\",\"action\":\"Play\"}");
            context.sendBroadcast(it);
        }
    }
}
