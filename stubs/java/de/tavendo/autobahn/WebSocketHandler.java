// A stand-in for Autobahn|Android's WebSocketHandler, which no registry serves: the callbacks of a
// WebSocketConnection, called on the main thread. Override those wanted.
package de.tavendo.autobahn;

public class WebSocketHandler {
    /** onClose codes. */
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    public void onClose(int code, String reason) {
    }
}
