// A stand-in for the ijkplayer fork's IjkMediaPlayer, which no registry serves. It plays through
// android.media.MediaPlayer (AndroidMediaPlayer); the fork's extras are done as MediaPlayer allows:
// pitch through PlaybackParams, the audio track through selectTrack, the TCP speed from the app's
// received bytes. The native options are kept as state; MediaPlayer has no use for them.
package tv.danmaku.ijk.media.player;

import android.media.PlaybackParams;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** The 'RV32' overlay format (a fourcc), as a long so that Kotlin can pass it to setOption. */
    public static final long SDL_FCC_RV32 = 0x32335652L;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_ERROR = 6;

    private final Map<String, Long> mOptions = new HashMap<>();
    private float mPitch = 1f;
    private long mRxBytes = -1;
    private long mRxTime;

    /** Log lines below this Android priority are not handed to IjkPlayerLogger. */
    public static void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    /** MediaPlayer keeps no profile, so there is nothing to end. */
    public static void native_profileEnd() {
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setAudioTrack(int track) {
        setTrack(track);
    }

    /** A pitch ratio (1 = unchanged); applied at once while playing, otherwise on start. */
    public void setPitch(float pitch) {
        mPitch = pitch;
        if (isPlaying()) applyPitch();
    }

    public float getPitch() {
        return mPitch;
    }

    @Override
    public void start() {
        super.start();
        if (mPitch != 1f) applyPitch();
    }

    private void applyPitch() {
        mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1f).setPitch(mPitch));
    }

    /** Bytes a second the app received since the previous call (0 on the first call or where unknown). */
    public long getTcpSpeed() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        if (mRxBytes >= 0 && bytes >= mRxBytes && now > mRxTime) {
            speed = (bytes - mRxBytes) * 1000 / (now - mRxTime);
        }
        mRxBytes = bytes;
        mRxTime = now;
        return speed;
    }
}
