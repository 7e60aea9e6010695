/*
 * doConnect builds a signed wss address, opens a TLS connection on a one-thread Netty loop and
 * lets the pipeline carry out the websocket handshake. MessageHandler then turns incoming text
 * frames into events and sends a heartbeat whenever writes go quiet. A failed connect and a closed
 * channel both lead to reconnect, which schedules doConnect again on the same loop, so attempts
 * repeat until close shuts that loop down. mChannel holds the latest channel, and doConnect checks
 * it so that it does not open a second connection while one is active.
 */
package com.lanvotix.ktv.socket

import com.google.gson.Gson
import com.dorrenor.base.BaseApplication
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.event.WebSocketResultEvent
import com.dorrenor.utils.ClientUtils
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.http.DefaultHttpHeaders
import io.netty.handler.codec.http.HttpClientCodec
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler
import io.netty.handler.codec.http.websocketx.WebSocketVersion
import io.netty.handler.ssl.SslContextBuilder
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent
import io.netty.handler.timeout.IdleStateHandler
import org.greenrobot.eventbus.EventBus
import java.net.URI
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory

/**
 * The Netty websocket of CONNECT_SORT 2, in place of WebSocketService's autobahn connection: the
 * same address, the device id as heartbeat every 25 s, each message posted as a
 * WebSocketDataEvent, and a new connection 5 s after one is lost or refused.
 */
class WebSocketClient {

    /**
     * One event-loop thread carries the connection's I/O, the handler callbacks and the reconnect
     * timer, so these never run at the same time.
     */
    private val mGroup = NioEventLoopGroup(1)

    /**
     * The channel of the latest attempt, stored as soon as connect is called rather than once it
     * succeeds; doConnect returns early while it is active.
     */
    private var mChannel: Channel? = null

    /** TLS with the platform's trusted certificates, as OkHttp takes them, and the host name checked; one for every connection. */
    private val mSsl by lazy {
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        SslContextBuilder.forClient().trustManager(trust).endpointIdentificationAlgorithm("HTTPS").build()
    }

    fun doConnect() {
        if (mChannel?.isActive == true) return
        // The address is rebuilt on each attempt, so every reconnect fetches the signature
        // parameters again.
        val uri = URI(StrUtils.getStrBuilder().append(WS_URL)
            .append(ParameterUtils.getWebSocketSignatureParameter(1)).toString())
        val handshaker = WebSocketClientHandshakerFactory.newHandshaker(
            uri, WebSocketVersion.V13, null, true, DefaultHttpHeaders()
        )
        // WS_URL names no port, so uri.port is -1 and 443, the wss default, is used; the TLS
        // handler is given the same port.
        val port = if (uri.port == -1) 443 else uri.port
        val bootstrap = Bootstrap().group(mGroup).channel(NioSocketChannel::class.java)
            .handler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    // Order matters: TLS sits nearest the socket, and the HTTP codec and a 64 KiB
                    // aggregator give the protocol handler the whole handshake response. Text
                    // frames reach MessageHandler only after the handshake, and the idle handler
                    // watches writes for the heartbeat.
                    ch.pipeline().addLast(
                        mSsl.newHandler(ch.alloc(), uri.host, port),
                        HttpClientCodec(),
                        HttpObjectAggregator(MAX_CONTENT),
                        WebSocketClientProtocolHandler(handshaker),
                        IdleStateHandler(0, HEART_TIME, 0, TimeUnit.MILLISECONDS),
                        MessageHandler()
                    )
                }
            })
        // connect is asynchronous: this listener runs later on the loop thread, and a refused or
        // failed connect is logged and retried after RECONNECT_TIME.
        bootstrap.connect(uri.host, port).addListener { future ->
            if (future.isSuccess) {
                FilesUtils.writeTextToFile("Netty webSocket连接成功")
            } else {
                FilesUtils.writeTextToFile("Netty webSocket连接失败" + future.cause())
                reconnect()
            }
        }.let { mChannel = it.channel() }
    }

    private fun reconnect() {
        // Once close has started the loop's shutdown nothing more is scheduled, so the last
        // channel closing starts no new attempt.
        if (!mGroup.isShuttingDown) mGroup.schedule({ doConnect() }, RECONNECT_TIME, TimeUnit.MILLISECONDS)
    }

    /** Ends the connection for good: no reconnection follows (the service is destroyed). */
    fun close() {
        // A zero quiet period and timeout make the loop stop at once instead of waiting for
        // further tasks.
        mGroup.shutdownGracefully(0, 0, TimeUnit.MILLISECONDS)
        mChannel?.close()
    }

    private inner class MessageHandler : SimpleChannelInboundHandler<TextWebSocketFrame>() {

        /**
         * Only text frames reach this method; SimpleChannelInboundHandler passes other frame types
         * on down the pipeline.
         */
        override fun channelRead0(ctx: ChannelHandlerContext, frame: TextWebSocketFrame) {
            val payload = frame.text()
            if (!StrUtils.isEmpty(payload)) {
                // runCatching turns a Gson parse error into null, so a malformed message posts
                // nothing and never reaches exceptionCaught, which would close the connection.
                runCatching { Gson().fromJson(payload, WebSocketResultEvent::class.java) }.getOrNull()
                    ?.data?.let { WebSocketDataEvent(it.event, it.action, it.token, it.code, it.song) }
                    ?.let { EventBus.getDefault().post(it) }
            }
            FilesUtils.writeTextToFile(StrUtils.getStrBuilder().append("Netty webSocket接收到消息:")
                .append(StrUtils.getNotNullParam(payload)).toString())
        }

        override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
            // WRITER_IDLE fires after HEART_TIME with nothing written, and the heartbeat is itself
            // a write, so during silence one goes out every 25 s; every other event is passed on
            // unchanged.
            if (evt is IdleStateEvent && evt.state() == IdleState.WRITER_IDLE) {
                ctx.writeAndFlush(TextWebSocketFrame(
                    StrUtils.getNotNullParam(ClientUtils.getDeviceId(BaseApplication.instance))))
            } else {
                super.userEventTriggered(ctx, evt)
            }
        }

        /**
         * Fires when an established channel closes, whether the server ended it or exceptionCaught
         * closed it, and schedules the next attempt.
         */
        override fun channelInactive(ctx: ChannelHandlerContext) {
            FilesUtils.writeTextToFile("Netty webSocket断开")
            super.channelInactive(ctx)
            reconnect()
        }

        @Deprecated("Deprecated in Java")
        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
            // The error only closes the channel; the retry then comes from channelInactive.
            FilesUtils.writeTextToFile("Netty webSocket错误$cause")
            ctx.close()
        }
    }

    companion object {
        const val WS_URL = "wss://interface.ktv.example/connection.ws"
        /**
         * Milliseconds, like RECONNECT_TIME, matching the TimeUnit each one is used with.
         */
        const val HEART_TIME = 25 * 1000L
        const val RECONNECT_TIME = 5000L
        /**
         * The largest HTTP handshake response, in bytes, that the aggregator accepts.
         */
        const val MAX_CONTENT = 65536
    }
}
