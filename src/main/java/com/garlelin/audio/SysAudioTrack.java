/*
 * IAudioTrack backed directly by Android's AudioTrack, built with exactly the caller's arguments.
 * Each instance method forwards to that track and returns 0 or null where the track is missing.
 * The static helpers forward to AudioTrack's own static methods for buffer size, volume range and
 * native rate, and AudioTrackManager.getAudioTrack always creates this class.
 */
package com.garlelin.audio;

import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

public class SysAudioTrack extends IAudioTrack {

    /**
     * Platform track that holds the native audio resources until release is called on it.
     */
    private AudioTrack mAudioTrack;
    private final String TAG = "SysAudioTrack";

    public SysAudioTrack(int streamType, int sampleRateInHz,
                         int channelConfig, int audioFormat,
                         int bufferSizeInBytes, int mode) {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        // Android's AudioTrack constructor throws IllegalArgumentException for unsupported
        // parameters, and that exception propagates out of this constructor.
        this.mAudioTrack = new AudioTrack(streamType,sampleRateInHz,channelConfig,audioFormat,bufferSizeInBytes,mode);
    }

    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        // Returns the platform's own minimum, which can be a negative error code such as
        // ERROR_BAD_VALUE for unsupported settings.
        return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public static float getMaxVolume() {
        return AudioTrack.getMaxVolume();
    }

    public static float getMinVolume() {
        return AudioTrack.getMinVolume();
    }

    public static int getNativeOutputSampleRate(int streamType) {
        return AudioTrack.getNativeOutputSampleRate(streamType);
    }

    @Override
    public void play() {
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
    }

    @Override
    public  void pause() {
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
    }

    @Override
    public  void stop() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }

    @Override
    public void flush() {
        if (mAudioTrack != null) {
            mAudioTrack.flush();
        }
    }

    @Override
    public void release() {
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Logged before the null check, so every call is traced. The return value is the number of
        // bytes written or the platform's negative error code.
        Log.d(TAG, "write, offsetInBytes:" + offsetInBytes + ", sizeInBytes:" + sizeInBytes);
        if (mAudioTrack == null) return 0;
        return mAudioTrack.write(audioData,offsetInBytes,sizeInBytes);
    }

    @Override
    @Deprecated
    public int setStereoVolume(float leftGain, float rightGain) {
        if (mAudioTrack == null) return 0;
        return mAudioTrack.setStereoVolume(leftGain,rightGain);
    }

    @Override
    public int getAudioSessionId() {
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getAudioSessionId();
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        if (mAudioTrack == null) return null;
        // getPlaybackParams exists from API 23 (M); older releases get null, the same value
        // returned for a missing track.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mAudioTrack.getPlaybackParams();
        }
        return null;
    }

    @Override
    public void setPlaybackParams(@NonNull PlaybackParams params) {
        // Below API 23 the params are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioTrack.setPlaybackParams(params);
        }
    }

    @Override
    public int getStreamType() {
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getStreamType();
    }

    @Override
    public int getSampleRate() {
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getSampleRate();
    }

    @Override
    public int getPlaybackRate() {
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getPlaybackRate();
    }

    @Override
    public int setPlaybackRate(int sampleRateInHz) {
        if (mAudioTrack == null) return 0;
        // Sets the rate in Hz at which the platform track resamples, and returns the platform
        // status code.
        return mAudioTrack.setPlaybackRate(sampleRateInHz);
    }

}
