/*
 * A singleton TCP server that receives an audio stream from the player. startServer binds an
 * ephemeral port, which getPort2 reports so it can be passed to the player. A single background
 * thread then accepts one connection at a time and hands each chunk read to the registered
 * OnReadListener until the peer closes. stopServer closes the socket, which unblocks accept and
 * ends the loop, and a later startServer binds a new port.
 */
package com.garlelin.puremic.aidl.client.stream;

import com.garlelin.puremic.aidl.client.util.PuremicLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @brief SOCKET服务器
 *        单例模式
 */
public class AudioSocketServer {

    private static AudioSocketServer instance;
    /**
     * With a single thread, connections are handled one after another; a second client waits until
     * the first stream ends.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ServerSocket serverSocket;

    private boolean running = false;
    /**
     * One buffer is reused for every read, so a listener must copy the bytes it needs before
     * onRead returns.
     */
    private byte[] buffer = new byte[19200];

    private AudioSocketServer() {
    }

    /**
     * @brief 获取SOCKET服务器单例
     *
     * @return 音频SOCKET服务
     */
    public synchronized static AudioSocketServer getInstance() {
        if (instance == null) {
            instance = new AudioSocketServer();
        }
        return instance;
    }

    private OnReadListener readListener;
    private Runnable readTask = new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    // The field is copied to a local because stopServer may set it to null from
                    // another thread.
                    ServerSocket server = serverSocket;
                    if (server == null) {
                        break;
                    }
                    // This blocks until a client connects. Closing the server socket makes it
                    // throw IOException, which is caught below; the loop then sees running as
                    // false and stops.
                    Socket socket = server.accept();
                    try {
                        InputStream inputStream = socket.getInputStream();
                        int read = 0;
                        // A read returns -1 only when the peer closes its side; until then each
                        // chunk, of at most 19200 bytes, goes to the listener.
                        while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                            if (readListener != null) {
                                readListener.onRead(buffer, 0, read);
                            }
                        }
                    } finally {
                        // The client socket is closed even if the listener throws.
                        socket.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * @brief 启动端口等待播放器的连接
     */
    private void startAccepting() {

        PuremicLog.log("server: acceptMessage");

        executor.execute(readTask);
    }

    public interface OnReadListener {
        public void onRead(byte[] buffer, int offset, int size);
    }

    public void setReadListener(OnReadListener listener) {
        readListener = listener;
    }

    /**
     * @brief 获取主机的SOCKET端口号
     *
     * @return 主机的SOCKET端口号，未启动时为-1
     */
    public int getPort2() {
        if (serverSocket == null) {
            PuremicLog.log("server: getPort() == -1");
            return -1;
        }
        int r = serverSocket.getLocalPort();
        PuremicLog.log("server: getPort() == " + r);
        return r;
    }

    /**
     * @brief 启动SOCKET服务器
     */
    public void startServer() {

        PuremicLog.log("server: startServer");

        // A second call while the server is running keeps the existing socket and thread.
        if (running) {
            return;
        }
        running = true;

        try {
            // Port 0 asks the system for any free port, so the port number changes each time the
            // server starts.
            serverSocket = new ServerSocket(0);
        } catch (IOException e) {
            e.printStackTrace();
            serverSocket = null;
        }

        if (serverSocket == null) {
            // If binding fails, the flag is reset so that a later startServer can try again.
            running = false;
            return;
        }
        startAccepting();
    }

    /**
     * @brief 停止SOCKET服务器
     */
    public void stopServer() {

        PuremicLog.log("server: stopServer");

        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After stopping, getPort2 returns -1 until the server is started again.
        serverSocket = null;

        running = false;
    }
}
