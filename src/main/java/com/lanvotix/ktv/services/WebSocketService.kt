/*
 * Runs a foreground Android service that keeps a WebSocket link open and turns incoming JSON
 * messages into EventBus events. onStartCommand picks one of two transports from the stored
 * connection sort: the Netty-based WebSocketClient, started on a background thread, or an autobahn
 * WebSocketConnection. On the autobahn path, a Handler loop scheduled through updateCountDownTime
 * rebuilds the connection, reconnects and sends the device id as a heartbeat. It ticks every 25
 * seconds while connected and every 5 seconds while not, and onOpen and onClose reset it. Network
 * callbacks post EventNetEntity events, which onEvent receives to trigger a reconnect. onDestroy
 * stops the loop, closes both transports and unregisters the listeners.
 */
package com.lanvotix.ktv.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.socket.WebSocketClient
import com.google.gson.Gson
import com.dorrenor.base.BaseApplication
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.event.WebSocketResultEvent
import com.dorrenor.network.event.EventNetEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils

import de.tavendo.autobahn.WebSocketConnection
import de.tavendo.autobahn.WebSocketException
import de.tavendo.autobahn.WebSocketHandler

import java.lang.ref.SoftReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：websocket
 */
class WebSocketService : Service() {

    /**
     * Netty-side client, created lazily on the background thread in createNettyWebSocket and
     * closed in onDestroy.
     */
    private var mWebSocketClient: WebSocketClient? = null
    /**
     * Every message posted here reaches TimeHandler.handleMessage whatever its content, so each
     * posted message is one heartbeat or reconnect tick.
     */
    private val mHandler: Handler = TimeHandler(this)
    /**
     * Built in onStartCommand and used by every connect() call.
     */
    private var mWsUrl: String? = null

    /**

     * true return 过后再走回调
     */
    private var mIsWebSocketConnectCallBack = true
    /**

     * websocket是否连接成功
     */
    private var mIsWebSocketConnected = false

    /**
     * Netty的websocket
     */
    private var mIsNettyWebSocket = false

    /**
     * Set only by registerNetWorkListener on API 21+ and cleared in onDestroy after the callback
     * is unregistered.
     */
    private var mConnectivityManager: ConnectivityManager? = null

    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * 有无网络
     */
    private var mIsHaveNet = true

    /**
     * Set in onDestroy and checked by TimeHandler and the Netty thread, so neither of them
     * reconnects after teardown.
     */
    private var mIsDestroyNetty = false

    /**
     * Replaced by createWebSocket and set to null in onDestroy.
     */
    private var mWebSocketConnection: WebSocketConnection? = null

    var notificationManager: NotificationManager? = null

    /**
     * Called from onStartCommand only on API 26+. It creates a high-importance channel with no
     * sound, vibration or badge, then promotes the service to foreground with notification id 1.
     */
    private fun startForegroundService() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(notificationId, notificationName, importance)
            mChannel.setSound(null, null)//声音设置为空
            mChannel.enableVibration(false)//震动没有
            mChannel.setShowBadge(false)//显示标志？
            notificationManager?.createNotificationChannel(mChannel)
        }
        startForeground(1, notification)
    }

    /**
     * When Constant.isMLXYPrivate() is true, both the title and the text come from the
     * malaiprivate strings; otherwise they come from app_name and app_service_desc. The
     * notification is ongoing, and a new one is built on each read.
     */
    private val notification: Notification
        get() {
            var content = getString(R.string.app_service_desc)
            val title = if (Constant.isMLXYPrivate()) {
                content = getString(R.string.app_malaiprivate_service_desc)
                getString(R.string.app_malaiprivate_name)
            } else {
                getString(R.string.app_name)
            }
            val builder = Notification.Builder(this)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setContentText(content)
            // On API 26+ the notification has to name the channel created in
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(notificationId)
            }
            return builder.build()
        }

    /**
     * A new binder is returned on each bind; it declares no members, so a bound client gets no
     * access to the service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return MusicPlayBinder()
    }

    class MusicPlayBinder : Binder()


    /**
     * Each message handled is one tick. The service is held through a SoftReference, so the
     * pending handler does not keep it strongly reachable, and a tick does nothing once the
     * service is gone or destroyed.
     */
    private class TimeHandler internal constructor(webSocketService: WebSocketService) : Handler() {
        private val mWebSocketServiceWeakReference: SoftReference<WebSocketService> = SoftReference(webSocketService)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val webSocketService = mWebSocketServiceWeakReference.get()
            if (webSocketService != null && !webSocketService.mIsDestroyNetty) {
                // A missing connection is only created here, not connected; the else branch below
                // starts the connect.
                if (webSocketService.mWebSocketConnection == null) {
                    webSocketService.createWebSocket()
                }
                // When connected, pending ticks are cleared and the next one is set 25000 ms
                // ahead. Otherwise connect() runs, which is a no-op while an earlier attempt
                // awaits its callback, and a retry is set 5000 ms ahead.
                if (webSocketService.mWebSocketConnection != null && webSocketService.mWebSocketConnection!!.isConnected) {
                    webSocketService.mHandler.removeCallbacksAndMessages(null)
                    webSocketService.updateCountDownTime(HEART_LONG_TIME.toLong())
                    FilesUtils.writeTextToFile("webSocket已连接")
                } else {
                    webSocketService.connect()
                    webSocketService.updateCountDownTime(INTERVAL_TIME.toLong())
                    FilesUtils.writeTextToFile("webSocket重新连接")
                }
                // The heartbeat is the device id, with null replaced through getNotNullParam, and
                // it is sent on both branches. Send errors are only logged, because the next tick
                // is already scheduled.
                try {
                    if (webSocketService.mWebSocketConnection != null) {
                        webSocketService.mWebSocketConnection!!.sendTextMessage(StrUtils.getNotNullParam(ClientUtils.getDeviceId(BaseApplication.instance)))
                    }
                    FilesUtils.writeTextToFile("webSocket正在发送心跳数据")
                } catch (e: Exception) {
                    e.printStackTrace()
                    FilesUtils.writeTextToFile("webSocket心跳数据错误" + e.toString())

                }
            }
        }
    }

    /**
     * 创建websocket
     */
    private fun createNettyWebSocket() {
        // Marks the Netty transport so that onEvent skips autobahn reconnects.
        mIsNettyWebSocket = true
        // doConnect runs off the main thread and reuses an existing client. Exceptions are printed
        // and no retry is scheduled here.
        val nettyThread = Thread {
            //服务销毁后不再连接
            if (!mIsDestroyNetty) {
                try {
                    if (mWebSocketClient == null) {
                        mWebSocketClient = WebSocketClient()
                    }
                    mWebSocketClient?.doConnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        nettyThread.start()
    }

    /**
     * 创建WebSocket
     */
    private fun createWebSocket() {
        // The old connection is disconnected first; any failure is ignored, so a fresh object is
        // always created.
        try {
            mWebSocketConnection?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mWebSocketConnection = WebSocketConnection()
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("创建webSocket").toString())
    }

    /**
     * 建立连接
     */
    private fun connect() {
        // Allows only one attempt at a time. The flag goes back to true only in onOpen or onClose.
        if (!mIsWebSocketConnectCallBack) {
            return
        }
        //需要重置，不连接就执行不了重连
        mIsWebSocketConnectCallBack = false
        try {
            // When mWebSocketConnection is null, no attempt is made.
            mWebSocketConnection?.connect(mWsUrl, object : WebSocketHandler() {
                // Replaces any pending ticks with a single heartbeat 25 seconds later.
                override fun onOpen() {
                    mIsWebSocketConnectCallBack = true
                    mIsWebSocketConnected = true
                    //移除合集中所有回调和消息
                    mHandler.removeCallbacksAndMessages(null)
                    //连接成功开启心跳
                    updateCountDownTime(HEART_LONG_TIME.toLong())
                    FilesUtils.writeTextToFile("webSocket连接成功")
                }

                // A non-empty payload is parsed as WebSocketResultEvent. If it has data, event,
                // action, token, code and song are copied into a WebSocketDataEvent posted on
                // EventBus. Every payload is logged, even an empty one.
                override fun onTextMessage(payload: String) {
                    if (!StrUtils.isEmpty(payload)) {
                        val dataResult = Gson().fromJson(payload, WebSocketResultEvent::class.java)
                        dataResult?.data?.let { WebSocketDataEvent(it.event, it.action, it.token, it.code, it.song) }?.let {
                            EventBus.getDefault().post(
                                    it
                            )
                        }
                    }
                    FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("webSocket接收到消息:").append(StrUtils.getNotNullParam(payload)).toString())
                }

                // Clears pending ticks and, when the network is up, reconnects at once. In every
                // case it leaves a 5000 ms tick as a fallback.
                override fun onClose(code: Int, reason: String) {
                    mIsWebSocketConnected = false
                    mIsWebSocketConnectCallBack = true
                    //移除合集中所有回调和消息
                    mHandler.removeCallbacksAndMessages(null)
                    //如果网络连接就重新连接
                    if (mIsHaveNet) {
                        connect()
                        FilesUtils.writeTextToFile("webSocket有网重新连接")
                    }
                    //连接时间改短
                    updateCountDownTime(INTERVAL_TIME.toLong())
                }
            })
        } catch (e: WebSocketException) {
            e.printStackTrace()
        }
    }


    /**
     * 网络状态改变
     *
     * @param webSocketEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketEvent: EventNetEntity?) {
        // A null event counts as having network. A reconnect happens only on the autobahn path and
        // only while disconnected.
        mIsHaveNet = webSocketEvent?.isHaveNet ?: true
        //如果有网且未连接就重新连接
        if (mIsHaveNet && !mIsWebSocketConnected && !mIsNettyWebSocket) {
            connect()
        }
    }

    /**
     * Ticks are stopped first, so the handler cannot recreate the connection during teardown. The
     * destroy flag is set before the Netty client closes, so a Netty thread that has not yet run
     * skips doConnect.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mWebSocketConnection?.disconnect()
        mWebSocketConnection = null
        mIsDestroyNetty = true
        mWebSocketClient?.close()
        mIsWebSocketConnected = false
        //api21以上且networkCallback，connectivityManager不为空时执行解除网络监听里操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mNetworkCallback != null) {
            mConnectivityManager?.unregisterNetworkCallback(mNetworkCallback!!)//解绑网络请求
            mConnectivityManager = null
            mNetworkCallback = null
        }
        super.onDestroy()
        // EventBus is unregistered only if registered, so a service that never ran onStartCommand
        // does not fail here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 倒计时时间更新
     *
     * @param delay 延时
     */
    private fun updateCountDownTime(delay: Long) {
        // The message carries nothing, so only the delay matters; for example, 25000 ms gives the
        // next heartbeat tick.
        val message = Message.obtain()
        mHandler.sendMessageDelayed(message, delay)
    }


    /**
     * When connectSort equals NETTY_CONNECT (2), the Netty path is taken; any other value uses
     * autobahn. EventBus registration is guarded, so repeated start commands do not register the
     * service twice.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //1是老的，2才是新的
        val connectSort = UserInfoProvider.getInstance().connectSort
        if (connectSort == NETTY_CONNECT) {
            mIsNettyWebSocket = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService()
        }
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (mIsNettyWebSocket) {
            createNettyWebSocket()
        } else {
            registerNetWorkListener()
            // A fixed wss address followed by the signature parameters from ParameterUtils.
            mWsUrl = StrUtils.getStrBuilder().append("wss://interface.ktv.example/connection.ws").append(ParameterUtils.getWebSocketSignatureParameter(1)).toString()
            createWebSocket()
            connect()
            // The first tick is set 25 seconds ahead as a fallback; onOpen replaces it when the
            // connection succeeds.
            updateCountDownTime(HEART_LONG_TIME.toLong())
        }
        FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("Service执行:nStartCommand").append("==是否是NettyWebSocket").append(mIsNettyWebSocket).toString())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 注册网络变化监听
     */
    private fun registerNetWorkListener() {
        // Listens with a default NetworkRequest. Both callbacks update mIsHaveNet and post
        // EventNetEntity, which onEvent handles on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//api要在21以上才可以
            //获取ConnectivityManager服务
            mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder().build()
            mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    mIsHaveNet = true
                    //网络连接变化
                    EventBus.getDefault().post(EventNetEntity(mIsHaveNet, false))
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    mIsHaveNet = false
                    //网络连接变化
                    EventBus.getDefault().post(EventNetEntity(mIsHaveNet, false))
                }
            }
            mConnectivityManager?.registerNetworkCallback(request, mNetworkCallback!!)
        }
    }

    companion object {
        /**
         * Delay in milliseconds between heartbeat ticks while connected.
         */
        const val HEART_LONG_TIME = 25 * 1000L//心跳判断长时间是25秒
        /**
         * Delay in milliseconds between reconnect ticks while disconnected.
         */
        const val INTERVAL_TIME = 5000L//重新连接的间隔时间
        /**
         * The connectSort value that selects the Netty transport.
         */
        const val NETTY_CONNECT = 2
        /**
         * Name of the notification channel created on API 26+.
         */
        const val notificationName = "ktvMusicWebSocket"
        /**
         * Channel id shared by the channel and the foreground notification.
         */
        const val notificationId = "ktvWebSocket"
    }


}
