// A stand-in for the ijkplayer fork's log.IjkPlayerLogger, which no registry serves: hands the players'
// log lines (level 0 verbose .. 4 error) to the callback the app sets.
package tv.danmaku.ijk.media.player.log;

public final class IjkPlayerLogger {
    public interface LogCallback {
        void onLog(int level, String tag, String text);
    }

    private static volatile LogCallback sCallback;

    private IjkPlayerLogger() {
    }

    public static void setLogCB(LogCallback callback) {
        sCallback = callback;
    }

    public static void log(int level, String tag, String text) {
        LogCallback callback = sCallback;
        if (callback != null) {
            callback.onLog(level, tag, text);
        }
    }
}
