// A stand-in for ijkplayer's AndroidMediaPlayer, which no registry serves: an IMediaPlayer that hands every
// call to android.media.MediaPlayer. IjkMediaPlayer extends it with the fork's extras.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.log.IjkPlayerLogger;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class AndroidMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";
    /** Lowest Android log priority passed to IjkPlayerLogger; IjkMediaPlayer.native_setLogLevel sets it. */
    static volatile int sLogLevel = 4;

    protected final MediaPlayer mMediaPlayer = new MediaPlayer();
    private boolean mPrepared;
    private int mTrack = -1;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    public AndroidMediaPlayer() {
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            log(4, "prepared, duration " + mp.getDuration());
            selectAudioTrack();
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        });
        mMediaPlayer.setOnSeekCompleteListener(mp -> {
            if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(this);
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            log(6, "error " + what + ", " + extra);
            return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            log(3, "info " + what + ", " + extra);
            return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
        });
    }

    static void log(int priority, String text) {
        if (priority >= sLogLevel) {
            IjkPlayerLogger.log(priority - 2, TAG, text);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPrepared = false;
        log(4, "data source " + path);
        mMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void release() {
        mPrepared = false;
        mMediaPlayer.release();
    }

    @Override
    public void reset() {
        mPrepared = false;
        mMediaPlayer.reset();
    }

    @Override
    public void seekTo(long msec) {
        mMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setAudioStreamType(int streamType) {
        mMediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        if (!mPrepared) return null;
        MediaPlayer.TrackInfo[] tracks = mMediaPlayer.getTrackInfo();
        ITrackInfo[] infos = new ITrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            int type = tracks[i].getTrackType();
            infos[i] = () -> type;
        }
        return infos;
    }

    /** Kept until the source is prepared; a number past the last audio track changes nothing. */
    @Override
    public void setTrack(int track) {
        mTrack = track;
        if (mPrepared) selectAudioTrack();
    }

    private void selectAudioTrack() {
        if (mTrack < 0) return;
        MediaPlayer.TrackInfo[] tracks = mMediaPlayer.getTrackInfo();
        for (int i = 0, audio = 0; i < tracks.length; i++) {
            if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO && audio++ == mTrack) {
                mMediaPlayer.selectTrack(i);
                log(4, "audio track " + mTrack + " (stream " + i + ")");
                return;
            }
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
