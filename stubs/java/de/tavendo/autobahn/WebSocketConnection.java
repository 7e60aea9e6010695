// A stand-in for Autobahn|Android's WebSocketConnection, which no registry serves, on OkHttp's WebSocket.
// The handler hears onOpen, onTextMessage and onClose on the main thread. A connection that fails or is
// closed by the server reports onClose and may connect again; disconnect() ends it without a callback.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private boolean open;

    public void connect(String wsUri, WebSocketHandler handler) throws WebSocketException {
        if (socket != null) throw new WebSocketException("already connected");
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSocket URI: " + wsUri);
        }
        socket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mainHandler.post(() -> {
                    if (socket != webSocket) return;
                    open = true;
                    handler.onOpen();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mainHandler.post(() -> {
                    if (socket == webSocket) handler.onTextMessage(text);
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket, handler, WebSocketHandler.CLOSE_NORMAL, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket, handler, WebSocketHandler.CLOSE_CANNOT_CONNECT, String.valueOf(t));
            }
        });
    }

    private void closed(WebSocket webSocket, WebSocketHandler handler, int code, String reason) {
        mainHandler.post(() -> {
            if (socket != webSocket) return;
            int closeCode = open && code == WebSocketHandler.CLOSE_CANNOT_CONNECT ? WebSocketHandler.CLOSE_CONNECTION_LOST : code;
            socket = null;
            open = false;
            handler.onClose(closeCode, reason);
        });
    }

    public boolean isConnected() {
        return open;
    }

    public void sendTextMessage(String payload) {
        if (socket != null) socket.send(payload);
    }

    public void disconnect() {
        if (socket != null) socket.close(1000, null);
        socket = null;
        open = false;
    }
}
