/*
 * Ties the receiver's lifetime to the service. onCreate registers through AIOpenUtils and keeps
 * the result; onDestroy unregisters it before the service's own teardown.
 */
package com.sellator.aispeech.aiopen

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 语音服务：运行期间注册光通车机语音广播接收器(AIGTOpenReceiver)，停止时注销。
 * 由 SpeechControl.initAiOpen 启动，不提供绑定。
 */
class AIOpenService : Service() {

    /**
     * This is null if registration returned nothing and after onDestroy, so unregistering is
     * skipped then.
     */
    private var receiver: AIGTOpenReceiver? = null

    override fun onCreate() {
        super.onCreate()
        receiver = AIOpenUtils.registerGTongReceiver(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }
}
