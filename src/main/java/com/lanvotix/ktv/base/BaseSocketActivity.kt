/*
 * Base activity that starts WebSocketService when a subclass allows it and the service is not
 * already running, checking on creation and again on each later resume. The service is started
 * with a fixed action, in the foreground on Android O and above. Any failure to start is only
 * printed.
 */
package com.lanvotix.ktv.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.lanvotix.ktv.services.WebSocketService
import com.dorrenor.base.BaseActivity
import com.dorrenor.utils.KLogger

/**
 * 自动连接socket使用
 */
abstract class BaseSocketActivity<VB : ViewDataBinding>() : BaseActivity<VB>(), KLogger
{
    /**
     * 是否注册 socket
     */
    protected open fun isRegisterWebSocket(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The service is identified by its fully qualified class name given as a string; renaming
        // the class must be mirrored here and in the resume check.
        if (isRegisterWebSocket() && !isServiceExisted(this, "com.lanvotix.ktv.services.WebSocketService"))
            registerWebSocketService()
    }

    override fun onNoFirstResume()
    {
        super.onNoFirstResume()
        if (isRegisterWebSocket() && !isServiceExisted(this, "com.lanvotix.ktv.services.WebSocketService"))
            registerWebSocketService()
    }

    /**
     * 进入注册流程
     */
    private fun registerWebSocketService()
    {
        startWebSocketService()
    }

    /**
     * 启动服务
     */
    private fun startWebSocketService()
    {
        try
        {
            val startIntent = Intent(this, WebSocketService::class.java)
            startIntent.action = "com.lanvotix.ktv.services.action"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(startIntent)
            else
                startService(startIntent)
        }
        catch (exception: Exception)
        {
            exception.printStackTrace()
        }
    }
}
