/*
 * Public entry point with Android AudioTrack's method set that logs each call under the tag
 * "PMAudioTrack" and forwards it. The constructor gets its backing IAudioTrack from
 * AudioTrackManager.getAudioTrack. The static queries go through AudioTrackManager, so their
 * answers follow its audioType switch. Most instance methods check the backing track and return 0
 * or null when it is absent.
 */
package com.garlelin.audio;

import android.media.AudioFormat;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

public class PMAudioTrack {

    /**
     * Backing output that instance calls are forwarded to, set once in the constructor.
     */
    private IAudioTrack mAudioTrack;
    private int mAudioFormat;
    private int mChannel;

    public PMAudioTrack(int streamType, int sampleRateInHz,
                        int channelConfig, int audioFormat,
                        int bufferSizeInBytes, int mode) {

        // CHANNEL_OUT_MONO counts as one channel, and every other mask counts as two.
        mChannel = channelConfig == AudioFormat.CHANNEL_OUT_MONO ? 1 : 2;
        mAudioFormat = audioFormat;
        // The full argument list is passed on unchanged; AudioTrackManager decides which class is
        // built.
        mAudioTrack = AudioTrackManager.getAudioTrack(streamType,sampleRateInHz,channelConfig,audioFormat,bufferSizeInBytes,mode);
        log("init, streamType:" + streamType + ", sampleRateInHz:"
                + sampleRateInHz + ", channelConfig:" + channelConfig + ", audioFormat:" + audioFormat
                + ", bufferSizeInBytes:" + bufferSizeInBytes + ", mode:" + mode);
    }

    /**
     * Static, so it cannot use an instance's track; the answer depends only on
     * AudioTrackManager.audioType.
     */
    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        log("getMinBufferSize");
        return AudioTrackManager.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat);
    }

    public static float getMaxVolume() {
        log("getMaxVolume");
        return AudioTrackManager.getMaxVolume();
    }

    public static float getMinVolume() {
        log("getMinVolume");
        return AudioTrackManager.getMinVolume();
    }

    public static int getNativeOutputSampleRate (int streamType) {
        log("getNativeOutputSampleRate");
        return AudioTrackManager.getNativeOutputSampleRate(streamType);
    }

    public void play() {
        log("play");
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
    }

    public void pause() {
        log("pause");
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
    }

    public void stop() {
        log("stop");
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }

    public void flush() {
        log("flush");
        if (mAudioTrack != null) {
            mAudioTrack.flush();
        }
    }

    public void release() {
        log("release");
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
    }

    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // The null check comes before the log, so with no backing track nothing is logged and 0
        // bytes are reported as written.
        if (mAudioTrack == null) return 0;
        log("Write audio data length " + audioData.length + " offsetInBytes  " + offsetInBytes + " sizeInBytes " + sizeInBytes);
        return mAudioTrack.write(audioData, offsetInBytes, sizeInBytes);
    }

    @Deprecated
    public int setStereoVolume(float leftGain, float rightGain) {
        log("setStereoVolume");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.setStereoVolume(leftGain, rightGain);
    }

    public int getAudioSessionId() {
        log("getAudioSessionId");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getAudioSessionId();
    }

    public android.media.PlaybackParams getPlaybackParams() {
        log("getPlaybackParams");
        // Null here can mean there is no backing track, not only that the parameters are
        // unsupported.
        if (mAudioTrack == null) return null;
        return mAudioTrack.getPlaybackParams();
    }

    public void setPlaybackParams(@NonNull android.media.PlaybackParams params) {
        log("setPlaybackParams");
        // PlaybackParams exist only from API 23 (M); on older releases the call is dropped
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioTrack.setPlaybackParams(params);
        }
    }

    public int getStreamType() {
        log("getStreamType");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getStreamType();
    }

    public int getSampleRate() {
        log("getSampleRate");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getSampleRate();
    }

    public int getPlaybackRate() {
        log("getPlaybackRate");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.getPlaybackRate();
    }

    public int setPlaybackRate(int sampleRateInHz) {
        log("setPlaybackRate");
        if (mAudioTrack == null) return 0;
        return mAudioTrack.setPlaybackRate(sampleRateInHz);
    }

    /**
     * Used by both static and instance methods, so it has to be static.
     */
    private static void log(String msg) {
        Log.d("PMAudioTrack", msg);
    }

}
